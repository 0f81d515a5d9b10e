/*
 * Hosts six payment-related pages in a ViewPager and links them to the tab strip owned by the
 * hosting BaseNavigationActivity. onCreateView inflates the layout, binds the pager, builds a
 * SectionPagerAdapter on the child fragment manager and hands the pager to the activity's tabs,
 * which take their labels from getPageTitle. setToolbarForFragment sets the toolbar title and
 * switches which of the activity's two tab strips is visible, so these tabs show. Both paths cast
 * the host activity, so this fragment works only inside a BaseNavigationActivity.
 */
package com.mobile.recharge.payrk.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.recharge.payrk.R;
import com.mobile.recharge.ocworld.activity.BaseNavigationActivity;
import com.mobile.recharge.ocworld.utils.AppUtils;
import com.mobile.recharge.ocworld.fragments.BaseFragment;

public class PaymentFragment extends BaseFragment {

    @BindView(R.id.pager)
    ViewPager pager;
    String TAG = "PaymentFragment";
    private SectionPagerAdapter sectionPagerAdapter;

    public PaymentFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_payment, container, false);
        ButterKnife.bind(this, view);
        // Writes 4 into the shared static AppUtils.position on every view creation, so code
        // reading it sees this screen's value until another screen overwrites it.
        AppUtils.position = 4;
        // The child fragment manager makes the six pages owned by this fragment, so they are torn
        // down with it rather than left in the activity's manager.
        sectionPagerAdapter = new SectionPagerAdapter(getChildFragmentManager());
        pager.setAdapter(sectionPagerAdapter);
        ((BaseNavigationActivity) getActivity()).getTabs().setupWithViewPager(pager);
        return view;
    }

    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.payment));
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.VISIBLE);
    }

    /**
     * FragmentPagerAdapter calls getItem only when no fragment exists yet for a position and keeps
     * created pages in memory; getCount, getItem and getPageTitle must all agree on positions 0 to
     * 5.
     */
    public class SectionPagerAdapter extends FragmentPagerAdapter {
        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;
            // Each page gets its own position as text, e.g. position 4 builds
            // PaymentRequestListFragment with "4"; any position outside 0 to 5 returns null.
            switch (position) {

                case 0:
                    fragment = TransferFragment.newInstance("0");
                    break;
                case 1:
                    fragment = RevertFragment.newInstance("1");
                    break;
                case 2:
                    fragment = RequestFragment.newInstance("2");
                    break;
                case 3:
                    fragment = ChildListFragment.newInstance("3");
                    break;
                case 4:
                    fragment = PaymentRequestListFragment.newInstance("4");
                    break;
                case 5:
                    fragment = FullChildListFragment.newInstance("5");
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 6;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            CharSequence title = null;
            switch (position) {
                case 0:
                    title = "TRANSFER";
                    break;
                case 1:
                    title = "REVERT";
                    break;
                case 2:
                    title = "REQUEST";
                    break;
                case 3:
                    title = "CHILD LIST";
                    break;
                case 4:
                    // The embedded line break splits the tab label over two lines.
                    title = "MY REQUEST\n LIST";
                    break;
                case 5:
                    title = "FULL CHILD \nLIST";
                    break;
            }
            return title;
        }
    }
}
