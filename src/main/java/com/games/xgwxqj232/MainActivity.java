/*
 * Hosts the libGDX game and passes the game's requests to the SDK for payment and exit. onCreate
 * stores itself and a MyGameInterface in static fields, then builds payHandler on the main looper.
 * MyGameInterface.buyItem first writes idxBuyItem and then sends a message with what 0 and the pay
 * code, and exitGame sends what 1. When a payment succeeds, the stored index is turned into an
 * item id and count, and the reward is granted on the libGDX thread. Each lifecycle callback is
 * also forwarded to the SDK.
 */
package com.games.xgwxqj232;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.Velnenor.phonegame.GdxGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.fdgame.tall_sdk.activitylifecycle.ActivityLifeCycleSdk;
import com.fdgame.tall_sdk.activitylifecycle.SdkInitCallBack;
import com.fdgame.tall_sdk.game.SdkGame;
import com.fdgame.tall_sdk.pay.PayCallBack;
import com.fdgame.tall_sdk.pay.SdkPay;

public class MainActivity extends AndroidApplication {
	static MainActivity mainActivity;
	public static Context mcontext;
	public static MyGameInterface game;
	private ActivityLifeCycleSdk mActivityLifeCycleSdk;
	private SdkPay mSdkPay;
	private SdkGame mSdkGame;

	/**
	 * This value is read when paySuccess runs, not when the message is sent, so it holds whichever
	 * index buyItem stored last.
	 */
	public static int idxBuyItem = 0;
	private static int resultCode = 0;

	static boolean payEnd = false;
	static int itemId = 0;
	static int itemCount = 0;

	/**
	 * Static so MyGameInterface can reach it. It is null until onCreate has run.
	 */
	public static Handler payHandler;

	public static void setResultCode(int i) {
		resultCode = i;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mActivityLifeCycleSdk = new ActivityLifeCycleSdk();
		mSdkPay = new SdkPay();
		mSdkGame = new SdkGame();
		mainActivity = this;
		mcontext = this;
		game = new MyGameInterface();

		// what == 1 exits the game, anything else starts a payment for the code in obj
		payHandler = new Handler(getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				// Only what is checked here. Any value other than 1 is treated as a payment, and
				// obj must then be a String.
				int index = msg.what;
				Log.d("TAG", "what=" + index);
				if (index == 1) {
					mSdkGame.exitGame(MainActivity.this);
				} else {
					String payCode = (String) msg.obj;
					Log.d("TAG", "payCode=" + payCode);

					mSdkPay.toPay(MainActivity.this, new PayCallBack() {

						@Override
						public void paySuccess(String payId) {
							// Worked example: index 3 gives item 2 and count 4, and index 9 gives
							// item 3 and count 5. An index outside 1 to 10 matches no case and
							// still leads to addItemEx(0, 0).
							int index = idxBuyItem;
							int item = 0;
							int count = 0;
							switch (index) {
							case 1:
								item = 2;
								count = 1;
								break;
							case 2:
								item = 2;
								count = 2;
								break;
							case 3:
								item = 2;
								count = 4;
								break;
							case 4:
								item = 2;
								count = 8;
								break;
							case 5:
								item = 2;
								count = 16;
								break;
							case 6:
								item = 2;
								count = 32;
								break;
							case 7:
								item = 2;
								count = 40;
								break;
							case 8:
								item = 2;
								count = 48;
								break;
							case 9:
								item = 3;
								count = 5;
								break;
							case 10:
								item = 1;
								count = 10;
								break;
							}

							// The values are copied into final locals so the anonymous Runnable
							// can capture them.
							final int fItem = item;
							final int fCount = count;
							// postRunnable runs addItemEx on the libGDX render thread, so game
							// state is changed on the thread that draws it.
							Gdx.app.postRunnable(new Runnable() {
								public void run() {
									game.addItemEx(fItem, fCount);
								}
							});
						}

						// A failed payment grants nothing.
						@Override
						public void payFail(String payId) {

						}
					}, payCode);
				}
			}

		};

		// Both init callbacks are empty, so the game starts without waiting for the SDK init
		// result.
		mActivityLifeCycleSdk.activityLifeCycle_onCreate(this, new SdkInitCallBack() {

			@Override
			public void initSuccess() {
				
			}
			
			@Override
			public void initFail() {			
			}
		});
		
		getWindow().addFlags(
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Runs last, after game and payHandler exist, so the game gets an interface whose handler
		// is already set.
		initialize(new GdxGame(game), new AndroidApplicationConfiguration());
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		mActivityLifeCycleSdk.activityLifeCycle_onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mActivityLifeCycleSdk.activityLifeCycle_onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mActivityLifeCycleSdk.activityLifeCycle_onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mActivityLifeCycleSdk.activityLifeCycle_onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mActivityLifeCycleSdk.activityLifeCycle_onStop();

	}
}
