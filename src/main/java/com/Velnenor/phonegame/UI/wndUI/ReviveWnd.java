/*
 * Revive window on the top layer, built on the base window named fuhuoWnd with a centred cost
 * image. Touches are matched by the name of the touched child. Close leads to a game-lost window,
 * btnSure requests a purchase, and the mask background swallows the touch. Each button first plays
 * a 0.2 s press animation and acts in its completion callback.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ReviveWnd extends UIWnd {

	private static ReviveWnd _mInstance;
	
	
	public static ReviveWnd getInstance(){
		if(_mInstance == null){
			_mInstance = new ReviveWnd();
		}
		return _mInstance;
	}
	
	
	private ReviveWnd(){
		super(UIManager.getInstance().getTopLay(),"fuhuoWnd");
		mLayFixType = Lay_Fix_CenterMiddle;
		Sprite_m costTips = new Sprite_m();
		costTips.setName("xiaofei4yuan");
		costTips.setTexture("images/xiaofei4yuan"+GameValue.mSensitiveVer()+".png");
		costTips.setPosition((this.getWidth() - costTips.getWidth()) * 0.5f, 57);
		this.addActor(costTips);
	}
	
	@Override
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer,int button) {
		if(event.getTarget().getName().equals(BTN_CLOSE)){
			event.getTarget().addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),Actions.scaleTo(1.0f, 1.0f, 0.1f),Actions.run(new Runnable() {
				@Override
				public void run() {
					ReviveWnd.this.hide();
					// Scene 7 has its own lost window; every other value of LastScene shows the
					// general one.
					if(GameValue.LastScene == 7){
						GameLost7Wnd.getInstance().show();
					}else{
						GameLostWnd.getInstance().show();
					}
				}
			})));
		}else if(event.getTarget().getName().equals("btnSure")){
			event.getTarget().addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),Actions.scaleTo(1.0f, 1.0f, 0.1f),Actions.run(new Runnable() {
				@Override
				public void run() {
					GdxGame.getInstance().BuyItem("6#buy#400");
					ReviveWnd.this.hide();
				}
			})));
		}else if(event.getTarget().getName().equals(MASK_BG)){
			// Cancelling and stopping keeps a touch on the mask from reaching further listeners on
			// the event's path.
			event.cancel();
			event.stop();
		}
		// The base window's onTouchDown is never called here, so only these three names get any
		// handling.
		return true;
	}
}
