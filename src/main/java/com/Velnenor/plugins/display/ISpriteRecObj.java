/*
 * updateRectangle refreshes the bounds that getRectangle then hands out.
 */
package com.Velnenor.plugins.display;

import com.badlogic.gdx.math.Rectangle;

/**
 * A display object whose bounds its UISprite parent merges into its own.
 */
public interface ISpriteRecObj
{
	void updateRectangle();

	Rectangle getRectangle();
}
