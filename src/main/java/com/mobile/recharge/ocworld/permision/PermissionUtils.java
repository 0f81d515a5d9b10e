/*
 * Static helpers that test runtime permissions and open the app's system settings screen. The
 * single-permission isGranted checks the PermissionEnum's toString value through ContextCompat,
 * and the varargs form loops over it. The two openApplicationSettings methods pair up: one builds
 * the Intent, and the other starts it from a Context.
 */
package com.mobile.recharge.ocworld.permision;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {
    /**
     * 권한이 있는지 확인 한다. (True : 권한이 있을 때, False 권한이 없을 때)
     *
     * @param context    컨텍스트
     * @param permission 확인 할 권한
     * @return True : 권한이 있음, false : 권한이 없음
     */
    public static boolean isGranted(Context context, PermissionEnum permission) {
        // Before API 23 (M) permissions are granted at install time, so the check returns true
        // without calling ContextCompat.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(
                context,
                permission.toString())
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 권한이 있는지 확인 한다. (True : 권한이 있을 때, False 권한이 없을 때)
     * @param context    컨텍스트
     * @param permission 확인 할 권한
     * @return   True : 권한이 있음, false : 권한이 없음
     */
    public static boolean isGranted(Context context, PermissionEnum... permission) {
        // Returns at the first missing permission, and an empty argument list returns true. A call
        // with one argument binds to the fixed-arity overload.
        for (PermissionEnum perm : permission) {
            if (!isGranted(context, perm)) {
                return false;
            }
        }
        return true;
    }

    /**
     * v9 이상 버전 OS 어플리케이션 설정 으로 이동하기 위한 Intent 생성
     *
     * @param packageName 어플 PackageName
     * @return intent
     */
    public static Intent openApplicationSettings(String packageName) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + packageName));
        } else {
            // On older releases the Intent carries no action or data.
            intent = new Intent();
        }
        return intent;
    }

    /**
     * v9 이상 버전 OS 어플리케이션 설정 으로 이동
     *
     * @param context 컨텍스트
     * @param packageName 어플 PackageName
     */
    public static void openApplicationSettings(Context context, String packageName) {
        // Starts the activity only on GINGERBREAD or newer, so the empty Intent is never launched
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            Intent intent = openApplicationSettings(packageName);
            context.startActivity(intent);
        }
    }

}
