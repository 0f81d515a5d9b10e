/*
 * Checked exception that carries only a message, for permission errors.
 */
package com.mobile.recharge.zed.permision;

public class PermissionException extends Exception {

	public PermissionException(String message) {
		super(message);
	}
}
