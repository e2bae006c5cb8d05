/*
 * Per-animal behaviour contract; the states shown keep enter and exit empty and do all their work
 * in update.
 */
package com.Velnenor.phonegame.AIState;

import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;

/**
 * One behaviour of an animal. The states are shared singletons; what belongs to one animal lives
 * on AnimalEntity.
 */
public interface IAnimalState
{
	void enter(AnimalEntity ani);

	/**
	 * @param IT milliseconds since the last frame
	 */
	void update(AnimalEntity ani, int IT);

	void exit(AnimalEntity ani);
}
