/*
 * Declares a hook for showing a custom permission prompt and reporting the user's answer through
 * UserResponse.
 */
package com.mobile.recharge.payrk.permision;

public interface AskagainCallback {
    interface UserResponse{
        void result(boolean isGranted);
    }

    void showRequestPermission(UserResponse response);
}
