/*
 * One scene card: its picture, a score icon and number, a star rating for every scene except 7,
 * and a lock overlay while the scene is locked. The card's name, scene plus id, is what
 * SceneChangeWnd.tap parses to find the scene. updateScore shows the score and picks 0 to 3 stars
 * from that scene's thresholds in SceneDataManager.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.UI.animal.data.SceneData;
import com.Velnenor.phonegame.UI.animal.data.SceneDataManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.NumberSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.display.StarSprite;
import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class SceneItem extends UISprite{

	private Sprite_m _mBg;
	private Sprite_m _mLockBg;
	private Sprite_m _mIcon;
	private NumberSprite _mScore;
	private StarSprite _mStar;
	
	private int _mSceneId;
	
	public SceneItem(int sceneId){
		_mSceneId = sceneId;
		_mBg = new Sprite_m("images/scene/scene"+sceneId+".png");
		// Every child is made untouchable so hits land on the card itself, which SceneChangeWnd
		// matches by reference.
		_mBg.setTouchable(Touchable.disabled);
		_mIcon = new Sprite_m("images/fen.png");
		_mIcon.setTouchable(Touchable.disabled);
		_mScore = new NumberSprite(1,-5);
		_mScore.setTouchable(Touchable.disabled);
		_mStar = new StarSprite();
		_mStar.setTouchable(Touchable.disabled);
		this.setName("scene"+sceneId);
		addActor(_mBg);
		addActor(_mIcon);
		addActor(_mScore);
		switch(sceneId){
		// Scene 7 uses a different layout and never adds the star sprite, though updateScore still
		// sets its rating.
		case 7:
			_mIcon.setPosition(68, 100);
			_mScore.setPosition(30, 68);
			break;
		default:
			_mIcon.setPosition(20, 60);
			_mScore.setPosition(72, 68);
			_mStar.setPosition(20, 110);
			addActor(_mStar);
			break;
		}
		// Centring the origin makes the press animation's scaleTo shrink the card around its
		// middle.
		this.setOrigin(mRec.width *0.5f , mRec.height *0.5f);
	}
	
	public void updateScore(int score){
		_mScore.setNum(score);
		updateStarShow(SceneDataManager.getInstance().getSceneData(_mSceneId),score);
	}
	
	public void setUnLock(boolean isUnLock){
		if(isUnLock){
			if(_mLockBg != null){
				_mLockBg.remove();
				// The removed overlay goes back to ObjPool and the field is cleared, so the next
				// lock takes a sprite from the pool.
				ObjPool.getInstance().addPool(_mLockBg);
				_mLockBg = null;
			}
		}else{
			if(_mLockBg == null){
				_mLockBg = ObjPool.getInstance().getObjFromPool(Sprite_m.class);
			}
			if(_mLockBg == null){
				_mLockBg = new Sprite_m();
			}
			_mLockBg.setTexture("images/scene/scene"+_mSceneId+"huihua.png");
			_mLockBg.setTouchable(Touchable.disabled);
			// scene2d's addActor first detaches an actor from its current parent, so re-adding an
			// overlay already on this card moves it to the top instead of duplicating it.
			addActor(_mLockBg);
		}
	}
	
	private void updateStarShow(SceneData sdata,int score){
		// Each threshold must be exceeded: with star scores of 100, 200 and 300, a score of 300
		// gives two stars and 301 gives three.
		if(score > sdata.threeStarScore){
			_mStar.setStar(3);
		}else if(score > sdata.twoStarScore){
			_mStar.setStar(2);
		}else if(score > sdata.oneStarScore){
			_mStar.setStar(1);
		}else{
			_mStar.setStar(0);
		}
	}
}
