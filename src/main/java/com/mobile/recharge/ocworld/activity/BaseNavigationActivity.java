/*
 * Hosts the navigation screen, whose layout holds a toolbar title, two tab bars and content_frame,
 * into which pages are swapped. On first creation it shows the home page and, if permissions are
 * missing, adds a PermissionFragment that has no view. Pages reach the title and tabs through the
 * getters to set up the toolbar when they resume. The open* methods either push a page on the back
 * stack or show a toast for a page this app lacks.
 */
package com.mobile.recharge.ocworld.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.recharge.ocworld.R;
import com.mobile.recharge.ocworld.fragments.BannersFragment;
import com.mobile.recharge.ocworld.fragments.ChangepinFragment;
import com.mobile.recharge.ocworld.fragments.MobileFragment;
import com.mobile.recharge.ocworld.fragments.MyCommisionFragment;
import com.mobile.recharge.ocworld.fragments.MyTopUpFragment;
import com.mobile.recharge.ocworld.fragments.OfferFragment;
import com.mobile.recharge.ocworld.permision.PermissionEnum;
import com.mobile.recharge.ocworld.permision.PermissionUtils;
import com.mobile.recharge.payrk.fragments.PaymentFragment;
import com.mobile.recharge.payrk.fragments.PermissionFragment;

public class BaseNavigationActivity extends BaseActivity {

    private TextView textViewToolBarTitle;
    private TabLayout tabs, tabs1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_navigation);
        textViewToolBarTitle = (TextView) findViewById(R.id.toolbar_title);
        tabs = (TabLayout) findViewById(R.id.tabs);
        tabs1 = (TabLayout) findViewById(R.id.tabs1);

        // Runs only on a fresh start: after recreation the fragment manager restores the pages and
        // the permission fragment itself, so adding them again would stack duplicates.
        if (savedInstanceState == null) {
            openHomePage();
            // Added without a container under the tag "permission" when PermissionUtils.isGranted
            // reports false for the full PermissionEnum set.
            if (!PermissionUtils.isGranted(this, PermissionEnum.values())) {
                getSupportFragmentManager().beginTransaction().add(new PermissionFragment(), "permission").commit();
            }
        }
    }

    /**
     * BaseFragment pages set their title through this in setToolbarForFragment; it stays null
     * until onCreate has run.
     */
    public TextView getTextViewToolBarTitle() {
        return textViewToolBarTitle;
    }

    public TabLayout getTabs() {
        return tabs;
    }

    public TabLayout getTabs1() {
        return tabs1;
    }

    /**
     * Replaces the current page and records the swap on the back stack, so Back returns to the
     * page that was showing, unlike openHomePage.
     */
    private void openPage(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    /** For a grid item whose page this app does not hold. */
    private void notInApp(String page) {
        Toast.makeText(this, page + " is not in this app", Toast.LENGTH_SHORT).show();
    }

    public void openRechargePage() {
        openPage(new MobileFragment());
    }

    public void openPaymentPage() {
        openPage(new PaymentFragment());
    }

    public void openReportsPage() {
        // MyTopUpFragment is not a BaseFragment, so its title is set here
        openPage(MyTopUpFragment.newInstance("0"));
        // The commit is queued, so the title is set before the page appears; the tab bars are left
        // as the previous page set them.
        textViewToolBarTitle.setText(R.string.report);
    }

    public void openDTHBookPage() {
        openPage(new OfferFragment());
    }

    public void openChangepinPage() {
        openPage(new ChangepinFragment());
    }

    public void openMyCommision() {
        openPage(new MyCommisionFragment());
    }

    public void openInformationPage() {
        openPage(new BannersFragment());
    }

    public void openSearchNumber() {
        notInApp("Search Mobile");
    }

    public void openLast25Page() {
        notInApp("Last25");
    }

    public void openStatementPage() {
        notInApp("Statements");
    }

    public void openMoneyTransfer() {
        notInApp("Money Transfer");
    }

    public void openComplaintPage() {
        notInApp("Complaint");
    }

    public void openMyCommisionDatewise() {
        notInApp("DateWise Commission");
    }

    public void openAboutusPage() {
        notInApp("About Us");
    }

    public void openMyProfile() {
        notInApp("My Profile");
    }

    public void openCreatuserPage() {
        notInApp("Create User");
    }

    public void openOutstandingAdmin() {
        notInApp("Outstanding");
    }

    public void openOutstandingElse() {
        notInApp("Outstanding");
    }

    public void openPayreqChild() {
        notInApp("Child Pay Req. List");
    }
}
