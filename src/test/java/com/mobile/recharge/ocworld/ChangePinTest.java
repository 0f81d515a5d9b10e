/*
 * Tests the change-PIN page against the stub server. A valid change must confirm, store the new
 * PIN in AppUtils and in the default shared preferences, leave no progress dialog showing and
 * return to MainActivity; after that the new PIN must log in and the old one must be refused. A
 * wrong old PIN must be refused on the page itself without opening any dialog.
 */
package com.mobile.recharge.ocworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.mobile.recharge.ocworld.activity.BaseNavigationActivity;
import com.mobile.recharge.ocworld.activity.MainActivity;
import com.mobile.recharge.ocworld.utils.AppUtils;

import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ChangePinTest extends AppTest {

    private static BaseNavigationActivity openChangePin() {
        BaseNavigationActivity home = login("9000000001", "1234");
        home.openChangepinPage();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static void submit(BaseNavigationActivity page, String oldPin, String newPin) {
        ((EditText) page.findViewById(R.id.et_oldpin)).setText(oldPin);
        ((EditText) page.findViewById(R.id.et_newpin)).setText(newPin);
        page.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void changedPinLogsInAndOldPinIsRefused() {
        BaseNavigationActivity page = openChangePin();
        submit(page, "1234", "5678");
        // The confirm dialog shows the new PIN and asterisks in place of the old one.
        assertEquals("Chgpin **** 5678", waitForDialog(null));
        press(DialogInterface.BUTTON_POSITIVE);
        // After OK, the next message dialog must report success.
        assertTrue(waitForDialog(null).contains("change successfully"));
        assertEquals("5678", AppUtils.RECHARGE_REQUEST_PIN);
        assertEquals("5678", PreferenceManager.getDefaultSharedPreferences(page).getString(AppUtils.PIN_PREFERENCE, null));
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof ProgressDialog && shown.isShowing());
        }
        // OK on the answer dialog finishes the page and starts MainActivity.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());

        // Logging in with the new PIN must succeed, because login() would time out if no next
        // activity started.
        login("9000000001", "5678");
        typeLogin("9000000001", "1234");
        assertEquals("Invalid Mobile Number or PIN", waitFor(new Supplier<String>() {
            @Override
            public String get() {
                return ShadowToast.getTextOfLatestToast();
            }
        }));
    }

    @Test
    public void wrongOldPinShowsErrorAndSendsNothing() {
        BaseNavigationActivity page = openChangePin();
        Dialog before = ShadowDialog.getLatestDialog();
        submit(page, "1111", "5678");
        assertEquals("Please Enter Correct Pin", ((EditText) page.findViewById(R.id.et_oldpin)).getError().toString());
        // The same latest dialog means no confirm dialog opened, so nothing was sent.
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
