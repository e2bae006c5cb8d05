/*
 * Plays a logo animation on the background layer, then a loading animation, and offers a start
 * button. The logo clip plays frames 1-7 and reports its end to onEventCallBack, which starts the
 * sound and looping music. It then adds the loading animation, whose five slots mc1 to mc5 hold
 * ImageMovieClips for ids 10001 to 10005. onTimerHandle returns the loading animation to its pool
 * and plays the rest of the logo from frame 8. The end of that segment calls back again, and this
 * time the start button is added. Pressing the button starts play directly if scene 1 has no score
 * yet; otherwise it opens scene selection.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.gameState.GameingState;
import com.Velnenor.phonegame.gameState.SceneChangeState;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.ImageMovieClip;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.resource.ResourceManager;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class LogoWnd extends UISprite implements IEventCallBack,ITimerTaskHandle{
	private static LogoWnd _mInstance;
	public static LogoWnd getInstance(){
		if(_mInstance == null)
			_mInstance = new LogoWnd();
		return _mInstance;
	}
	
	private MovieClip _mLogo;
	private ImageMovieClip _mMC1;
	private ImageMovieClip _mMC2;
	private ImageMovieClip _mMC3;
	private ImageMovieClip _mMC4;
	private ImageMovieClip _mMC5;
	
	private MovieClip _mLoadingFlash;
	private Sprite_m _mButton;
	protected void onHide() {
		// Gives the movie clips back to MovieClipManager and the image clips back to ObjPool, then
		// clears every reference.
		MovieClipManager.getInstance().delMovie2Pool(_mLoadingFlash);
		MovieClipManager.getInstance().delMovie2Pool(_mLogo);
		ObjPool.getInstance().addPool(_mMC1);
		ObjPool.getInstance().addPool(_mMC2);
		ObjPool.getInstance().addPool(_mMC3);
		ObjPool.getInstance().addPool(_mMC4);
		ObjPool.getInstance().addPool(_mMC5);
		_mLoadingFlash = null;
		_mLogo = null;
		_mMC1 = null;
		_mMC2 = null;
		_mMC3 = null;
		_mMC4 = null;
		_mMC5 = null;
	}
	private LogoWnd(){
		super(UIManager.getInstance().getBgLay());
		// Passing this makes onEventCallBack run when a played segment ends. Auto-clean is turned
		// off so the clip survives the end of frames 1-7.
		_mLogo = MovieClipManager.getInstance().getMovieClip("WndShowFlash",false,this);
		_mLogo.setIsAutoClean(false);
		_mLogo.setPosition(275,0);
		_mLogo.goToAndPlay(1, 7, false);
		addActor(_mLogo);
		
		_mMC1 = ImageMovieClip.getImageMovieClip();
		_mMC1.init(10001,"idle");
		_mMC2 = ImageMovieClip.getImageMovieClip();
		_mMC2.init(10002,"idle");
		_mMC3 = ImageMovieClip.getImageMovieClip();
		_mMC3.init(10003,"idle");
		_mMC4 = ImageMovieClip.getImageMovieClip();
		_mMC4.init(10004,"idle");
		_mMC5 = ImageMovieClip.getImageMovieClip();
		_mMC5.init(10005,"idle");
		
		_mLoadingFlash = MovieClipManager.getInstance().getMovieClip("loadingFlash");
		_mLoadingFlash.swapMcByName("mc1", _mMC1);
		_mLoadingFlash.swapMcByName("mc2", _mMC2);
		_mLoadingFlash.swapMcByName("mc3", _mMC3);
		_mLoadingFlash.swapMcByName("mc4", _mMC4);
		_mLoadingFlash.swapMcByName("mc5", _mMC5);
		_mLoadingFlash.setPosition(285,-90);
		
		_mButton = new Sprite_m("images/go.png");
		_mButton.setPosition(220, -215);
		// The whole sprite is offset to (210, 270). The negative child positions are relative to
		// that point, which puts the button and loading animation below it.
		setPosition(210,270);
		addListener();
	}
	
	/**
	 * LoadingWnd calls this once every asset has loaded.
	 */
	public void showBtn(){
		addActor(_mButton);
	}

	@Override
	public void onEventCallBack(Object obj) {
		// This runs at the end of each logo segment, so the sound plays and the music is loaded
		// and started on each callback.
		ResourceManager.loadSoundFAssets("audio/logo_bao.mp3").play(GameValue.SOUND_VOLUME);
		Music music = ResourceManager.loadMusicFAssets("audio/gamebg.mp3");
		music.setLooping(true);
		music.setVolume(GameValue.SOUND_VOLUME);
		music.play();
		MovieClip mc = (MovieClip)obj;
		// An end frame of 7 means the first segment has finished. Any other end, such as the
		// segment started in onTimerHandle, adds the button.
		if(mc.getCustomEndFrames() == 7)
			addActor(_mLoadingFlash);
		else
			addActor(_mButton);
	}
	
	public boolean onTouchDown(InputEvent event, float x, float y,int pointer, int button) {
		if(event.getTarget() == _mButton){
			_mButton.addAction(Actions.sequence(
					Actions.scaleTo(0.8f, 0.8f, 0.1f),
					Actions.scaleTo(1f, 1f, 0.1f),
					Actions.run(new Runnable(){
						public void run() {
							// A scene 1 score of 0 sends the player straight into play; any stored
							// score opens scene selection.
							if (GameValue.scene1Score==0) {
								GdxGame.getInstance().setGameState(GameingState.getInstance());
							}else {
								GdxGame.getInstance().setGameState(SceneChangeState.getInstance());
							}
						}
					})));
		}
		return true;
	}

	@Override
	public void onTimerHandle(TaskData data) {
		MovieClipManager.getInstance().delMovie2Pool(_mLoadingFlash);
		// Plays from frame 8 to the last frame. Auto-clean is turned back on for this last
		// segment, and its end fires onEventCallBack again.
		_mLogo.goToAndPlay(8, _mLogo.getTotalFrame(), false);
		_mLogo.setIsAutoClean(true);
	}
}
