// Stand-in for the com.fdgame.tall_sdk payment and sign-in SDK, which no registry serves:
// there is no account service here, so sign-in always fails (the game goes on either way).
package com.fdgame.tall_sdk.login;

import android.app.Activity;

public class SdkLogin {
	public void toLogin(Activity activity, LoginCallBack callBack) {
		callBack.loginFail();
	}
}
