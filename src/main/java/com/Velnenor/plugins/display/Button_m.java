/*
 * Sprite that plays a scale pulse when onTouchDown is called; the pulse runs as scene2d actions
 * during later act calls.
 */
package com.Velnenor.plugins.display;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * A sprite used as a button.
 */
public class Button_m extends Sprite_m {

	public Button_m(String textureFilePath) {
		super(textureFilePath);
	}

	/**
	 * The press pulse the windows use: down to 0.8 and back, 0.1 s each way.
	 */
	public void onTouchDown() {
		addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
	}
}
