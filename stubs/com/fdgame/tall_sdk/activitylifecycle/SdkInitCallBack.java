// Stand-in for the com.fdgame.tall_sdk payment and sign-in SDK, which no registry serves:
// the callback MainActivity passes to the lifecycle hooks.
package com.fdgame.tall_sdk.activitylifecycle;

public interface SdkInitCallBack {
	void initSuccess();

	void initFail();
}
