/*
 * Shows a full-screen start screen built in code, with an image from the assets as its background
 * and a start button placed near the bottom center. Tapping the button hands control to the SDK
 * login. Both login callbacks call gotoGame, which opens MainActivity and closes this screen, so
 * the game opens whatever the login result.
 */
package com.games.xgwxqj232;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fdgame.tall_sdk.login.LoginCallBack;
import com.fdgame.tall_sdk.login.SdkLogin;
import com.games.hmhb043.R;

import java.io.IOException;
import java.io.InputStream;

public class LoadingActtivity extends Activity{

	private SdkLogin mSdkLogin;
	
	private double scaleWidth;
	private double scaleHeight;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created before the click listener is set, because the listener calls it on each tap.
		mSdkLogin = new SdkLogin();
		
		RelativeLayout rl = new RelativeLayout(this);
        AssetManager asm = this.getResources().getAssets();
        // If the asset cannot be opened, the error is only logged and the layout has no
        // background, but the start button is still added and works.
        try {
			InputStream inputStream = asm.open("loadingbg.jpg");
			rl.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeStream(inputStream)));
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		ImageView btn_startGame = new ImageView(this);
		btn_startGame.setImageResource(R.drawable.startgame);
		btn_startGame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The game starts whether login succeeds or fails
				mSdkLogin.toLogin(LoadingActtivity.this, new LoginCallBack() {
					
					@Override
					public void loginSuccess() {
						gotoGame();
					}
					
					@Override
					public void loginFail() {
						gotoGame();
					}
				});
			}
		});
		RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rlp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Layout margins are in pixels, so the button sits 100 pixels above the bottom edge
		// whatever the screen density.
		rlp2.bottomMargin = 100;
		rl.addView(btn_startGame, rlp2);

		// Must run before setContentView, because Android refuses window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(rl);
	}
	private void gotoGame() {
		
		Intent i = new Intent(LoadingActtivity.this, MainActivity.class);
		startActivity(i);
		// Finishing removes this screen from the back stack, so Back from the game does not return
		// to the start button.
		this.finish();
	}
	
	
}
