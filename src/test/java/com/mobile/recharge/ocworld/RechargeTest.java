/*
 * Drives the Recharge form. fill types the number and amount and presses the recharge button. A
 * confirm dialog shows the operator, number and amount, and pressing positive sends the recharge,
 * whose answer comes in a second dialog. Validation errors show on TextInputLayouts with no dialog
 * opened. The phonebook button starts a pick activity, whose result is fed back with a fake
 * contacts cursor. Home's balance is polled after going back because it updates asynchronously.
 */
package com.mobile.recharge.ocworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.design.widget.TextInputLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobile.recharge.ocworld.activity.BaseNavigationActivity;

import java.util.Arrays;
import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class RechargeTest extends AppTest {

    private static BaseNavigationActivity openRecharge(String mobile, String pin) {
        BaseNavigationActivity home = login(mobile, pin);
        home.openRechargePage();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Idling after the click puts the dialogs or operator lists it posts in place before the next
     * step.
     */
    private static void click(BaseNavigationActivity page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void fill(BaseNavigationActivity page, String number, String amount) {
        ((TextView) page.findViewById(R.id.login_mobile)).setText(number);
        ((TextView) page.findViewById(R.id.amount)).setText(amount);
        click(page, R.id.rechargebutton);
    }

    @Test
    public void prepaidRechargeLowersHomeBalance() {
        final BaseNavigationActivity page = openRecharge("9000000001", "1234");
        assertEquals("Recharge", text(page, R.id.toolbar_title));
        fill(page, "9876543210", "10");
        // The operator is the first prepaid one, since none was chosen.
        assertEquals("Operator : Airtel\nMobile : 9876543210\nAmount : 10", waitForDialog(null));
        press(DialogInterface.BUTTON_POSITIVE);
        // Only the start of the answer is fixed; the rest may vary.
        assertTrue(waitForDialog(null).startsWith("Recharge Success. Airtel 9876543210 Rs. 10.00."));

        page.onBackPressed();
        waitFor(new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                // 10000 minus the 10 recharged leaves 9990.
                return text(page, R.id.tv_rs).equals("Rs. 9990.00");
            }
        });
    }

    @Test
    public void formRulesAndPostpaidOperators() {
        BaseNavigationActivity page = openRecharge("9000000001", "1234");
        // The radio buttons swap the operator list, and its first item shows which list is loaded.
        click(page, R.id.radiopostpaids);
        Spinner operators = (Spinner) page.findViewById(R.id.spinner_recharge_operator);
        assertEquals("Airtel-Postpaid", operators.getAdapter().getItem(0).toString());
        click(page, R.id.radioprepaid);
        assertEquals("Airtel", operators.getAdapter().getItem(0).toString());

        // Kept so the last assert can show that invalid input opened no dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        // Nine digits trips the 10-digit rule. A valid number with amount 0 then clears that error
        // and trips the amount rule instead.
        fill(page, "987654321", "10");
        assertEquals("Please Enter 10 Digit Mobile Number", ((TextInputLayout) page.findViewById(R.id.input_email)).getError());
        fill(page, "9876543210", "0");
        assertNull(((TextInputLayout) page.findViewById(R.id.input_email)).getError());
        assertEquals("Please Enter Amount", ((TextInputLayout) page.findViewById(R.id.input_amount)).getError());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void phonebookPicksContactNumber() {
        BaseNavigationActivity page = openRecharge("9000000001", "1234");
        click(page, R.id.btn_phonebook);
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // The cursor is registered under the same URI returned as the pick result's data, so the
        // activity's query on that URI finds it.
        Uri contact = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(ContactsContract.CommonDataKinds.Phone.NUMBER));
        // The number is stored with a country code, a space and a dash, yet the field ends up
        // holding just 9876543210.
        cursor.setResults(new Object[][]{{"+91 98765-43210"}});
        shadowOf(page.getContentResolver()).setCursor(contact, cursor);
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contact));
        assertEquals("9876543210", text(page, R.id.login_mobile));
    }

    @Test
    public void amountAboveBalanceIsRefusedByServer() {
        BaseNavigationActivity page = openRecharge("9000000004", "4444");
        fill(page, "9876543210", "10");
        // No wait is needed before pressing, because fill already idled the looper and the confirm
        // dialog is showing. This account's balance is 0, so the server refuses.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Insufficient Balance. Your balance is Rs. 0.00", waitForDialog(null));
    }
}
