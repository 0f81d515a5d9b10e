/*
 * Checks the runtime-permission step when Home starts. Without grants, the activity requests six
 * permissions in the order of SIX, and any answer, even all denied, ends on a fresh Home. With all
 * six granted, nothing is requested and no fragment tagged "permission" is added. showsHome needs
 * both a HomeFragment in content_frame and the Home toolbar title.
 */
package com.mobile.recharge.ocworld;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.mobile.recharge.ocworld.activity.BaseNavigationActivity;
import com.mobile.recharge.ocworld.fragments.HomeFragment;
import com.mobile.recharge.ocworld.permision.PermissionEnum;
import com.mobile.recharge.ocworld.permision.PermissionUtils;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class PermissionTest extends AppTest {

    /**
     * The exact permissions and order the request must carry, also granted together in the
     * all-granted test.
     */
    private static final String[] SIX = {Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static boolean showsHome(BaseNavigationActivity page) {
        return page.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment
                && text(page, R.id.toolbar_title).equals("Home");
    }

    @Test
    public void startWithoutGrantsAsksTheSixAndShowsHomeOnTheAnswer() {
        // Precondition: nothing is granted at start, so the request path runs.
        assertFalse(PermissionUtils.isGranted(RuntimeEnvironment.getApplication(), PermissionEnum.values()));
        BaseNavigationActivity page = login("9000000001", "1234");
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        assertArrayEquals(SIX, request.requestedPermissions);

        Fragment before = page.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        int[] denied = new int[6];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Delivered straight to the activity with the request's own code and all six denied.
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        shadowOf(Looper.getMainLooper()).idle();
        // the answer reached PermissionFragment, which opened Home anew
        assertNotSame(before, page.getSupportFragmentManager().findFragmentById(R.id.content_frame));
        assertTrue(showsHome(page));
    }

    @Test
    public void startWithAllGrantedAsksNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SIX);
        // isGranted holding over every PermissionEnum value shows that SIX covers all of them.
        assertTrue(PermissionUtils.isGranted(RuntimeEnvironment.getApplication(), PermissionEnum.values()));
        BaseNavigationActivity page = login("9000000001", "1234");
        assertNull(shadowOf(page).getLastRequestedPermission());
        assertNull(page.getSupportFragmentManager().findFragmentByTag("permission"));
        assertTrue(showsHome(page));
    }
}
