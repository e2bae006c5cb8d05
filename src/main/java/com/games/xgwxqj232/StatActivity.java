/*
 * Shows a full-screen splash image from the assets, and after 3000 milliseconds opens
 * LoadingActtivity and closes itself.
 */
package com.games.xgwxqj232;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

public class StatActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout layout = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		layout.setLayoutParams(lp);

		AssetManager asm = this.getResources().getAssets();
		// If the asset is missing, the error is only logged. The plain layout is still shown and
		// the timer still runs.
		try {
			InputStream inputStream = asm.open("game_splash.jpg");
			layout.setBackground(new BitmapDrawable(BitmapFactory
					.decodeStream(inputStream)));
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
        
		// Placed before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    
		setContentView(layout);

		// Show the splash for three seconds, then open the loading screen
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent i = new Intent(StatActivity.this,
						LoadingActtivity.class);
				startActivity(i);
				// Finishing here means Back from the loading screen does not come back to the
				// splash.
				StatActivity.this.finish();
			}

		}, 3000);
	}
}
