/*
 * Lets an implementer show a re-ask prompt and report the user's button choice.
 */
package com.mobile.recharge.zed.permision;

public interface AskagainCallback {


	void showRequestPermission(UserResponse response);


	interface UserResponse {

		void result(boolean okButton);
	}
}
