/*
 * Resting state: all three calls do nothing, so the animal stays put until another state is set;
 * the drop and left-move states switch to it on arrival.
 */
package com.Velnenor.phonegame.AIState;

import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;

//静止
public class IdleState implements IAnimalState
{
	private static IdleState _instance;

	public static IdleState getInstance()
	{
		if(_instance == null)
		{
			_instance = new IdleState();
		}
		return _instance;
	}

	private IdleState()
	{
	}

	@Override
	public void enter(AnimalEntity ani)
	{
	}

	@Override
	public void update(AnimalEntity ani, int IT)
	{
	}

	@Override
	public void exit(AnimalEntity ani)
	{
	}
}
