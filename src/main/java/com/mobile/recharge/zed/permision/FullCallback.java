/*
 * Receives one permission request's outcome as four PermissionEnum lists: granted, denied, denied
 * forever, and every permission that was asked.
 */
package com.mobile.recharge.zed.permision;

import java.util.ArrayList;
import com.mobile.recharge.ocworld.permision.PermissionEnum;

public interface FullCallback {


	void result(ArrayList<PermissionEnum> permissionsGranted,
	            ArrayList<PermissionEnum> permissionsDenied,
	            ArrayList<PermissionEnum> permissionsDeniedForever,
	            ArrayList<PermissionEnum> permissionsAsked);
}
