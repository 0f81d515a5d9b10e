package com.mobile.recharge.zed.permision;

import java.util.ArrayList;

public interface FullCallback {


	void result(ArrayList<PermissionEnum> permissionsGranted,
	            ArrayList<PermissionEnum> permissionsDenied,
	            ArrayList<PermissionEnum> permissionsDeniedForever,
	            ArrayList<PermissionEnum> permissionsAsked);
}
