/*
 * Manual entry point run as a test. It reads mobile and pin from system properties, defaulting to
 * empty, logs in, and polls until the login either starts the next activity or reports an error.
 * On failure it prints that answer. On success it builds BaseNavigationActivity from the started
 * intent, waits for the balance and news, and prints the title, greeting, balance, first news item
 * and the menu of any grid with an adapter.
 */
package com.mobile.recharge.ocworld;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.mobile.recharge.ocworld.activity.BaseNavigationActivity;
import com.mobile.recharge.ocworld.activity.MainActivity;

import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as a user does, under Robolectric with the stub server:
 * mvn -B test -Dtest=StartApp -Dmobile=9000000001 -Dpin=1234
 * It logs in at MainActivity and prints what Home shows, or what the login answered.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        final MainActivity main = typeLogin(System.getProperty("mobile", ""), System.getProperty("pin", ""));
        // A one-element array lets the anonymous Supplier hand the intent back out.
        final Intent[] next = new Intent[1];
        String answer = waitFor(new Supplier<String>() {
            @Override
            public String get() {
                next[0] = shadowOf(main).getNextStartedActivity();
                TextView mobile = (TextView) main.findViewById(R.id.et_mobile);
                TextView pin = (TextView) main.findViewById(R.id.et_pin);
                // Gives an empty string once login has moved on. Otherwise it checks, in order,
                // the mobile error, the pin error and then the latest toast.
                return next[0] != null ? "" : mobile.getError() != null ? mobile.getError().toString()
                        : pin.getError() != null ? pin.getError().toString() : ShadowToast.getTextOfLatestToast();
            }
        });
        if (next[0] == null) {
            System.out.println("Login: " + answer);
            return;
        }
        final BaseNavigationActivity home = Robolectric.buildActivity(BaseNavigationActivity.class, next[0]).setup().get();
        waitFor(new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                // Ready once the balance text begins with "Rs. " and the news is non-empty.
                return text(home, R.id.tv_rs).startsWith("Rs. ") && text(home, R.id.news).length() > 0;
            }
        });
        System.out.println("Page: " + text(home, R.id.toolbar_title));
        System.out.println(text(home, R.id.username));
        System.out.println("Balance: " + text(home, R.id.tv_rs));
        // Cuts everything from the first run of two or more whitespace characters, so only the
        // first news item prints.
        System.out.println("News: " + text(home, R.id.news).trim().replaceAll("\\s{2,}.*", ""));
        for (int id : new int[]{R.id.grid_home, R.id.grid_home1, R.id.grid_home2}) {
            GridView grid = (GridView) home.findViewById(id);
            // Grids without an adapter are skipped, so only the filled menu prints.
            if (grid.getAdapter() != null) {
                StringBuilder items = new StringBuilder("Menu:");
                for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                    // Each item view is built through getView so its label can be read from
                    // text_grid.
                    items.append(i == 0 ? " " : ", ").append(((TextView) grid.getAdapter().getView(i, null, grid)
                            .findViewById(R.id.text_grid)).getText());
                }
                System.out.println(items);
            }
        }
    }
}
