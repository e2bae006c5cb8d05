/*
 * Shows a centered purchase window on the tip layer for the item string "3#buy#800". Its
 * constructor adds a price image centered at y 120, and a tap on btnSure runs a press animation
 * before calling GdxGame.BuyItem and closing.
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
 *
 */
public class BuyHammerWnd extends UIWnd {

	private static BuyHammerWnd _mInstance;

	/**
	 * Lazily creates the single window, so the price image is added only once, in the private
	 * constructor, not on each show.
	 */
	public static BuyHammerWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new BuyHammerWnd();
		}
		return _mInstance;
	}

	private BuyHammerWnd() {
		super(UIManager.getInstance().getTipLay(), "buyItem3Wnd");
		mLayFixType = Lay_Fix_CenterMiddle;
		
		Sprite_m costTips = new Sprite_m();
		costTips.setName("lingqu8yuan");
		costTips.setTexture("images/lingqu8yuan"+GameValue.mSensitiveVer()+".png");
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
                        			// The leading field of the string is the only part that
                        			// differs from BuyBombWnd (1) and BuyClockWnd (2).
                        			GdxGame.getInstance().BuyItem("3#buy#800");
                        			hide();
                                }
                            }

                            )));
		}
		return super.onTouchDown(event, x, y, pointer, button);
	}

}
