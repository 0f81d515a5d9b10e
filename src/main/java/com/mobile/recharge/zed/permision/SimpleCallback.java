/*
 * Reports a single yes-or-no outcome for a permission request.
 */
package com.mobile.recharge.zed.permision;

public interface SimpleCallback {

    void result(boolean permissionsGranted);
}
