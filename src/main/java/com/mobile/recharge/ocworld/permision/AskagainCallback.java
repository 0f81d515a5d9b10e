/*
 * Lets an implementer receive a UserResponse and report through result whether to ask again.
 */
package com.mobile.recharge.ocworld.permision;

public interface AskagainCallback {
    void showRequestPermission(UserResponse response);
    interface UserResponse{
        void result(boolean reask);
    }
}
