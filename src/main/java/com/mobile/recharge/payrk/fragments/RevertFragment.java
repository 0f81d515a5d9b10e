/*
 * Uses the same screen and flow as TransferFragment; only the command word sent to the server
 * differs.
 */
package com.mobile.recharge.payrk.fragments;

import android.os.Bundle;

/** Moves balance back from one of the user's children to the user. */
public class RevertFragment extends TransferFragment {

    public static RevertFragment newInstance(String text) {
        RevertFragment fragment = new RevertFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    String command() {
        // This becomes the first word of the message that TransferFragment.onClick builds.
        return "REVERT";
    }
}
