package com.Velnenor.phonegame.UI.animal.data;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.animal.algorithm.AnimalAttach;

public class LevelDataManager
{
    private static LevelDataManager _mInstance;

    public static LevelDataManager getInstance()
    {
        if (_mInstance == null)
            _mInstance = new LevelDataManager();
        return _mInstance;
    }

    private LevelDataManager()
    {
    }

    private int _mCurrLevel = 0;
	private int _mNextScore = 0;

    /**
     * Running total of level scores. Entering level 1 resets it, and each level's share is added
     * once, so repeated calls return the same value until gameLv changes.
     */
    public int getNextLevelScore()
    {
        if (GameValue.gameLv == 1 && _mCurrLevel != 1)
        {
            _mCurrLevel = 0;
            _mNextScore = 0;
        }

        if (_mCurrLevel != GameValue.gameLv)
        {
            _mCurrLevel = GameValue.gameLv;
            _mNextScore += getLevelScore(GameValue.gameLv);
        }

        return _mNextScore;
    }

    private int getLevelScore(int pLevel)
    {
        // Cube of level+3, plus 17, plus 1..10. Level 1 gives 64+17+1..10 = 82..91.
        int freeScore = (pLevel + 3) * (pLevel + 3) * (pLevel + 3);
        return freeScore + 17 + AnimalAttach.getInstance().randomNum(1, 10);
    }
}
