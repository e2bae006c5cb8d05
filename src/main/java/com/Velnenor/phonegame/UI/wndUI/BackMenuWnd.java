/*
 * Shows a centered confirm window on the top layer with two buttons: btnContinue closes it, and
 * btnSure switches the game to SceneChangeState and then closes it. Each button plays a short
 * press animation first, and its action runs only when that sequence ends.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.gameState.SceneChangeState;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 返回主菜单界面
 *
 */
public class BackMenuWnd extends UIWnd {

	private static BackMenuWnd _mInstance;

	/**
	 * Builds the one shared window on the first call; later calls return the same object, so it is
	 * never rebuilt between showings.
	 */
	public static BackMenuWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new BackMenuWnd();
		}
		return _mInstance;
	}

	private BackMenuWnd() {
		super(UIManager.getInstance().getTopLay(), "backMenuWnd");
		mLayFixType = Lay_Fix_CenterMiddle;
	}

	@Override
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		if(event.getTarget().getName().equals("btnContinue")){
			// The press shrinks the button to 0.8 over 0.1 s and restores it over another 0.1 s.
			// hide runs in the final run step, so the window stays up for about 0.2 s after the
			// tap.
			event.getTarget().addAction(
                    Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),
                            Actions.scaleTo(1.0f, 1.0f, 0.1f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                	hide();
                                }
                            }

                            )));
		}else if(event.getTarget().getName().equals("btnSure")){
			event.getTarget().addAction(
                    Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),
                            Actions.scaleTo(1.0f, 1.0f, 0.1f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                	GdxGame.getInstance().setGameState(SceneChangeState.getInstance());
                                	hide();
                                }
                            }

                            )));
		}
		// Touches that match neither button still reach the base window handler.
		return super.onTouchDown(event, x, y, pointer, button);
	}
	
	@Override
	protected void onShow() {
		super.onShow();
	}

}
