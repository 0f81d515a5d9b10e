/*
 * Holds one shared integer, KEY_PERMISSION, that code on all sides must compare against.
 */
package com.mobile.recharge.payrk.permision;

public class PermissionConstant {
    public static final int KEY_PERMISSION=100;
}
