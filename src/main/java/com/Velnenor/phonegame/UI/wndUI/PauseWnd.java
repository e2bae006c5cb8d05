/*
 * Pause window on the tip layer, built on the base window named pauseWnd with a cost image centred
 * under its content. Pressing the child named btnSure plays a short press animation, then requests
 * a purchase and hides the window.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class PauseWnd extends UIWnd {

	private static PauseWnd _mInstance;
	
	
	public static PauseWnd getInstance(){
		if(_mInstance == null){
			_mInstance = new PauseWnd();
		}
		return _mInstance;
	}
	
	
	private PauseWnd(){
		super(UIManager.getInstance().getTipLay(),"pauseWnd");
		mLayFixType = Lay_Fix_CenterMiddle;
		Sprite_m costTips = new Sprite_m();
		costTips.setName("lingqu10yuan");
		costTips.setTexture("images/lingqu10yuan"+GameValue.mSensitiveVer()+".png");
		// Centres the image horizontally: for a 400-wide window and a 200-wide image, x = (400 -
		// 200) * 0.5 = 100.
		costTips.setPosition((this.getWidth() - costTips.getWidth()) * 0.5f, 55);
		this.addActor(costTips);
	}
	
	@Override
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer,int button) {
		if(event.getTarget().getName().equals("btnSure")){
			// The button scales to 0.8 and back, 0.1 s each way, so the purchase and hide run
			// about 0.2 s after the touch.
			event.getTarget().addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),Actions.scaleTo(1.0f, 1.0f, 0.1f),Actions.run(new Runnable() {
				@Override
				public void run() {
					GdxGame.getInstance().BuyItem("5#buy#1000");
					PauseWnd.this.hide();
				}
			})));
		}
		// Every touch, btnSure included, is also passed on to the base window's handler.
		return super.onTouchDown(event, x, y, pointer, button);
	}
}
