/*
 * Builds the main menu on the background layer: a background image, start, mall and exit buttons,
 * and a centred image whose file name includes GameValue.mSensitiveVer(). Touches are matched by
 * actor identity: start switches to GameingState, exit shows ExitWnd and mall shows Mall.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.gameState.GameingState;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class LoginBgWnd extends UISprite {
	private static LoginBgWnd _mInstance;
	private Sprite_m _mBtnStart;
	private Sprite_m _mBtnMall;
	private Sprite_m _mBtnExit;
	public static LoginBgWnd getInstance(){
		if(_mInstance == null)
			_mInstance = new LoginBgWnd();
		return _mInstance;
	}

	protected LoginBgWnd(){
		super(UIManager.getInstance().getBgLay());
		addActor(new Sprite_m("images/loadingBg.jpg"));
		
		_mBtnStart = new Sprite_m("images/go.png");
		_mBtnStart.setPosition(297,150);
		addActor(_mBtnStart);
		
		_mBtnMall = new Sprite_m("images/sctb.png");
		_mBtnMall.setPosition(846, 160);
		addActor(_mBtnMall);
		
		_mBtnExit = new Sprite_m("images/tuichu.png");
		_mBtnExit.setPosition(846,63);
		addActor(_mBtnExit);
		
		Sprite_m kf=new Sprite_m();
		// The texture is set before measuring, so getWidth() gives the image's width for
		// horizontal centring.
		kf.setTexture("images/kefu"+GameValue.mSensitiveVer()+".png");
		kf.setPosition((GameValue.GameWidth-kf.getWidth())*0.5f, 10);
		addActor(kf);
		addListener();
	}
	protected void onShow() {
		super.onShow();
	}
	protected void onHide() {
		super.onHide();
	}
	
	@Override
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (event.getTarget() == _mBtnStart) {//进入游戏
			GdxGame.getInstance().setGameState(GameingState.getInstance());
		}else if(event.getTarget() == _mBtnExit){
			ExitWnd.getInstance().show();
		}else if(event.getTarget()==_mBtnMall){
			Mall.getInstance().show();
		}
		// Returns true for every touch, including ones that hit no button.
		return true;
	}
}
