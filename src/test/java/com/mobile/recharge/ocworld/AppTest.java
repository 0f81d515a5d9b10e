/*
 * Base class for the app's Robolectric tests. Before each test it starts a RechargeServer with
 * port 0, calls useAsProxy on it, empties the shared banner list, marks external storage as
 * mounted and makes AsyncTask background work run at once; after each test it stops the server.
 * Subclasses use its helpers to log in, drive screens, read list rows and wait for dialogs, and
 * waitFor is the single polling loop that idles the main looper until a result appears.
 */
package com.mobile.recharge.ocworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.recharge.ocworld.activity.BaseNavigationActivity;
import com.mobile.recharge.ocworld.activity.MainActivity;
import com.mobile.recharge.ocworld.utils.AppUtils;
import com.mobile.recharge.stub.RechargeServer;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Runs the app under Robolectric against the stub server of stubs/, started afresh for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected RechargeServer server;

    @Before
    public void startServer() throws Exception {
        server = new RechargeServer(0);
        server.useAsProxy();
        // bannerlist is static app state, so it is emptied here; otherwise banners from one test
        // would carry into the next.
        AppUtils.bannerlist.clear();
        // Marked mounted so that code which checks the storage state writes there, as BannersTest
        // expects.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the app's AsyncTasks run their background part at once, on the test's thread
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the launcher, fills in the login and presses Login. */
    protected static MainActivity typeLogin(String mobile, String pin) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the fields are filled in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TextView) main.findViewById(R.id.et_mobile)).setText(mobile);
        ((TextView) main.findViewById(R.id.et_pin)).setText(pin);
        main.findViewById(R.id.btn_login).performClick();
        return main;
    }

    /** Logs in as a user of the stub's seed and opens the page that the login opens. */
    protected static BaseNavigationActivity login(String mobile, String pin) {
        // Starts BaseNavigationActivity with the intent that the login produced, the way the login
        // itself would.
        return Robolectric.buildActivity(BaseNavigationActivity.class, loginIntent(mobile, pin)).setup().get();
    }

    /** Logs in and returns the intent of the page that the login opens. */
    protected static Intent loginIntent(String mobile, String pin) {
        final MainActivity main = typeLogin(mobile, pin);
        return waitFor(new Supplier<Intent>() {
            @Override
            public Intent get() {
                // getNextStartedActivity returns null until the activity has asked to start one,
                // and waitFor treats null as not there yet.
                return shadowOf(main).getNextStartedActivity();
            }
        });
    }

    /** Runs the main looper until the value is there (not null, not false) while background tasks go on. */
    protected static <T> T waitFor(Supplier<T> value) {
        // Runs at most 1000 rounds with 10 ms sleeps, about ten seconds plus looper time, before
        // failing.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            // Both null and Boolean.FALSE mean keep waiting, so a Supplier<Boolean> can wait for a
            // condition.
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of a list's row, as its adapter makes it. */
    @SuppressWarnings("unchecked")
    protected static String row(View list, int position) {
        if (list instanceof RecyclerView) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = ((RecyclerView) list).getAdapter();
            // Makes and binds a fresh holder instead of reading laid-out children, so rows that
            // are off screen can be read too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            return ((TextView) holder.itemView).getText().toString();
        }
        ListView listView = (ListView) list;
        // For a ListView, the adapter's row view must be a TextView, as it is with
        // simple_list_item_1.
        return ((TextView) listView.getAdapter().getView(position, null, listView)).getText().toString();
    }

    protected static int rows(View list) {
        return list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount()
                : ((ListView) list).getAdapter().getCount();
    }

    /** Presses a button of the dialog on top. */
    protected static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling after the click lets the button's handler and any posted work finish before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a dialog with a message, other than the one given, and returns its message. */
    protected static String waitForDialog(final Dialog before) {
        return waitFor(new Supplier<String>() {
            @Override
            public String get() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Skips the given dialog, progress dialogs and dialogs without a message view, and
                // a hidden dialog also counts as not there, so the wait ends on the next message
                // dialog that is showing.
                TextView message = dialog == null || dialog == before || dialog instanceof ProgressDialog ? null : (TextView) dialog.findViewById(android.R.id.message);
                return message == null || !dialog.isShowing() ? null : message.getText().toString();
            }
        });
    }
}
