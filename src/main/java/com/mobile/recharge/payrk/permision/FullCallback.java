/*
 * Declares one callback that gets four PermissionEnum lists in a single call: granted, denied,
 * denied forever and asked.
 */
package com.mobile.recharge.payrk.permision;

import java.util.ArrayList;
import com.mobile.recharge.ocworld.permision.PermissionEnum;

public interface FullCallback {
    public void result(ArrayList<PermissionEnum> permissionGranted, ArrayList<PermissionEnum> permissionDenied, ArrayList<PermissionEnum> permissionDeniedForever,ArrayList<PermissionEnum> permissionAsked);
}
