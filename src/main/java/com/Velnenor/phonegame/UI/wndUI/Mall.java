/*
 * Builds the shop screen once, on the background layer from UIManager, and turns its touches into
 * purchases. The constructor positions a content panel, ten buy buttons in two columns of five and
 * a back button, then adds them above the full background. onTouchDown finds the touched child by
 * reference. The back button hides the screen, and each buy button passes its own number to
 * GdxGame.BuyItem. getInstance creates the screen on first use and returns the same object after
 * that.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class Mall extends UISprite{

	private static Mall _mInstance = null;
	/**
	 * The background is added first in the constructor, so every other child draws on top of it
	 * and gets hit-tested before it.
	 */
	private Sprite_m _mBg = new Sprite_m("images/scbj.jpg");
	private Sprite_m _mBgContent = new Sprite_m("images/gj.png");
	private Sprite_m _mBtnPay1 = new Sprite_m("images/mai.png");
	private Sprite_m _mBtnPay2 = new Sprite_m("images/mai.png");
	private Sprite_m _mBtnPay3 = new Sprite_m("images/mai.png");
	private Sprite_m _mBtnPay4 = new Sprite_m("images/mai.png");
	private Sprite_m _mBtnPay5 = new Sprite_m("images/mai.png");
	private Sprite_m _mBtnPay6 = new Sprite_m("images/mai.png");
	private Sprite_m _mBtnPay7 = new Sprite_m("images/mai.png");
	private Sprite_m _mBtnPay8 = new Sprite_m("images/mai.png");
	private Sprite_m _mBtnPay9 = new Sprite_m("images/mai.png");
	private Sprite_m _mBtnPay10 = new Sprite_m("images/mai.png");
	private Sprite_m _mBtnExit = new Sprite_m("images/back.png");
	
	
	public static Mall getInstance(){
		if(_mInstance == null){
			_mInstance = new Mall();
		}
		return _mInstance;
	}

	
	private Mall(){
		super(UIManager.getInstance().getBgLay());
		_mBgContent.setPosition(102, 62);
		// The left column is at x 375, with rows from y 376 down to 61 in steps of 77 to 80.
		// Because libGDX's y axis points up, button 1 is the top row.
		_mBtnPay1.setPosition(375, 376);
		_mBtnPay2.setPosition(375, 296);
		_mBtnPay3.setPosition(375, 219);
		_mBtnPay4.setPosition(375, 141);
		_mBtnPay5.setPosition(375, 61);
		// The right column at x 773 repeats the same five row heights, so button 6 sits beside
		// button 1 and button 10 beside button 5.
		_mBtnPay6.setPosition(773, 376);
		_mBtnPay7.setPosition(773, 296);
		_mBtnPay8.setPosition(773, 219);
		_mBtnPay9.setPosition(773, 141);
		_mBtnPay10.setPosition(773, 61);
		_mBtnExit.setPosition(804, 443);
		addActor(_mBg);
		addActor(_mBgContent);
		addActor(_mBtnPay1);
		addActor(_mBtnPay2);
		addActor(_mBtnPay3);
		addActor(_mBtnPay4);
		addActor(_mBtnPay5);
		addActor(_mBtnPay6);
		addActor(_mBtnPay7);
		addActor(_mBtnPay8);
		addActor(_mBtnPay9);
		addActor(_mBtnPay10);
		addActor(_mBtnExit);
		this.addListener();
	}
	
	@Override
	public boolean onTouchDown(InputEvent event, float x, float y,int pointer, int button) {
		// Targets are compared by identity, so a touch on the background or the content panel
		// matches no branch. Such a touch is still marked handled by the final return true.
		if(event.getTarget() == _mBtnExit){
			this.hide();
		}else if(event.getTarget() == _mBtnPay1){
			GdxGame.getInstance().BuyItem("1");
		}else if(event.getTarget() == _mBtnPay2){
			GdxGame.getInstance().BuyItem("2");
		}else if(event.getTarget() == _mBtnPay3){
			GdxGame.getInstance().BuyItem("3");
		}else if(event.getTarget() == _mBtnPay4){
			GdxGame.getInstance().BuyItem("4");
		}else if(event.getTarget() == _mBtnPay5){
			GdxGame.getInstance().BuyItem("5");
		}else if(event.getTarget() == _mBtnPay6){
			GdxGame.getInstance().BuyItem("6");
		}else if(event.getTarget() == _mBtnPay7){
			GdxGame.getInstance().BuyItem("7");
		}else if(event.getTarget() == _mBtnPay8){
			GdxGame.getInstance().BuyItem("8");
		}else if(event.getTarget() == _mBtnPay9){
			GdxGame.getInstance().BuyItem("9");
		}else if(event.getTarget() == _mBtnPay10){
			GdxGame.getInstance().BuyItem("10");
		}
		return true;
	}
}
