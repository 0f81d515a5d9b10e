/*
 * Tests Home's balance and news loads by capturing background work instead of running it.
 * openHomeHoldingTasks swaps the paused AsyncTask shadow's executor for one that only appends to
 * held, then starts the activity. runHeldTask runs one captured task and idles the main looper so
 * its result reaches the UI. The first test shows the order: the balance task runs first, and only
 * its completion queues the news task.
 */
package com.mobile.recharge.ocworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mobile.recharge.ocworld.activity.BaseNavigationActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Home's balance and news, with the app's background tasks held until the test runs them. */
public class HomeNewsTest extends AppTest {

    /**
     * Filled in submission order by the overriding executor; runHeldTask always takes index 0.
     */
    private final List<Runnable> held = new ArrayList<>();

    private ActivityController<BaseNavigationActivity> openHomeHoldingTasks() {
        Intent next = loginIntent("9000000001", "1234");
        // The override must be in place before setup, or tasks started during activity creation
        // would run on the normal executor.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                held.add(command);
            }
        });
        return Robolectric.buildActivity(BaseNavigationActivity.class, next).setup();
    }

    /** Runs the first held background task, then what it hands to the main thread. */
    private void runHeldTask() {
        held.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newsIsFetchedInTheBackgroundOnceTheBalanceIsIn() {
        BaseNavigationActivity home = openHomeHoldingTasks().get();
        assertEquals(1, held.size());
        runHeldTask();
        assertEquals("Rs. 10000.00", text(home, R.id.tv_rs));
        assertFalse(text(home, R.id.news).contains("Welcome"));
        // Still one after a run, because the balance task's result queued exactly one new task,
        // the news fetch.
        assertEquals(1, held.size());
        runHeldTask();
        assertTrue(text(home, R.id.news).startsWith("Welcome to Mobile Recharge."));
    }

    @Test
    public void homeLeftBeforeItsAnswersComeDoesNotCrash() {
        ActivityController<BaseNavigationActivity> home = openHomeHoldingTasks();
        // Every held task runs after destroy, so a result delivered to the dead activity that
        // throws would fail this test.
        home.pause().stop().destroy();
        while (!held.isEmpty()) {
            runHeldTask();
        }
    }
}
