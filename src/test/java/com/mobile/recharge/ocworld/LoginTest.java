/*
 * Drives the login screen. typeLogin fills and submits MainActivity, login goes straight to Home,
 * and waitFor polls a Supplier, because the balance and the login answer arrive asynchronously.
 * Success is read from Home's texts; failure is read from the toast or a field error, with no next
 * activity started.
 */
package com.mobile.recharge.ocworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.mobile.recharge.ocworld.activity.BaseNavigationActivity;
import com.mobile.recharge.ocworld.activity.MainActivity;

import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void loginShowsHomeWithNameBalanceAndNews() {
        final BaseNavigationActivity home = login("9000000001", "1234");
        assertEquals("Hello, ASHA TRADERS", text(home, R.id.username));
        waitFor(new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                // The name shows at once but the balance arrives later, so it is polled rather
                // than asserted directly.
                return text(home, R.id.tv_rs).equals("Rs. 10000.00");
            }
        });
        assertTrue(text(home, R.id.news).contains("Airtel, Jio and Vi recharges are live."));
        assertEquals("Home", text(home, R.id.toolbar_title));
    }

    @Test
    public void wrongPinShowsServerMessageAndStays() {
        final MainActivity main = typeLogin("9000000001", "9999");
        assertEquals("Invalid Mobile Number or PIN", waitFor(new Supplier<String>() {
            @Override
            public String get() {
                return ShadowToast.getTextOfLatestToast();
            }
        }));
        // No started activity means a refused login leaves the user on MainActivity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsShowTheirErrors() {
        // An empty mobile and an empty pin are each rejected by the form itself, each on a freshly
        // typed screen.
        MainActivity main = typeLogin("", "1234");
        assertEquals("Please Enter Mobile Number", ((EditText) main.findViewById(R.id.et_mobile)).getError().toString());
        main = typeLogin("9000000001", "");
        assertEquals("Please Enter Pin", ((EditText) main.findViewById(R.id.et_pin)).getError().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
