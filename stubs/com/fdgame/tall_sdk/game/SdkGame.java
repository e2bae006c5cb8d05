// Stand-in for the com.fdgame.tall_sdk payment and sign-in SDK, which no registry serves:
// leaving the game just finishes the activity.
package com.fdgame.tall_sdk.game;

import android.app.Activity;

public class SdkGame {
	public void exitGame(Activity activity) {
		activity.finish();
	}
}
