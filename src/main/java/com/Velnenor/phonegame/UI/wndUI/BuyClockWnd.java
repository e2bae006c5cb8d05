/*
 * Shows a centered purchase window on the tip layer that differs from BuyBombWnd only in its
 * layout name and item string. Tapping btnSure plays a press animation, then passes "2#buy#800" to
 * GdxGame.BuyItem and hides the window.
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
public class BuyClockWnd extends UIWnd {

	private static BuyClockWnd _mInstance;

	public static BuyClockWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new BuyClockWnd();
		}
		return _mInstance;
	}

	private BuyClockWnd() {
		super(UIManager.getInstance().getTipLay(), "buyItem2Wnd");
		mLayFixType = Lay_Fix_CenterMiddle;
		
		Sprite_m costTips = new Sprite_m();
		costTips.setName("lingqu8yuan");
		// The price image path carries the GameValue.mSensitiveVer() suffix, the same file that
		// BuyBombWnd and BuyHammerWnd load.
		costTips.setTexture("images/lingqu8yuan"+GameValue.mSensitiveVer()+".png");
		// The width is read here, so setTexture must run before this line.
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
                        			// The purchase is requested only after the 0.2 s press
                        			// animation, and hide follows in the same step whatever
                        			// BuyItem does.
                        			GdxGame.getInstance().BuyItem("2#buy#800");
                        			hide();
                                }
                            }

                            )));
		}
		return super.onTouchDown(event, x, y, pointer, button);
	}

}
