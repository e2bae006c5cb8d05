// Stand-in for the com.fdgame.tall_sdk payment and sign-in SDK, which no registry serves:
// the callback the game's sign-in passes to SdkLogin.
package com.fdgame.tall_sdk.login;

public interface LoginCallBack {
	void loginSuccess();

	void loginFail();
}
