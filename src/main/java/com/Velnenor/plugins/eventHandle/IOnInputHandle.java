/*
 * Mirrors the touch-down, touch-up and key-down signatures of scene2d's InputListener, so a
 * listener can pass its arguments straight through.
 */
package com.Velnenor.plugins.eventHandle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * The input a UI sprite's listener hands on.
 */
public interface IOnInputHandle
{
	boolean onTouchDown(InputEvent event, float x, float y, int pointer, int button);

	boolean onTouchUp(InputEvent event, float x, float y, int pointer, int button);

	boolean onKeyDown(InputEvent event, int keycode);
}
