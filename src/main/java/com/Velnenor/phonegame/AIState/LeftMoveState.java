/*
 * Sliding state: each frame update steps the animal towards its target x at a fixed speed, in
 * either direction. Once the remaining gap fits in one step, it gives the animal the target column
 * and sets it idle.
 */
package com.Velnenor.phonegame.AIState;

import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;

//移动到目标列
public class LeftMoveState implements IAnimalState
{
	/**
	 * Pixels per millisecond.
	 */
	private static final float SPEED = 0.6f;

	private static LeftMoveState _instance;

	public static LeftMoveState getInstance()
	{
		if(_instance == null)
		{
			_instance = new LeftMoveState();
		}
		return _instance;
	}

	private LeftMoveState()
	{
	}

	@Override
	public void enter(AnimalEntity ani)
	{
	}

	/**
	 * Moves towards the target column, left or right, then takes the column and rests.
	 */
	@Override
	public void update(AnimalEntity ani, int IT)
	{
		float left = ani.getMoveDesX() - ani.getX();
		float step = SPEED * IT;
		// Comparing the gap with the step stops the animal instead of stepping past the target.
		if(Math.abs(left) > step)
		{
			ani.setX(ani.getX() + Math.signum(left) * step);
		}
		else
		{
			ani.setCol(ani.getTargetCol());
			ani.setCurrState(IdleState.getInstance());
		}
	}

	@Override
	public void exit(AnimalEntity ani)
	{
	}
}
