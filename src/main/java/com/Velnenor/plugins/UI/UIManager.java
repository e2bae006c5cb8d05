/*
 * Lazily created singleton holding three named scene2d groups used as layers: background, top and
 * tips.
 */
package com.Velnenor.plugins.UI;

import com.badlogic.gdx.scenes.scene2d.Group;

public class UIManager{
	private static UIManager _mInstance;
	
	private final Group _mBGLay;
	private final Group _mTopLay;
	private final Group _mTipLayer;

	public static UIManager getInstance(){
		if(_mInstance==null)
		{
			_mInstance = new UIManager();
		}
		return _mInstance;
	}
	/**
	 * Each group is made once and the getters always return that same instance; nothing in this
	 * class adds them to a stage.
	 */
	private UIManager(){
		_mBGLay = new Group();
		_mBGLay.setName("Lay_BG");
		_mTopLay = new Group();
		_mTopLay.setName("Lay_Top");
		_mTipLayer = new Group();
		_mTipLayer.setName("Lay_Tips");
	}
	public Group getBgLay() {
        return _mBGLay;
    }
	public Group getTopLay(){
		return _mTopLay;
	}
	public Group getTipLay(){
		return _mTipLayer;
	}
}
