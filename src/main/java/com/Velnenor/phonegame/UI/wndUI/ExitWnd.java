/*
 * Shows a centered exit prompt on the top layer: btnContinue closes it, and btnSure calls
 * GdxGame.exitGame before closing, both at once with no press animation.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * 退出游戏提示界面
 *
 */
public class ExitWnd extends UIWnd {

	private static ExitWnd _mInstance;

	public static ExitWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new ExitWnd();
		}
		return _mInstance;
	}

	private ExitWnd() {
		super(UIManager.getInstance().getTopLay(), "exitWnd");
		mLayFixType = Lay_Fix_CenterMiddle;
	}

	@Override
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		if(event.getTarget().getName().equals("btnContinue")){
			hide();
		}else if(event.getTarget().getName().equals("btnSure")){
			GdxGame.getInstance().exitGame();
			hide();
		}
		// Reports every touch as handled and skips the base handler.
		return true;
	}

}
