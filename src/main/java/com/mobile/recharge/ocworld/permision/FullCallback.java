/*
 * Declares a callback that gets every permission outcome in one call, as four lists of
 * PermissionEnum: granted, denied, denied forever and asked.
 */
package com.mobile.recharge.ocworld.permision;

import java.util.ArrayList;

public interface FullCallback {
    /**
     * 권한 요청 결과 목록
     * @param permissionsGranted *ArrayList<PermissionEnum>
     * @param permissionsDenied *ArrayList<PermissionEnum>
     * @param permissionsDeniedForever *ArrayList<PermissionEnum>
     * @param permissionsAsked *ArrayList<PermissionEnum>
     */
    void result(
            ArrayList<PermissionEnum> permissionsGranted,
            ArrayList<PermissionEnum> permissionsDenied,
            ArrayList<PermissionEnum> permissionsDeniedForever,
            ArrayList<PermissionEnum> permissionsAsked);

}
