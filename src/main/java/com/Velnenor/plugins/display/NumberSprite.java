/*
 * Shows an integer as a row of digit images: each change of value through setNum sends the
 * previous digit sprites back to ObjPool and lays out new ones left to right. _mType picks which
 * family of image files the digits come from. A new spacing from setSpace is used the next time
 * setNum changes the value.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.resource.ResourceManager;

import java.util.ArrayList;

/**
 * 组合数字对象， 显示数字 可以添加空格
 */
public class NumberSprite extends UISprite {

	private int _mType;
	private int _mNum;
	private float _mSpace;
	private ArrayList<Sprite_m> _mSprites;

	public NumberSprite(int type) {
		this(type, 0);
	}

	/**
	 * @param space
	 *            数字间隙
	 */
	public NumberSprite(int type, float space) {
		this._mSpace = space;
		this._mType = type;

		_mSprites = new ArrayList<Sprite_m>();
		// The constructor draws the starting value 0 at once.
		updateShow();
	}

	public int getNum() {
		return _mNum;
	}

	public void setNum(int num) {
		// Setting the same value again does not rebuild the sprites.
		if (_mNum != num) {
			_mNum = num;
			updateShow();
		}
	}

	private void updateShow() {

		// 清理之前的显示对象
		for (Sprite_m sprite : _mSprites) {
			sprite.remove();
			ObjPool.getInstance().addPool(sprite);
		}
		_mSprites.clear();

		// Each character becomes one image, so -12 gives three images, the first for the '-'
		// character.
		String numStr = Integer.toString(_mNum);
		char[] charArr = numStr.toCharArray();
		Sprite_m obj;
		int xx = 0;// 第一个显示对象 x = 0
		for (int i = 0; i < charArr.length; i++) {
			obj = ObjPool.getInstance().getObjFromPool(Sprite_m.class);
			if (obj == null) {
				obj = new Sprite_m();
			}
			obj.setTexture(ResourceManager
					.loadTextureFAssets(getAssetUrl(charArr[i])));
			obj.setPosition(xx, 0);
			// Each digit starts at the previous x plus its width and the gap: widths of 20 with a
			// gap of 2 give x = 0, 22 and 44.
			xx += obj.getWidth() + _mSpace;
			_mSprites.add(obj);
			addActor(obj);
		}
	}

	private String getAssetUrl(char n) {
		String s;
		switch (_mType) {
		case 1:
			s = "images/num/a" + n + ".png";
			break;
		case 2:
			s = "images/num/" + n + ".png";
			break;
		case 3:
			s = "images/num/+" + n + ".png";
			break;
		case 4:
			s = "images/num/z" + n + ".png";
			break;
		case 5:
			s = "images/num/d" + n + ".png";
			break;
		// Unknown types use the same path as type 2.
		default:
			s = "images/num/" + n + ".png";
			break;
		}
		return s;
	}

	public float getSpace() {
		return _mSpace;
	}

	public void setSpace(float space) {
		this._mSpace = space;
	}

}
