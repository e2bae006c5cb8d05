/*
 * Shows a fixed text image followed by the current scene's three-star score, as a label that
 * ignores touches. setNum reads the current SceneData, writes its threeStarScore into the number
 * sprite and moves the window to (370, 500).
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.UI.animal.data.SceneData;
import com.Velnenor.phonegame.UI.animal.data.SceneDataManager;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.NumberSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class MuBiaoTextWnd extends UISprite {

	private static MuBiaoTextWnd _mInstance;
	
	private NumberSprite _mNum;
	
	public static MuBiaoTextWnd getInstance(){
		if(_mInstance == null){
			_mInstance = new MuBiaoTextWnd();
		}
		return _mInstance;
	}
	
	
	private MuBiaoTextWnd(){
		super(UIManager.getInstance().getBgLay());
		this.addActor(new Sprite_m("images/mubiaowenzi.png"));
		_mNum = new NumberSprite(4);
		_mNum.setPosition(160, 0);
		// Touchable.disabled makes scene2d skip this group and its children in hit tests, so
		// touches reach the actors underneath.
		this.setTouchable(Touchable.disabled);
	}
	
	public void setNum(){
		SceneData data = SceneDataManager.getInstance().getCurrentSceneData();
		if(data != null){
			_mNum.setNum(data.threeStarScore);
			this.setPosition(370, 500);
			this.addActor(_mNum);
		}
	}
}
