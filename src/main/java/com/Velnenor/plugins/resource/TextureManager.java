/*
 * Caches textures per internal asset path, building each from a Pixmap on its first request. A
 * texture can be disposed and removed, or every cached texture can be re-uploaded from its own
 * texture data.
 */
package com.Velnenor.plugins.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import java.util.Collection;
import java.util.HashMap;

public class TextureManager {
	private final HashMap<String, Texture> _mResMap = new HashMap<String, Texture>();

	Texture getTextureFromAssets(final String $resKey) {
		Texture t;
		if (!_mResMap.containsKey($resKey)) {
			t = new Texture(new Pixmap(Gdx.files.internal($resKey)));
			_mResMap.put($resKey, t);
		} else {
			t = _mResMap.get($resKey);
		}
		return t;
	}

	void delTextureByPath(final String $resKey) {
		final Texture t = _mResMap.get($resKey);
		if (t != null) {
			t.dispose();
			_mResMap.remove($resKey);
		}

	}

	/**
	 * The Texture objects stay the same, so references held by sprites remain valid.
	 */
	void reLoad() {
		Collection<Texture> tc = _mResMap.values();
		for (Texture s : tc) {
			s.load(s.getTextureData());
		}
	}

}
