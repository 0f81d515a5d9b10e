/*
 * Callback that reports permission status as one boolean, unlike FullCallback's four lists.
 */
package com.mobile.recharge.ocworld.permision;

public interface SimpleCallback {
    /**
     * 설명 :
     * 권한 여부를 true, false로 전달해 준다.
     * @param permissionsGranted 권한 여부
     */
    void result(boolean permissionsGranted);
}
