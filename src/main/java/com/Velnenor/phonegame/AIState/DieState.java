/*
 * Death state for an animal: on entry it plays a one-shot bow clip and a falling effect, and each
 * update waits for both clips to finish before handing the animal to the idle state.
 */
package com.Velnenor.phonegame.AIState;

import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;

//受到攻击，然后死亡
public class DieState implements IAnimalState
{

	private static DieState _instance;
	
	public static DieState getInstance()
	{
		if(_instance == null)
		{
			_instance = new DieState();
		}
		
		return _instance;
	}
	
	private DieState()
	{
		
	}

	@Override
	public void enter(AnimalEntity ani)
	{
		ani.setMovieClipLoop(false);
		ani.setMovieClipState(AnimalEntity.ANIMALSTATE_BOW);
		ani.mCurrentStateIndex = 201;
		ani.playBowEffect();
		ani.playParabolaDieEffect();	//自由落体
	}

	@Override
	public void update(AnimalEntity ani, int IT)
	{
		// Both clips must have ended, so the switch to idle waits for whichever one finishes
		// later.
		if(ani.isMovieClipEnd())
		{
			if(ani.isEffectMovieClipEnd())
			{
				ani.setCurrState(IdleState.getInstance());
				ani.mCurrentStateIndex = 202;
			}
			
		}
	}

	@Override
	public void exit(AnimalEntity ani)
	{

		
	}

}
