/*
 * Holds the shared permission request code, fixed at 100.
 */
package com.mobile.recharge.ocworld.permision;

public class PermissionConstant {
    // PERMISSION
    /**
     * 권한을 요청 하는 고유 코드 설정
     */
    public static final int KEY_PERMISSION = 100;
}
