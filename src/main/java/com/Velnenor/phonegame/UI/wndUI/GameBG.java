/*
 * Holds the game background on the background layer and a sign clip driven by a column count.
 * setBg returns the old sign and background to their pools, takes fresh ones, then calls
 * onEventCallBack, which shows the board, the target text and both menus and adds the sign.
 * updateByGameCol steps the sign's animation; past 15 columns it lets the sign clean itself up and
 * drops the reference.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.menu.MainMenuWnd;
import com.Velnenor.phonegame.UI.menu.PropMenuWnd;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.pool.IPool;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class GameBG extends UISprite implements IEventCallBack {

	private static GameBG _mInstance;
	private Actor _mBg;
	private MovieClip _mSign;

	public static GameBG getInstance() {
		if (_mInstance == null) {
			_mInstance = new GameBG();
		}
		return _mInstance;
	}

	private GameBG() {
		super(UIManager.getInstance().getBgLay());
	}
	
	/**
	 * scene is not read; every scene gets the same background image.
	 */
	public void setBg(int scene){
		// A sign the last board did not drop goes back to its pool first.
		MovieClipManager.getInstance().delMovie2Pool(_mSign);
		_mSign = MovieClipManager.getInstance().getMovieClip("paizi");
		_mSign.goToAndPlay(1,1, false);
		// Auto clean is off so the clip stays after playing; updateByGameCol turns it on only when
		// the sign leaves.
		_mSign.setIsAutoClean(false);
		_mSign.setPosition(200, 100);
		
			// return the previous background to its pool before replacing it
			if (_mBg != null) {
				if (_mBg instanceof MovieClip) {
					MovieClipManager.getInstance().delMovie2Pool(
							(MovieClip) _mBg);
				} else if (_mBg instanceof Sprite_m) {
					ObjPool.getInstance().addPool((IPool) _mBg);
				}
			}
			_mBg = ObjPool.getInstance().getObjFromPool(Sprite_m.class);
			if (_mBg == null) {
				_mBg = new Sprite_m();
			}
			((Sprite_m) _mBg).setTexture("images/scene/sceneBG.jpg");
		// The background is added before onEventCallBack adds the sign, so the sign draws on top.
		addActor(_mBg);
		onEventCallBack(null);
		
	}
	
	public void updateByGameCol(int colNum){
		if(_mSign!=null){
		    if(colNum<15){
		    	_mSign.goToAndPlay(1,1, false);
		    }else{
		    	if(colNum==15){
		    		ResourceManager.loadSoundFAssets("audio/muban.mp3").play(GameValue.SOUND_VOLUME);
		    		_mSign.goToAndPlay(1,13, false);
		    	}else if(colNum>15){
		    		ResourceManager.loadSoundFAssets("audio/muban.mp3").play(GameValue.SOUND_VOLUME);
		    		_mSign.setIsAutoClean(true);
		    		_mSign.goToAndPlay(14,_mSign.getTotalFrame(), false);
		    		_mSign=null;
		    	}
		    }
		}
	}

	
	@Override
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		return super.onTouchDown(event, x, y, pointer, button);
	}

	@Override
	public void onEventCallBack(Object obj) {
		AnimalGrid.getInstance().show();
		MuBiaoTextWnd.getInstance().setNum();
		MuBiaoTextWnd.getInstance().show();
		float mainy = MainMenuWnd.getInstance().getY();
		MainMenuWnd.getInstance().show();
		// Starts the menu one height below its resting y and slides it back over 0.3 s; for
		// example, a rest y of 0 and a height of 120 give a start at -120.
		MainMenuWnd.getInstance().setY(mainy-MainMenuWnd.getInstance().getHeight());
		MainMenuWnd.getInstance().addAction(Actions.moveTo(MainMenuWnd.getInstance().getX(), mainy, 0.3f));
		float propx = PropMenuWnd.getInstance().getX();
		PropMenuWnd.getInstance().show();
		PropMenuWnd.getInstance().setX(propx-PropMenuWnd.getInstance().getWidth());
		PropMenuWnd.getInstance().addAction(
                Actions.moveTo(propx, PropMenuWnd.getInstance().getY(),0.3f));
		// Relies on setBg having just set _mSign; this position replaces the (200, 100) set there.
		_mSign.setPosition(200, 80);
		addActor(_mSign);
	}
}
