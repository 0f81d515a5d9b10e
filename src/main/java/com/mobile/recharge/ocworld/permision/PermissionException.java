/*
 * Checked exception that only passes its message to Exception.
 */
package com.mobile.recharge.ocworld.permision;

public class PermissionException extends Exception {
    /**
     * @param message 설명
     */
    public PermissionException(String message) {
        super(message);
    }
}
