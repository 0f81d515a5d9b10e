/*
 * Opens the Commission and Report pages through BaseNavigationActivity's own open methods after a
 * login, then reads the list with id rv_Debit using AppTest's rows and row helpers. Each open
 * helper idles the main looper so the page's load has been delivered before asserting. An account
 * with no data covers the toast branch, and one test leaves Commission before its answer is
 * delivered.
 */
package com.mobile.recharge.ocworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.mobile.recharge.ocworld.activity.BaseNavigationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Home's Commission and Report pages. */
public class ListsTest extends AppTest {

    private static View openCommission(String mobile, String pin) {
        BaseNavigationActivity home = login(mobile, pin);
        home.openMyCommision();
        shadowOf(Looper.getMainLooper()).idle();
        // Both pages put their list under the same view id, rv_Debit.
        return home.findViewById(R.id.rv_Debit);
    }

    private static View openReport(String mobile, String pin) {
        BaseNavigationActivity home = login(mobile, pin);
        home.openReportsPage();
        shadowOf(Looper.getMainLooper()).idle();
        return home.findViewById(R.id.rv_Debit);
    }

    @Test
    public void commissionListsTheUsersRows() {
        View list = openCommission("9000000001", "1234");
        assertEquals(3, rows(list));
        assertEquals("Airtel (Prepaid)\nCommission : 2.50\nSurcharge : 0.00", row(list, 0));
        assertEquals("Tata Play (DTH)\nCommission : 4.00\nSurcharge : 0.00", row(list, 2));
    }

    @Test
    public void commissionWithNoRowsShowsToast() {
        View list = openCommission("9000000004", "4444");
        assertEquals("No Data Found ..!", ShadowToast.getTextOfLatestToast());
        // A null adapter shows that the empty answer never set up a list.
        assertNull(((ListView) list).getAdapter());
    }

    @Test
    public void commissionLeftBeforeItsAnswerComesShowsNothing() {
        BaseNavigationActivity home = login("9000000004", "4444");
        home.openMyCommision();
        // Adds the Commission fragment without idling the looper, so its load answer is still
        // pending when popBackStackImmediate removes the page.
        home.getSupportFragmentManager().executePendingTransactions();
        home.getSupportFragmentManager().popBackStackImmediate();
        // Idling now delivers the pending answer to the removed page, and the absence of any toast
        // shows it was dropped.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("Home", text(home, R.id.toolbar_title));
    }

    @Test
    public void reportListsTheUsersTopUps() {
        View list = openReport("9000000003", "3333");
        assertEquals(1, rows(list));
        String row = row(list, 0);
        // Rows begin with a numbered prefix, so only its first three characters are checked, then
        // everything after the first newline.
        assertEquals("1. ", row.substring(0, 3));
        assertEquals("Amount : Rs. 1000.00   Current : Rs. 1000.00\nCredit / Opening\nFrom : Admin\nRemark : Opening from Admin",
                row.substring(row.indexOf('\n') + 1));
    }

    @Test
    public void reportWithNoTopUpsShowsToast() {
        openReport("9000000004", "4444");
        assertEquals("Data Not Found", ShadowToast.getTextOfLatestToast());
    }
}
