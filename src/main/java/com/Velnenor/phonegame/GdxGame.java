/*
 * libGDX entry point that builds two stages, routes input and drives the loop that runs each
 * frame. create stores the singleton, sets up a stretched background stage and an extended content
 * stage filled with UIManager layers, and then enters the login state. Each render advances the
 * timer, passes the elapsed value to the current game state and to the movie clip manager, and
 * then draws the background under the content. Purchases and exit go to the platform interface
 * given to the constructor.
 */
package com.Velnenor.phonegame;

import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.menu.MainMenuWnd;
import com.Velnenor.phonegame.UI.menu.PropMenuWnd;
import com.Velnenor.phonegame.UI.wndUI.ExitWnd;
import com.Velnenor.phonegame.UI.wndUI.SceneChangeWnd;
import com.Velnenor.phonegame.gameState.LoginState;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.gameState.IGameState;
import com.Velnenor.plugins.resource.ResourceManager;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class GdxGame extends ApplicationAdapter implements IEventCallBack
{
	private Stage _mStageBG;
	private Stage _mStageContent;

	private static GdxGame _mInstance;
	
	/**
	 * Returns null until create has run, because create is where the instance is set.
	 */
	public static GdxGame getInstance()
	{
		return _mInstance;
	}

	
	public GdxGame(AbsGdxGameInterface gameInterface)
	{
		_mGameInterface = gameInterface;
	}
	
	private AbsGdxGameInterface _mGameInterface;
	

	@Override
	public void create()
	{
		_mInstance = this;
		
		// Catching BACK keeps the system from closing the app, so the background stage's keyDown
		// can open the exit window instead.
		Gdx.input.setCatchBackKey(true);
		
		_mStageBG = new Stage(new StretchViewport(960, 540))
		{
			@Override
			public boolean keyDown(int keyCode)
			{
				if(keyCode == Keys.BACK)
				{
					ExitWnd.getInstance().show();
				}

				// Returning true marks every key as handled.
				return true;
			}
		};
		
		_mStageContent = new Stage(new ExtendViewport(960, 540));

		_mStageBG.getRoot().setName("StageBg");
		_mStageContent.getRoot().setName("stageContent");
		
		_mStageBG.addActor(UIManager.getInstance().getBgLay());
		_mStageContent.addActor(UIManager.getInstance().getTopLay());
		_mStageContent.addActor(UIManager.getInstance().getTipLay());
		
		InputMultiplexer multiplexer = new InputMultiplexer();
		
		// Content is added first, so its UI receives input before the scene select's gestures and
		// the background stage.
		multiplexer.addProcessor(_mStageContent);
		multiplexer.addProcessor(new GestureDetector(SceneChangeWnd.getInstance()));
		multiplexer.addProcessor(_mStageBG);

		Gdx.input.setInputProcessor(multiplexer);
		// These are copied into GameValue so that code which centres effects, such as revive, uses
		// the content viewport's world size.
		GameValue.GameWidth = (int)_mStageContent.getViewport().getWorldWidth();
		GameValue.GameHeight = (int)_mStageContent.getViewport().getWorldHeight();

		setGameState(LoginState.getInstance());
		
	}

	private IGameState _mCurrentState;

	/**
	 * Setting the current state again does nothing; otherwise the old state exits before the new
	 * one enters.
	 */
	public void setGameState(IGameState gs)
	{
		if (_mCurrentState != gs)
		{
			if (_mCurrentState != null)
			{
				_mCurrentState.gameStateExit();
			}
			_mCurrentState = gs;

			_mCurrentState.gameStateEnter();
		}
	}

	public IGameState getGameState()
	{
		return _mCurrentState;
	}

	@Override
	public void render()
	{
		// The elapsed value IT from the timer is shared by the game state and the movie clips in
		// this frame.
		int IT = TimerManager.getInstance().update();

		if (_mCurrentState != null)
		{
			_mCurrentState.gameStateUpdate(IT);
		}
		
		MovieClipManager.getInstance().update(IT);

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// The background is drawn first so that the content and tip layers appear over it.
		_mStageBG.act();
		_mStageBG.draw();
		_mStageContent.act();
		_mStageContent.draw();

	}
	
	@Override
	public void resize(int width, int height)
	{
		try
		{
			_mStageBG.getViewport().update(width, height);
			_mStageContent.getViewport().update(width, height);
			// Textures are reloaded after the viewports are updated on each resize.
			ResourceManager.getInstance().reloadTexture();
		}
		catch (Exception e)
		{
			
		}
	}

	
	@Override
	public void dispose()
	{
		_mStageBG.dispose();
		_mStageContent.dispose();
	}

	public void exitGame()
	{
		_mGameInterface.exitGame();
	}
	
	public void BuyItem(String buyCode)
	{
		// Without a platform interface the purchase is not forwarded, but the code is still
		// printed.
		if(_mGameInterface != null)
			_mGameInterface.buyItem(buyCode);
		System.out.println(buyCode);
	}
	
	private final void revive()
	{
		MovieClip eff = MovieClipManager.getInstance().getMovieClip("fuhuoMC", false, this);
		eff.setPosition(GameValue.GameWidth * 0.5f, GameValue.GameHeight * 0.5f);
		UIManager.getInstance().getTipLay().addActor(eff);
		ResourceManager.loadSoundFAssets("audio/feidielaile.mp3").play(GameValue.SOUND_VOLUME);
	}
	
	private void addItem(int itemid, int count)
	{
		if(count > 0)
		{
			switch (itemid)
			{
			case 1:	
				GameValue.Item_Bow_Col += count;
				PropMenuWnd.getInstance().updateItemCount(1, GameValue.Item_Bow_Col);
				break;
			case 2:
				GameValue.Item_Time_num += count;
				PropMenuWnd.getInstance().updateItemCount(2, GameValue.Item_Time_num);
				break;
			case 3:
				GameValue.Item_Bow_1 += count;
				PropMenuWnd.getInstance().updateItemCount(3, GameValue.Item_Bow_1);
				break;
			}
		}
	}

	@Override
	public void onEventCallBack(Object obj)
	{
		// Called back by the fuhuoMC clip that revive creates; it restores the wait count to 4,
		// shows it in the main menu and clears both game-over flags.
		GameValue.waitCount = 4;
		MainMenuWnd.getInstance().updateStep(GameValue.waitCount);
		GameValue.gameOver = false;
		AnimalGrid.getInstance().mIsShowGameOver = false;
	}

}
