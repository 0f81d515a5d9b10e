/*
 * Holds one shared int constant for permission-related code.
 */
package com.mobile.recharge.zed.permision;

public class PermissionConstant {
	/**
	 * Key permissions
	 */
	public static final int KEY_PERMISSION = 100;
}
