/*
 * Screen-level lifecycle, the counterpart of IAnimalState for whole game states.
 */
package com.Velnenor.plugins.gameState;

/**
 * A state GdxGame runs: entered once, updated every frame, exited when another state is set.
 */
public interface IGameState
{
	void gameStateEnter();

	void gameStateUpdate(int delta);

	void gameStateExit();
}
