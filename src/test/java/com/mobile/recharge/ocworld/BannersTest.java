/*
 * Checks the banner strip on the information page. After login the page must hold exactly the two
 * expected banners in order and save their images to a folder on external storage, without saving
 * oldscheme.png. The banners must then step with wrap-around in both directions and open a zoom
 * dialog on tap. Image checks compare the shown bitmap pixel for pixel with the saved file.
 */
package com.mobile.recharge.ocworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.mobile.recharge.ocworld.activity.BaseNavigationActivity;
import com.mobile.recharge.ocworld.utils.AppUtils;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BannersTest extends AppTest {

    private static File folder() {
        return new File(Environment.getExternalStorageDirectory(), "RKMulti/BannerImages");
    }

    private static boolean shows(ImageView banner, String image) {
        // sameAs compares size and pixels, so this holds only if the view shows the image decoded
        // from that file.
        return ((BitmapDrawable) banner.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeFile(new File(folder(), image).getPath()));
    }

    private static void press(BaseNavigationActivity page, int id) {
        page.findViewById(id).performClick();
        // Idles the main looper so the click's effects, including any dialog, are in place before
        // the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void activeBannersAreSavedAndSteppedThroughWithWrapAround() {
        BaseNavigationActivity page = login("9000000001", "1234");
        page.openInformationPage();
        // Lets the page's posted work run before the banners are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, AppUtils.bannerlist.size());
        assertEquals("festive.png", AppUtils.bannerlist.get(0).getImageName());
        assertEquals("cashback.png", AppUtils.bannerlist.get(1).getImageName());
        assertTrue(new File(folder(), "festive.png").length() > 0);
        assertTrue(new File(folder(), "cashback.png").length() > 0);
        assertFalse(new File(folder(), "oldscheme.png").exists());

        ImageView banner = (ImageView) page.findViewById(R.id.iv_banner);
        // Starting on the first banner, right goes to the second, right again wraps to the first,
        // and left from the first wraps back to the second.
        press(page, R.id.iv_bannerright);
        assertTrue(shows(banner, "cashback.png"));
        press(page, R.id.iv_bannerright);
        assertTrue(shows(banner, "festive.png"));
        press(page, R.id.iv_bannerleft);
        assertTrue(shows(banner, "cashback.png"));
        assertFalse(shows(banner, "festive.png"));

        press(page, R.id.iv_banner);
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        assertNotNull(zoom.findViewById(R.id.iv_bannerdialog));
    }
}
