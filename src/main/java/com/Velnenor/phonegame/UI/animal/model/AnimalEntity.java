/*
 * The animal in one grid cell: a pooled scene2d Group whose pixel position follows its row and
 * column. It holds the animal clip, an optional one-shot effect clip and an IAnimalState. On each
 * frame the effect moves on first, then the clip, then the state. Entities come from create, are
 * placed with init and setId, and return to ObjPool through onEventCallBack.
 */
package com.Velnenor.phonegame.UI.animal.model;

import com.Velnenor.phonegame.AIState.IAnimalState;
import com.Velnenor.phonegame.AIState.IdleState;
import com.Velnenor.phonegame.UI.animal.algorithm.AnimalAttach;
import com.Velnenor.plugins.display.ImageMovieClip;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.IOnGameEnterFrame;
import com.Velnenor.plugins.pool.IPool;
import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class AnimalEntity extends Group implements IPool, IOnGameEnterFrame,IEventCallBack
{
    public static final int MWIDTH = 52;
    public static final int MHEIGHT = 50;

    public static final String ANIMALSTATE_IDLE = "idle";
    public static final String ANIMALSTATE_BOW = "bow";

    /**
     * Marks a bow cell; AnimalAttach neither copies nor excludes a neighbour with this id.
     */
    public static final int BOW_ANIMAL_ID = 10006;

    private IAnimalState _mCurrState;
    public int mCurrentStateIndex;
    private ImageMovieClip _mClip;
    private ImageMovieClip _mEffectClip;

    private int _mCol;
    private int _mRow;
    private int _mTargetCol;
    private int _mTargetRow;
    private int _mId;

    /**
     * Reuses a pooled entity when one exists. Either way the state is set straight to IdleState
     * without calling enter, unlike setCurrState.
     */
    public static AnimalEntity create()
    {
        AnimalEntity obj = ObjPool.getInstance().getObjFromPool(AnimalEntity.class);
        if (obj == null)
            obj = new AnimalEntity();

        obj._mCurrState = IdleState.getInstance();
        obj.mCurrentStateIndex = 101;

        return obj;
    }

    private AnimalEntity()
    {
        this.setWidth(MWIDTH);
        this.setHeight(MHEIGHT);

        _mClip = ImageMovieClip.getImageMovieClip();
        // The clip ignores touches, so the entity itself receives them.
        _mClip.setTouchable(Touchable.disabled);
        this.setTouchable(Touchable.enabled);
    }

    /**
     * Targets start at the current cell, so getMoveDesX and getMoveDesY equal the position until
     * they are changed.
     */
    public void init(int pRow, int pColumn)
    {
        setRow(pRow);
        setCol(pColumn);
        setTargetCol(pColumn);
        setTargetRow(pRow);

        this.addActor(_mClip);
    }

    public void setMovieClipState(String pState)
    {
        _mClip.setState(pState);
    }

    public void setMovieClipLoop(boolean pIsLoop)
    {
        _mClip.setLoop(pIsLoop);
    }

    public boolean isMovieClipEnd()
    {
        if (_mClip != null)
            return _mClip.isEnd();
        return true;
    }
    
    /**
     * Polling this also releases a finished effect: it is detached, put back in the pool and
     * cleared. Returns true when no effect is running.
     */
    public boolean isEffectMovieClipEnd()
    {
        boolean effectEnd = true;
        if (_mEffectClip != null)
        {
        	if (_mEffectClip.isEnd())
        	{
        		_mEffectClip.remove();   
        		ObjPool.getInstance().addPool(_mEffectClip);
        		_mEffectClip = null;     
        	}
        	else
        	{
        		effectEnd = false;
        	}
        }

        return effectEnd;
    }

    public int getId()
    {
        return _mId;
    }

    /**
     * Also re-initialises the clip for the new id in the idle state.
     */
    public void setId(int pId)
    {
        _mId = pId;
        _mClip.init(pId, ANIMALSTATE_IDLE);
    }

    public int getRow()
    {
        return _mRow;
    }

    public void setRow(int pRow)
    {
        _mRow = pRow;
        // Row 3 gives y = 3 × 50 = 150, and column 2 below gives x = 104.
        this.setY(pRow * MHEIGHT);
    }

    public int getCol()
    {
        return _mCol;
    }

    public void setCol(int pColumn)
    {
        _mCol = pColumn;
        this.setX(pColumn * MWIDTH);
    }

    public int getTargetCol()
    {
        return _mTargetCol;
    }

    public void setTargetCol(int pTargetCol)
    {
        _mTargetCol = pTargetCol;
    }

    public int getTargetRow()
    {
        return _mTargetRow;
    }

    public void setTargetRow(int pTargetRow)
    {
        _mTargetRow = pTargetRow;
    }

    /**
     * Pixel destination from the target cell; for example, target row 2 gives 100.
     */
    public float getMoveDesY()
    {
        return _mTargetRow * MHEIGHT;
    }

    public float getMoveDesX()
    {
        return _mTargetCol * MWIDTH;
    }


    /**
     * Exits the old state before entering the new one; setting the current state again does
     * nothing.
     */
    public void setCurrState(IAnimalState value)
    {
        if (_mCurrState != value)
        {
            if (_mCurrState != null)
                _mCurrState.exit(this);

            _mCurrState = value;
            _mCurrState.enter(this);
        }
    }

    public IAnimalState getCurrState()
    {
        return _mCurrState;
    }

    public void onGameEnterFrame(int IT)
    {
        if (_mEffectClip != null)
        {
            _mEffectClip.onGameEnterFrame(IT);
        }

        if (_mClip != null)
        {
            _mClip.onGameEnterFrame(IT);
        }

        if (_mCurrState != null)
        {
            _mCurrState.update(this, IT);
        }
    }

    /**
     * Removes the entity from its parent, then moves the clip back to the origin and cleans it;
     * init adds the clip again when the entity is placed.
     */
    public void objClean()
    {
        this.remove();
        _mClip.setPosition(0, 0);
        _mClip.objClean();
    }
    
    /**
     * Puts a non-looping effect at (26, 25), half of MWIDTH and MHEIGHT, so isEffectMovieClipEnd
     * can later see it end and release it.
     */
    public void playBowEffect()
    {
    	_mEffectClip = ImageMovieClip.getImageMovieClip();
    	_mEffectClip.init(40003, ANIMALSTATE_IDLE);
    	_mEffectClip.setPosition(26, 25);
    	_mEffectClip.setLoop(false);
    	
    	this.addActor(_mEffectClip);
    }
    
    public void playParabolaDieEffect()
    {
    	playParabolaDieEffect(5);
    }
    
    /**
     * Picks powFlash1 to powFlash{pMax}, places it at this cell in the parent and swaps its
     * flashItem for the animal clip; the entity must have a parent.
     */
    public void playParabolaDieEffect(int pMax)
    {
		MovieClip eff = MovieClipManager.getInstance().getMovieClip("powFlash" + AnimalAttach.getInstance().randomNum(1, pMax), false, this);

        eff.setPosition(this.getX(), this.getY());
        eff.swapMcByName("flashItem", _mClip);
        this.getParent().addActor(eff);
		
    }

	/**
	 * Returns the entity to the object pool; this entity is the object handed to getMovieClip in
	 * playParabolaDieEffect.
	 */
	@Override
	public void onEventCallBack(Object pObj)
	{
		ObjPool.getInstance().addPool(this);
	}
}
