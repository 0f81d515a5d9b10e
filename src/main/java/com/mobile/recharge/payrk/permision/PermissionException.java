/*
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
package com.mobile.recharge.payrk.permision;

public class PermissionException extends Exception {
    public PermissionException(String detailMessage) {
        super(detailMessage);
    }
}
