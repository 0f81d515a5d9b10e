/*
 * Base for the app's activities. It swaps the home page into content_frame and hands runtime
 * permission results to every attached fragment, so a fragment that asked through the activity
 * still hears the answer.
 */
package com.mobile.recharge.ocworld.activity;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.mobile.recharge.ocworld.R;
import com.mobile.recharge.ocworld.fragments.HomeFragment;

public class BaseActivity extends AppCompatActivity {

    /**
     * Replaces whatever fills content_frame without adding to the back stack, so the home page
     * becomes the bottom page that Back leaves from.
     */
    public void openHomePage() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, new HomeFragment())
                .commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // fragments that ask through ActivityCompat get the answer here
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
