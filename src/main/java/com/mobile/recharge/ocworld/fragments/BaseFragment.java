/*
 * Makes every page set up the shared toolbar each time it resumes, including when Back returns to
 * it.
 */
package com.mobile.recharge.ocworld.fragments;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

    /** Sets the toolbar title and the tab bars for this page; called whenever the page shows. */
    public abstract void setToolbarForFragment();

    @Override
    public void onResume() {
        super.onResume();
        setToolbarForFragment();
    }
}
