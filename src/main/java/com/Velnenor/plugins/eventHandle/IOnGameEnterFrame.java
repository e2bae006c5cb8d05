/*
 * Per-frame tick with an int millisecond delta, the same unit the animal states use.
 */
package com.Velnenor.plugins.eventHandle;

/**
 * Ticked once a frame with the milliseconds since the last frame.
 */
public interface IOnGameEnterFrame
{
	void onGameEnterFrame(int IT);
}
