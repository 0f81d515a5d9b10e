/*
 * Checks runtime permission state and builds the system intent that opens an app's details
 * settings screen. Both checks treat any device below API 23 as granting everything, because
 * runtime permissions start there. The varargs form runs the single check for each permission and
 * stops at the first failure. The settings intent is built by the one-argument method and launched
 * by the context overload, and only from API 9 on.
 */
package com.mobile.recharge.zed.permision;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import com.mobile.recharge.ocworld.permision.PermissionEnum;

/**
 * Utility class that wraps access to the runtime permissions API in M and provides basic helper methods.
 */
public class PermissionUtils {

    /**
     * Check support permission main
     *
     * @param context    instance of {@link Context}
     * @param permission instance of {@link PermissionEnum}
     * @return result checked {@link Boolean}
     */
    public static boolean isGranted(Context context, PermissionEnum permission) {
        // Below M this always returns true without calling ContextCompat. Otherwise the enum's
        // toString() is used as the permission name, so it must yield the platform permission
        // string.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, permission.toString()) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Check user accept or denied for all permissions
     *
     * @param context    instance of {@link Context}
     * @param permission instance of {@link PermissionEnum}
     * @return result checked {@link Boolean}
     */
    public static boolean isGranted(Context context, PermissionEnum... permission) {
        // Stops at the first missing permission. An empty argument list returns true.
        for (PermissionEnum permissionEnum : permission) {
            if (!isGranted(context, permissionEnum)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns an {@link Intent} to launch the application details settings screen.
     *
     * @param packageName Package name value
     * @return the intent value
     */
    public static Intent openApplicationSettings(String packageName) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // For packageName "com.x" the data URI becomes "package:com.x", which selects that
            // app's details screen.
            intent.setData(Uri.parse("package:" + packageName));
        } else {
            // Below API 9 an empty intent with no action or data is returned.
            intent = new Intent();
        }

        return intent;
    }

    /**
     * Open application settings via context
     *
     * @param context     Instance of {@link Context}
     * @param packageName Package name value
     */
    public static void openApplicationSettings(Context context, String packageName) {
        // Below API 9 nothing is started, so the empty intent from the other overload is never
        // launched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            Intent intent = openApplicationSettings(packageName);
            context.startActivity(intent);
        }
    }
}
