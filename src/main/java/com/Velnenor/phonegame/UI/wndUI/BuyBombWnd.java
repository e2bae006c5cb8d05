/*
 * Shows a centered purchase window on the tip layer with a price image under its own content.
 * Tapping btnSure plays a press animation, then passes "1#buy#800" to GdxGame.BuyItem and closes
 * the window.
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
public class BuyBombWnd extends UIWnd {

	private static BuyBombWnd _mInstance;

	public static BuyBombWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new BuyBombWnd();
		}
		return _mInstance;
	}

	private BuyBombWnd() {
		super(UIManager.getInstance().getTipLay(), "buyItem1Wnd");
		mLayFixType = Lay_Fix_CenterMiddle;
		
		Sprite_m costTips = new Sprite_m();
		costTips.setName("lingqu8yuan");
		// The image file name ends with the value of GameValue.mSensitiveVer(), so each such value
		// needs its own image under images/.
		costTips.setTexture("images/lingqu8yuan"+GameValue.mSensitiveVer()+".png");
		// Centers the image horizontally: with a 400-wide window and a 200-wide image, x = (400 -
		// 200) * 0.5 = 100; y is fixed at 120.
		costTips.setPosition((getWidth()-costTips.getWidth())*0.5f, 120);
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
                        			GdxGame.getInstance().BuyItem("1#buy#800");
                            		hide();
                                }
                            }

                            )));
		}
		return super.onTouchDown(event, x, y, pointer, button);
	}

}
