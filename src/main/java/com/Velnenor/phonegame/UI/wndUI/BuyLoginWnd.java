/*
 * Shows a centered gift purchase window on the tip layer whose price image and purchase string
 * both depend on GameValue.mSensitiveVerNum. The constructor picks the image once. The btnSure
 * handler reads the value again at tap time to choose the string passed to GdxGame.BuyItem, then
 * closes the window.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 道具界面
 */
public class BuyLoginWnd extends UIWnd {

	private static BuyLoginWnd _mInstance;

	public static BuyLoginWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new BuyLoginWnd();
		}
		return _mInstance;
	}

	private BuyLoginWnd() {
		super(UIManager.getInstance().getTipLay(), "loginGiftWnd");
		mLayFixType = Lay_Fix_CenterMiddle;
		
		Sprite_m costTips = new Sprite_m();
		costTips.setName("queding15yuan");
		String path;
		int ver = GameValue.mSensitiveVerNum;
		// Values 4 and 5 get their own images; any other value, say 2, loads
		// images/queding15yuan2.png. The name set above stays queding15yuan in every branch.
		if(ver==4){
			path = "images/lingqu10yuan1.png";
		}else if(ver==5){
			path = "images/lingqu10yuan2.png";
		}else{
			path = "images/queding15yuan"+ver+".png";
		}
		costTips.setTexture(path);
		costTips.setPosition((getWidth()-costTips.getWidth())*0.5f, 128);
		addActor(costTips);
	}
	
	@Override
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		if(event.getTarget().getName().equals("btnSure")){
			event.getTarget().addAction(
                    Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),
                            Actions.scaleTo(1.0f, 1.0f, 0.1f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                	// Keep this test in line with the image branches in the
                                	// constructor: 4 and 5 send "4#buy#1000", and every other
                                	// value sends "4#buy#1500".
                                	if(GameValue.mSensitiveVerNum==4||GameValue.mSensitiveVerNum==5){
                                    	GdxGame.getInstance().BuyItem("4#buy#1000");
                                	}else{
                                    	GdxGame.getInstance().BuyItem("4#buy#1500");
                                	}
                                	hide();
                                }
                            }

                            )));
		}
		return super.onTouchDown(event, x, y, pointer, button);
	}

}
