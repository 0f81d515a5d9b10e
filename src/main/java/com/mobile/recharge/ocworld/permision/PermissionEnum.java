/*
 * Maps each constant to the platform's permission string and returns that string from toString(),
 * so a constant can be concatenated or passed straight where a permission name is expected, while
 * name() still gives the Java identifier.
 */
package com.mobile.recharge.ocworld.permision;

import android.Manifest;

/**
 * The runtime permissions that the app asks for; toString() gives the Android permission name.
 */
public enum PermissionEnum {
    READ_CONTACTS(Manifest.permission.READ_CONTACTS),
    READ_CALL_LOG(Manifest.permission.READ_CALL_LOG),
    SEND_SMS(Manifest.permission.SEND_SMS),
    READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE),
    READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE);

    private final String permission;

    PermissionEnum(String permission) {
        this.permission = permission;
    }

    @Override
    public String toString() {
        return permission;
    }
}
