// Stand-in for the com.fdgame.tall_sdk payment and sign-in SDK, which no registry serves:
// the lifecycle hooks have nothing to set up; onCreate reports success.
package com.fdgame.tall_sdk.activitylifecycle;

import android.app.Activity;

public class ActivityLifeCycleSdk {
	public void activityLifeCycle_onCreate(Activity activity, SdkInitCallBack callBack) {
		callBack.initSuccess();
	}

	public void activityLifeCycle_onStart() {
	}

	public void activityLifeCycle_onResume() {
	}

	public void activityLifeCycle_onPause() {
	}

	public void activityLifeCycle_onStop() {
	}
}
