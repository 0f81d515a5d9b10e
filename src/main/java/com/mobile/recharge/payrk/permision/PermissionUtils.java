/*
 * Static helpers that check runtime permission state and build or launch the system app-details
 * settings screen. The varargs isGranted calls the single-value form for each entry, and the
 * Context form of openApplicationSettings launches the Intent built by the String form.
 */
package com.mobile.recharge.payrk.permision;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import com.mobile.recharge.ocworld.permision.PermissionEnum;

public class PermissionUtils {
    /**
     * Below API 23 (M) permissions are granted at install time, so this returns true without
     * asking the system.
     */
    public static boolean isGranted(Context context, PermissionEnum permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
           return ContextCompat.checkSelfPermission(context, permission.toString()) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }
    /**
     * Every value must be granted; the loop stops at the first denial, so with two values where
     * the second is denied it returns false. An empty argument list returns true.
     */
    public static boolean isGranted(Context context, PermissionEnum... permission) {
        for (PermissionEnum p : permission) {
            if(!isGranted(context,p)) return false;
        }
        return true;
    }
    /**
     * On API 9 and above the Intent carries a package: URI, so packageName "x.y" gives data
     * "package:x.y"; below that an action-less Intent is returned.
     */
    public static Intent openApplicationSettings (String packageName)
    {
        Intent appSettingsIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            appSettingsIntent = new Intent (Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            appSettingsIntent.setData (Uri.parse ("package:" + packageName));
        } else {
            appSettingsIntent = new Intent();
        }
        return appSettingsIntent;
    }
    public static void openApplicationSettings(Context context,String packageName)
    {
        // The same API check guards the launch, so the action-less Intent from older releases is
        // never started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            context.startActivity(openApplicationSettings(packageName));
        }
    }
}
