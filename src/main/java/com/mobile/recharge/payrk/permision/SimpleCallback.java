/*
 * One-method callback that hands back a single boolean named permissionGranted.
 */
package com.mobile.recharge.payrk.permision;

public interface SimpleCallback {
    public void result(boolean permissionGranted);
}
