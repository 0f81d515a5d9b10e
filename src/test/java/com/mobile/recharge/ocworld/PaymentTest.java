/*
 * Exercises the Payment page. openPayment logs in and opens the page, and tab moves the ViewPager
 * and finds that tab's fragment view. send fills the child mobile and amount, submits, reads the
 * answer dialog and confirms it. Tab positions are 0 transfer, 1 revert, 2 request, 3 child list,
 * 4 my requests and 5 full child list. Each test asserts figures from a starting balance of 10000
 * for the parent and 500 for the first child.
 */
package com.mobile.recharge.ocworld;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.recharge.ocworld.activity.BaseNavigationActivity;
import com.mobile.recharge.payrk.fragments.ChildListFragment;
import com.mobile.recharge.payrk.fragments.FullChildListFragment;
import com.mobile.recharge.payrk.fragments.PaymentRequestListFragment;
import com.mobile.recharge.payrk.fragments.RequestFragment;
import com.mobile.recharge.payrk.fragments.RevertFragment;
import com.mobile.recharge.payrk.fragments.TransferFragment;

import org.junit.Test;

/** Home's Payment page and its six tabs. */
public class PaymentTest extends AppTest {

    private static BaseNavigationActivity openPayment(String mobile, String pin) {
        BaseNavigationActivity page = login(mobile, pin);
        page.openPaymentPage();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** Shows the tab and returns its view. */
    private static View tab(BaseNavigationActivity page, int position, Class<? extends Fragment> type) {
        ((ViewPager) page.findViewById(R.id.pager)).setCurrentItem(position, false);
        // Switching without smooth scroll and then idling lets the pager attach the tab's fragment
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager's fragments are children of the Payment fragment, not of the activity. They
        // are matched by exact class, so a subclass would not count.
        Fragment payment = page.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        for (Fragment fragment : payment.getChildFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                return fragment.getView();
            }
        }
        // Fails if the pager never created the fragment for that tab.
        throw new AssertionError(type + " not shown");
    }

    private static String send(BaseNavigationActivity page, int position, Class<? extends Fragment> type,
                               String childMobile, String amount) {
        View tab = tab(page, position, type);
        ((EditText) tab.findViewById(R.id.et_childmobile)).setText(childMobile);
        ((EditText) tab.findViewById(R.id.et_amount)).setText(amount);
        tab.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the answer first, then presses positive so that a later send in the same test
        // reads its own answer.
        String answer = waitForDialog(null);
        press(DialogInterface.BUTTON_POSITIVE);
        return answer;
    }

    @Test
    public void pageShowsSixTabs() {
        BaseNavigationActivity page = openPayment("9000000001", "1234");
        TabLayout tabs = (TabLayout) page.findViewById(R.id.tabs);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(6, tabs.getTabCount());
        assertEquals("TRANSFER", tabs.getTabAt(0).getText().toString());
        assertEquals("FULL CHILD \nLIST", tabs.getTabAt(5).getText().toString());
    }

    @Test
    public void transferMovesBalanceToTheChildAndShowsInItsTopUps() {
        BaseNavigationActivity page = openPayment("9000000001", "1234");
        // 10000 minus the 50 sent leaves 9950 for the parent.
        assertEquals("Transfer Success. Rs. 50.00 from Asha Traders to Ravi Mobile. Your balance is Rs. 9950.00",
                send(page, 0, TransferFragment.class, "9000000002", "50"));

        BaseNavigationActivity child = login("9000000002", "2222");
        child.openReportsPage();
        shadowOf(Looper.getMainLooper()).idle();
        View report = child.findViewById(R.id.rv_Debit);
        // The child's report gains a second row, at index 1, whose current balance is 500 + 50 =
        // 550.
        assertEquals(2, rows(report));
        String credit = row(report, 1);
        assertEquals("Amount : Rs. 50.00   Current : Rs. 550.00\nCredit / Transfer\nFrom : Asha Traders\nRemark : Transfer from Asha Traders",
                credit.substring(credit.indexOf('\n') + 1));
    }

    @Test
    public void revertMovesBalanceBackFromTheChild() {
        BaseNavigationActivity page = openPayment("9000000001", "1234");
        // The parent gets the 20 back, so 10000 + 20 = 10020.
        assertEquals("Revert Success. Rs. 20.00 from Ravi Mobile to Asha Traders. Your balance is Rs. 10020.00",
                send(page, 1, RevertFragment.class, "9000000002", "20"));
    }

    @Test
    public void transferRules() {
        BaseNavigationActivity page = openPayment("9000000001", "1234");
        // The server refuses a number that is not the caller's child. Reverting 501 exceeds the
        // child's 500, so that is refused too.
        assertEquals("9000000004 is not your child", send(page, 0, TransferFragment.class, "9000000004", "50"));
        assertEquals("Insufficient Balance. Balance of Ravi Mobile is Rs. 500.00",
                send(page, 1, RevertFragment.class, "9000000002", "501"));

        View transfer = tab(page, 0, TransferFragment.class);
        // No idle is needed, because the empty-field error is set synchronously by the click.
        transfer.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please Enter Mobile Number", ((EditText) transfer.findViewById(R.id.et_childmobile)).getError().toString());
    }

    @Test
    public void requestShowsInMyRequestList() {
        BaseNavigationActivity page = openPayment("9000000002", "2222");
        View request = tab(page, 2, RequestFragment.class);
        // With every field empty, the first error lands on the parent bank field.
        request.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please Enter Parent Bank Details", ((EditText) request.findViewById(R.id.et_parentbank)).getError().toString());

        // fields and values are paired by index.
        int[] fields = {R.id.et_parentbank, R.id.et_bankname, R.id.et_accountno, R.id.et_transferid, R.id.et_paymenttype, R.id.et_amount};
        String[] values = {"SBI 1234", "HDFC", "5001", "UTR77", "NEFT", "300"};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) request.findViewById(fields[i])).setText(values[i]);
        }
        request.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Payment request of Rs. 300.00 sent to Asha Traders", waitForDialog(null));
        press(DialogInterface.BUTTON_POSITIVE);

        View list = tab(page, 4, PaymentRequestListFragment.class).findViewById(R.id.rv_Debit);
        assertEquals(1, rows(list));
        String row = row(list, 0);
        // A new request shows as Pending with 0 approved, and its payment type and transfer id on
        // one line.
        assertEquals("Amount : Rs. 300.00   Status : Pending\nApproved : Rs. 0\nNEFT / UTR77\nRemark : ",
                row.substring(row.indexOf('\n') + 1));
    }

    @Test
    public void childListShowsDirectChildrenAndFullListTheTree() {
        BaseNavigationActivity page = openPayment("9000000001", "1234");
        View children = tab(page, 3, ChildListFragment.class);
        // The child list holds only the two direct children. The full list adds a third account,
        // read at index 2.
        assertEquals(2, rows(children));
        assertEquals("Ravi Mobile (user)\nMobile : 9000000002\nBalance : Rs. 500.00", row(children, 0));
        assertEquals("Kiran Sales (FOS)\nMobile : 9000000003\nBalance : Rs. 1000.00", row(children, 1));
        View tree = tab(page, 5, FullChildListFragment.class);
        assertEquals(3, rows(tree));
        assertEquals("Meena Store (user)\nMobile : 9000000004\nBalance : Rs. 0.00", row(tree, 2));
    }
}
