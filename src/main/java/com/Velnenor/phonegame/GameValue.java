/*
 * Global game state kept in static fields: screen size, item counts, level, score, per-scene
 * scores and flags that the game reads and writes. A lazily created singleton owns a libGDX
 * Preferences store. getPreferencesData copies the saved values into the statics, and
 * savePreferencesData writes them back and flushes. Only MaxScene, the three item counts and the
 * seven scene scores are stored.
 */
package com.Velnenor.phonegame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GameValue
{
	public static final String BUY_MODULE_BOMB = "1#buy#800";
	public static final String BUY_MODULE_CLOCK = "2#buy#800";
	public static final String BUY_MODULE_HAMMER = "3#buy#800";
	public static final String BUY_MODULE_LOGIN = "4#buy#1500";
	public static final String BUY_MODULE_LOGIN2 = "4#buy#1000";
	public static final String BUY_MODULE_PAUSE = "5#buy#1000";
	public static final String BUY_MODULE_REVIVE = "6#buy#400";
	public static final String BUY_MODULE_UNLOCK = "7#1#400";
	public static final String BUY_MODULE_UPGRADE = "8#buy#1000";
	public static final String BUY_MODULE_RESULT = "9#buy#800";
	
	public static final int MouseType_Base = 0;
	public static final int MouseType_Bowone = 1;
	public static final int MouseType_Bowcol = 2;
	
	public static float SOUND_VOLUME = 0f;
	
	/**
	 * GdxGame.create overwrites these with the content viewport's world size.
	 */
	public static int GameWidth = 960;
	public static int GameHeight = 540;
	
	public static int CurrentMouseType = MouseType_Base;
	public static int mSensitiveVerNum = 3;

	/**
	 * Maps the level set by setShowLV into the range 1 to 3: 4 gives 1, 5 gives 2, and any other
	 * value, such as the default 3, comes back unchanged.
	 */
	public static int mSensitiveVer() {
		int temp = 0;
		if(mSensitiveVerNum == 4)
		{
			temp = 1;
		}
		else if(mSensitiveVerNum == 5)
		{
			temp = 2;
		}
		else
		{
			temp = mSensitiveVerNum;
		}
		return temp;
	}

	public static int MaxScene = 1;
	public static int LastScene = 1;
	
	public static int Item_Time_num = 5;
	public static int Item_Bow_1 = 5;
	public static int Item_Bow_Col = 5;
	public static int gameLv = 1;
	public static int gameScore = 0;
	public static int gameTotalStep = 0;
	public static int bowShowStep = 0;
	
	/**
	 * GdxGame.onEventCallBack resets this to 4 and also pushes it to the main menu.
	 */
	public static int waitCount = 4;
	
	public static boolean gameOver = false;
	
	public static int scene1Score = 0;
	public static int scene2Score = 0;
	public static int scene3Score = 0;
	public static int scene4Score = 0;
	public static int scene5Score = 0;
	public static int scene6Score = 0;
	public static int scene7Score = 0;
	
	public static int enterSceneNum = 0;
	
	private static GameValue _mInstance;
	
	public static GameValue getInstance()
	{
		if(_mInstance == null)
			_mInstance = new GameValue();
		
		return _mInstance;
	}
	
	private Preferences _mSaver;
	
	/**
	 * Gdx.app must already exist, so getInstance can only be called after the libGDX application
	 * has started.
	 */
	private GameValue()
	{
		_mSaver = Gdx.app.getPreferences("MyGameSavaer");
	}
	
	public void getPreferencesData()
	{
		// A key missing from the store falls back to the second argument, so a first run starts at
		// scene 1 with zero scores.
		MaxScene = _mSaver.getInteger("MaxScene", 1);
		Item_Time_num = _mSaver.getInteger("Item_Time_num", 5);
		Item_Bow_1 = _mSaver.getInteger("Item_Bow_1", 5);
		Item_Bow_Col = _mSaver.getInteger("Item_Bow_Col", 3);
		
		scene1Score = _mSaver.getInteger("scene1Score", 0);
		scene2Score = _mSaver.getInteger("scene2Score", 0);
		scene3Score = _mSaver.getInteger("scene3Score", 0);
		scene4Score = _mSaver.getInteger("scene4Score", 0);
		scene5Score = _mSaver.getInteger("scene5Score", 0);
		scene6Score = _mSaver.getInteger("scene6Score", 0);
		scene7Score = _mSaver.getInteger("scene7Score", 0);
	}
	
	public void savePreferencesData()
	{
		_mSaver.putInteger("MaxScene", MaxScene);
		_mSaver.putInteger("Item_Time_num", Item_Time_num);
		_mSaver.putInteger("Item_Bow_1", Item_Bow_1);
		_mSaver.putInteger("Item_Bow_Col", Item_Bow_Col);
		
		_mSaver.putInteger("scene1Score", scene1Score);
		_mSaver.putInteger("scene2Score", scene2Score);
		_mSaver.putInteger("scene3Score", scene3Score);
		_mSaver.putInteger("scene4Score", scene4Score);
		_mSaver.putInteger("scene5Score", scene5Score);
		_mSaver.putInteger("scene6Score", scene6Score);
		_mSaver.putInteger("scene7Score", scene7Score);
		
		// Without flush, the put calls are not guaranteed to reach storage.
		_mSaver.flush();
	}
	


}
