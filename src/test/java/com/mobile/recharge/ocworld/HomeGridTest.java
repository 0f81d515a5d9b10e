/*
 * Checks Home's menu grids: the account that logs in decides which of three GridViews is visible
 * and how many items it has, and tapping an item either opens a page named in the toolbar or shows
 * a toast. shownGrid finds the one visible grid. tap clicks a position on that grid, then drains
 * the main looper so the fragment switch or toast posted by the click is in place before the
 * asserts. Each test starts from its own login.
 */
package com.mobile.recharge.ocworld;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.mobile.recharge.ocworld.activity.BaseNavigationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeGridTest extends AppTest {

    /**
     * Checks the grids in the order grid_home, grid_home1, grid_home2 and returns the first
     * VISIBLE one. It fails the test if all three are hidden, so a broken layout is caught rather
     * than clicked blindly.
     */
    private static GridView shownGrid(BaseNavigationActivity home) {
        for (int id : new int[]{R.id.grid_home, R.id.grid_home1, R.id.grid_home2}) {
            GridView grid = (GridView) home.findViewById(id);
            if (grid.getVisibility() == View.VISIBLE) {
                return grid;
            }
        }
        throw new AssertionError("no grid shown");
    }

    private static void tap(BaseNavigationActivity home, int position) {
        GridView grid = shownGrid(home);
        // A null view still reaches the grid's item-click listener, and the position doubles as
        // the item id.
        grid.performItemClick(null, position, position);
        // Without idling, the page switch the click posts would not yet be visible to the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachUserTypeGetsItsGrid() {
        GridView user = shownGrid(login("9000000002", "2222"));
        assertEquals(R.id.grid_home, user.getId());
        assertEquals(15, user.getAdapter().getCount());
        GridView fos = shownGrid(login("9000000003", "3333"));
        assertEquals(R.id.grid_home1, fos.getId());
        assertEquals(10, fos.getAdapter().getCount());
        GridView other = shownGrid(login("9000000001", "1234"));
        assertEquals(R.id.grid_home2, other.getId());
        assertEquals(18, other.getAdapter().getCount());
    }

    @Test
    public void eachMappedItemOpensItsPageAndBackReturnsHome() {
        BaseNavigationActivity home = login("9000000001", "1234");
        // The array index is the position in the 18-item grid, and null marks positions this test
        // skips. For example, position 2 expects "Payment", the only page that must show the tabs.
        String[] titles = {"Recharge", null, "Payment", "Report", null, null, null, null, "DTH Booking", null,
                null, null, "Change Pin", "Commission", null, "Information", null, null};
        for (int position = 0; position < titles.length; position++) {
            if (titles[position] == null) {
                continue;
            }
            tap(home, position);
            assertEquals(titles[position], text(home, R.id.toolbar_title));
            assertEquals(titles[position].equals("Payment") ? View.VISIBLE : View.GONE,
                    home.findViewById(R.id.tabs).getVisibility());
            // Back must pop the page and restore the Home title with the tabs hidden before the
            // next position is tapped, because every tap reuses the same activity.
            home.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Home", text(home, R.id.toolbar_title));
            assertEquals(View.GONE, home.findViewById(R.id.tabs).getVisibility());
        }
    }

    @Test
    public void itemWithoutPageShowsToastAndStaysHome() {
        BaseNavigationActivity home = login("9000000002", "2222");
        tap(home, 1);
        assertEquals("Search Mobile is not in this app", ShadowToast.getTextOfLatestToast());
        assertEquals("Home", text(home, R.id.toolbar_title));
        // An empty back stack shows that the click added no fragment transaction.
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
    }
}
