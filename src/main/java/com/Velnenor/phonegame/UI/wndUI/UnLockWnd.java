/*
 * Unlock window on the top layer, built on the base window named unLockWnd with a centred cost
 * image. show(sceneId) records which scene was requested before showing the window. Pressing
 * btnUnLock plays a 0.2 s press animation, then passes a fixed item string to GdxGame.BuyItem and
 * hides the window. Every touch also reaches the base window's handler.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class UnLockWnd extends UIWnd {

	private static UnLockWnd _mInstance;
	private int _mCurrSceneId;
	
	public static UnLockWnd getInstance(){
		if(_mInstance == null){
			_mInstance = new UnLockWnd();
		}
		return _mInstance;
	}
	
	
	private UnLockWnd(){
		super(UIManager.getInstance().getTopLay(),"unLockWnd");
		mLayFixType = Lay_Fix_CenterMiddle;
		Sprite_m costTips = new Sprite_m();
		costTips.setName("lingqu8yuan");
		costTips.setTexture("images/lingqu8yuan"+GameValue.mSensitiveVer()+".png");
		// Centred horizontally with the same formula as the other cost windows, 57 up from the
		// window's bottom edge.
		costTips.setPosition((this.getWidth() - costTips.getWidth()) * 0.5f, 57);
		this.addActor(costTips);
	}
	
	@Override
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer,int button) {
		if(event.getTarget().getName().equals("btnUnLock")){
			event.getTarget().addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),Actions.scaleTo(1.0f, 1.0f, 0.1f),Actions.run(new Runnable() {
				@Override
				public void run() {
					GdxGame.getInstance().BuyItem("7#1#400");
					UnLockWnd.this.hide();
				}
			})));
		}
		return super.onTouchDown(event, x, y, pointer, button);
	}
	
	/**
	 * SceneChangeWnd calls this with the number of a scene above GameValue.MaxScene.
	 */
	public void show(int sceneId){
		_mCurrSceneId = sceneId;
		this.show();
	}
}
