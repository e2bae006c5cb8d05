/*
 * Shows a background image on the background layer and preloads game assets, loading one file for
 * each update() call. All 15 sounds load first, then all 31 images. After that it marks itself
 * initialised and tells LogoWnd to show its button. The first update also fades the image out and
 * then shows LoginBgWnd. onHide releases both lists and returns the image to ObjPool.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.resource.ResourceManager;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;

public class LoadingWnd extends UISprite implements ITimerTaskHandle{
	private static LoadingWnd _mInstance;
	/**
	 * Set once the fade has been queued, so the fade and the LoginBgWnd show happen only once.
	 */
	private boolean _mIsShowFlash;
	public static LoadingWnd getInstance(){
		if(_mInstance == null)
			_mInstance = new LoadingWnd();
		return _mInstance;
	}
	/**
	 * Assets are taken from the end of each list, so the last path added here is the first one
	 * loaded.
	 */
	private ArrayList<String> _mLoadBmdArr = new ArrayList<String>();
	private ArrayList<String> _mLoadAudioArr;
	private boolean _mIsInit;
	private Sprite_m _mBG;
	protected void onHide() {
		super.onHide();
		if (_mLoadBmdArr != null)
			_mLoadBmdArr.clear();
		// update checks these lists for null, so once they are released it treats them as empty.
		_mLoadBmdArr = null;
		if (_mLoadAudioArr != null)
			_mLoadAudioArr.clear();
		_mLoadAudioArr = null;
		ObjPool.getInstance().addPool(_mBG);
		_mBG = null;
	}
	private LoadingWnd(){
		super(UIManager.getInstance().getBgLay());
		//数字资源加载
		_mLoadBmdArr.add("images/num/0.png");
		_mLoadBmdArr.add("images/num/1.png");
		_mLoadBmdArr.add("images/num/2.png");
		_mLoadBmdArr.add("images/num/3.png");
		_mLoadBmdArr.add("images/num/4.png");
		_mLoadBmdArr.add("images/num/5.png");
		_mLoadBmdArr.add("images/num/6.png");
		_mLoadBmdArr.add("images/num/7.png");
		_mLoadBmdArr.add("images/num/8.png");
		_mLoadBmdArr.add("images/num/9.png");
		_mLoadBmdArr.add("images/num/a0.png");
		_mLoadBmdArr.add("images/num/a1.png");
		_mLoadBmdArr.add("images/num/a2.png");
		_mLoadBmdArr.add("images/num/a3.png");
		_mLoadBmdArr.add("images/num/a4.png");
		_mLoadBmdArr.add("images/num/a5.png");
		_mLoadBmdArr.add("images/num/a6.png");
		_mLoadBmdArr.add("images/num/a7.png");
		_mLoadBmdArr.add("images/num/a8.png");
		_mLoadBmdArr.add("images/num/a9.png");
		_mLoadBmdArr.add("character/images/30001/30001_1.png");
		_mLoadBmdArr.add("character/images/30001/30001_2.png");
		_mLoadBmdArr.add("character/images/30001/30001_3.png");
		_mLoadBmdArr.add("character/images/30001/30001_4.png");
		_mLoadBmdArr.add("character/images/30001/30001_5.png");
		_mLoadBmdArr.add("character/images/30001/30001_6.png");
		_mLoadBmdArr.add("character/images/30001/30001_7.png");
		_mLoadBmdArr.add("character/images/30001/30001_8.png");
		_mLoadBmdArr.add("character/images/30001/30001_9.png");
		_mLoadBmdArr.add("character/images/30001/30001_10.png");
		_mLoadBmdArr.add("character/images/30001/30001_11.png");
		
		_mLoadAudioArr = new ArrayList<String>();
		_mLoadAudioArr.add("audio/logo_bao.mp3");
		_mLoadAudioArr.add("audio/kaishi.mp3");
		_mLoadAudioArr.add("audio/gameoverjiaguan.mp3");
		_mLoadAudioArr.add("audio/qi_3.mp3");
		_mLoadAudioArr.add("audio/hou_3.mp3");
		_mLoadAudioArr.add("audio/mao_3.mp3");
		_mLoadAudioArr.add("audio/zhu_3.mp3");
		_mLoadAudioArr.add("audio/baozhah.mp3");
		_mLoadAudioArr.add("audio/yidong.mp3");
		_mLoadAudioArr.add("audio/guoguan.mp3");
		_mLoadAudioArr.add("audio/chuizi.mp3");
		_mLoadAudioArr.add("audio/muban.mp3");
		_mLoadAudioArr.add("audio/youxishibai.mp3");
		_mLoadAudioArr.add("audio/feidielaile.mp3");
		_mLoadAudioArr.add("audio/gameoverjiafen.mp3");
		// Stays false until both lists are empty; while it is false, update keeps loading.
		_mIsInit = false;
		_mBG = new Sprite_m("flash/res/ttxzl.png");
		addActor(_mBG);
		mLayFixType = Lay_Fix_CenterMiddle;
	}
	
	public void update(int IT){
		if(!_mIsInit){
			if(!_mIsShowFlash){
				Action fadeAction = Actions.sequence(Actions.fadeOut(0.2f),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								LoginBgWnd.getInstance().show();
							}
						}));
				_mBG.addAction(fadeAction);
				_mIsShowFlash = true;
			}
			// At most one asset loads per call. The 46 files need 46 calls, and a 47th call marks
			// loading done and shows the button.
			if(_mLoadAudioArr!=null && !_mLoadAudioArr.isEmpty()){
				// remove(size()-1) takes the last element, so nothing has to shift and the list is
				// used like a stack.
				ResourceManager.loadSoundFAssets(_mLoadAudioArr.remove(_mLoadAudioArr.size()-1));
			}else if(_mLoadBmdArr!=null && !_mLoadBmdArr.isEmpty()){
				ResourceManager.loadTextureFAssets(_mLoadBmdArr.remove(_mLoadBmdArr.size()-1));
			}else{
				// Setting the flag stops all further work in update, so showBtn is called only
				// once.
				_mIsInit = true;
				LogoWnd.getInstance().showBtn();
			}
		}
	}

	@Override
	public void onTimerHandle(TaskData data) {
		// When this timer fires, it only shows LogoWnd.
		LogoWnd.getInstance().show();
	}
}
