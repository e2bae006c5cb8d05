/*
 * Shows a row of three star sprites 48 pixels apart, with the filled star image for the first
 * getStar() slots and the empty image for the rest; the constructor starts with three empty stars.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.resource.ResourceManager;

import java.util.ArrayList;

public class StarSprite extends UISprite {
	private int _mStar;
	private ArrayList<Sprite_m> _mSprites;

	public StarSprite() {
		super();
		_mSprites = new ArrayList<Sprite_m>();
		updateShow();
	}

	public int getStar() {
		return _mStar;
	}

	public void setStar(int $v) {
		if ($v != this._mStar) {
			this._mStar = $v;
			updateShow();
		}
	}

	/**
	 * Each refresh returns the previous sprites to ObjPool and takes replacements from it,
	 * creating new ones only when the pool is empty. A value of 3 or more fills every slot, and
	 * zero or a negative value fills none.
	 */
	private void updateShow() {
		for (Sprite_m s : _mSprites) {
			s.remove();
			ObjPool.getInstance().addPool(s);
		}
		_mSprites.clear();
		for (int i = 0; i < 3; i++) {
			Sprite_m sp = ObjPool.getInstance().getObjFromPool(Sprite_m.class);
			if (sp == null) {
				sp = new Sprite_m();
			}
			if (_mStar > i) {
				sp.setTexture(ResourceManager.loadTextureFAssets("images/star.png"));
			} else {
				sp.setTexture(ResourceManager.loadTextureFAssets("images/starb.png"));
			}
			sp.setPosition(i * 48, 0);
			addActor(sp);
			_mSprites.add(sp);
		}
	}

}
