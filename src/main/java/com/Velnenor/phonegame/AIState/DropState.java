/*
 * Falling state: each frame update lowers the animal at a fixed speed until it would reach the
 * target height, then gives it the target row, sets it idle and raises the grid's left-move flag.
 */
package com.Velnenor.phonegame.AIState;

import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;

//掉落到目标行
public class DropState implements IAnimalState
{
	/**
	 * Pixels per millisecond.
	 */
	private static final float SPEED = 0.6f;

	private static DropState _instance;

	public static DropState getInstance()
	{
		if(_instance == null)
		{
			_instance = new DropState();
		}
		return _instance;
	}

	private DropState()
	{
	}

	@Override
	public void enter(AnimalEntity ani)
	{
	}

	/**
	 * Moves down to the target row; there it takes the row, rests, and lets a waiting left move
	 * start.
	 */
	@Override
	public void update(AnimalEntity ani, int IT)
	{
		// At 0.6 pixels per millisecond, a 16 ms frame lowers the animal 9.6 pixels.
		float y = ani.getY() - SPEED * IT;
		if(y > ani.getMoveDesY())
		{
			ani.setY(y);
		}
		else
		{
			ani.setRow(ani.getTargetRow());
			ani.setCurrState(IdleState.getInstance());
			AnimalGrid.getInstance().mIsUpdateLeft = true;
		}
	}

	@Override
	public void exit(AnimalEntity ani)
	{
	}
}
