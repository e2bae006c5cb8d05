package com.Velnenor.plugins.resource;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

/**
 * A texture made from a Pixmap, which it keeps, so that TextureManager can reload it in place.
 */
public class TextureM extends Texture {

	public TextureM(Pixmap pixmap) {
		super(pixmap);
	}
}
