/*
 * Reuses ChildListFragment's loading and row building and only swaps in the url of the whole-tree
 * service.
 */
package com.mobile.recharge.payrk.fragments;

import android.os.Bundle;

import com.mobile.recharge.ocworld.utils.AppUtils;

/** The whole tree of users below the user. */
public class FullChildListFragment extends ChildListFragment {

    public static FullChildListFragment newInstance(String text) {
        FullChildListFragment fragment = new FullChildListFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    String childUrl() {
        // The <uid> placeholder becomes an empty string, and <umob> gets the logged-in mobile, the
        // same value as <mob>.
        return AppUtils.CHILDTREE_URL_PARAMETERS.replace("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO)
                .replace("<pin>", AppUtils.RECHARGE_REQUEST_PIN).replace("<uid>", "")
                .replace("<umob>", AppUtils.RECHARGE_REQUEST_MOBILENO);
    }
}
