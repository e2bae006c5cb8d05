/*
 * Shows a centred dialog on the top UI layer that closes itself when its btnSure child is pressed,
 * after a short press animation.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class JiaochengWnd extends UIWnd { 
	private static JiaochengWnd _mInstance;
	
	public static JiaochengWnd getInstance(){
		if(_mInstance == null)
			_mInstance = new JiaochengWnd();
		return _mInstance;
	}
	
	private JiaochengWnd() {
		super(UIManager.getInstance().getTopLay(),
				"jiaochengWnd");
		mLayFixType = Lay_Fix_CenterMiddle;
	}

	public boolean onTouchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		if (event.getTarget().getName().equals("btnSure")) {
			// hide runs only after the 0.1 s shrink and 0.1 s restore, so the press shows before
			// the window closes.
			event.getTarget().addAction(
					Actions.sequence(
							Actions.scaleTo(0.8f, 0.8f, 0.1f),
							Actions.scaleTo(1f, 1f, 0.1f),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									// 关闭教程界面
									JiaochengWnd.this.hide();
								}
							})));
		}
		// The touch goes on to UIWnd whatever was hit.
		return super.onTouchDown(event, x, y, pointer, button);
	}
}
