/*
 * Drives the started game through its first screens, reading state from private fields by name and
 * from the calls that platform records. The tests depend on one another. NAME_ASCENDING with the
 * menu1 to menu4 prefixes fixes their order, and each picks up where the last left the menu.
 * Because menu4 leaves the main menu for play, a test sorted after it would no longer find the
 * main menu.
 */
package com.Velnenor.phonegame;

import static com.Velnenor.phonegame.Game.*;
import static org.junit.Assert.*;

import com.Velnenor.phonegame.UI.wndUI.ExitWnd;
import com.Velnenor.phonegame.UI.wndUI.LoadingWnd;
import com.Velnenor.phonegame.UI.wndUI.LoginBgWnd;
import com.Velnenor.phonegame.UI.wndUI.LogoWnd;
import com.Velnenor.phonegame.UI.wndUI.Mall;
import com.Velnenor.phonegame.UI.animal.data.SceneDataManager;
import com.Velnenor.phonegame.gameState.GameingState;
import com.Velnenor.phonegame.gameState.LoginState;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Start-up, the main menu's shop and exit prompt, then its start into play. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainMenuTest
{
	@BeforeClass
	public static void startGame() throws Exception
	{
		start();
	}

	@Test
	public void menu1_startUpPreloadsAndReachesTheMainMenu() throws Exception
	{
		// Start-up counts as done once the loading window's _mIsInit field turns true, and the
		// checks below assume that point has passed.
		until(new Callable<Boolean>()
		{
			public Boolean call() throws Exception
			{
				return (Boolean) field(LoadingWnd.getInstance(), "_mIsInit");
			}
		});
		assertTrue(on(new Callable<Boolean>()
		{
			public Boolean call() throws Exception
			{
				return GdxGame.getInstance().getGameState() == LoginState.getInstance()
						&& LoginBgWnd.getInstance().getParent() != null
						&& SceneDataManager.getInstance().getSceneData(7) != null
						&& field(LogoWnd.class, null, "_mInstance") != null;
			}
		}));
	}

	@Test
	public void menu2_shopButtonsBuyOneToTenAndBackCloses() throws Exception
	{
		tap((Actor) field(LoginBgWnd.getInstance(), "_mBtnMall"));
		assertNotNull(on(parent(Mall.getInstance())));
		// Cleared first so that only the ten taps below are in the list, in tap order, with button
		// n giving the code "n".
		platform.bought.clear();
		for (int i = 1; i <= 10; i++)
			tap((Actor) field(Mall.getInstance(), "_mBtnPay" + i));
		assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10"), platform.bought);
		tap((Actor) field(Mall.getInstance(), "_mBtnExit"));
		assertNull(on(parent(Mall.getInstance())));
	}

	@Test
	public void menu3_exitPromptContinuesOrExits() throws Exception
	{
		tap((Actor) field(LoginBgWnd.getInstance(), "_mBtnExit"));
		waitShown(ExitWnd.getInstance());
		tap(ExitWnd.getInstance().getChildByName("btnContinue"));
		assertNull(on(parent(ExitWnd.getInstance())));
		// The Back key goes straight to the current input processor, so the prompt must open from
		// it just as it does from the exit button.
		run(new Runnable()
		{
			public void run()
			{
				Gdx.input.getInputProcessor().keyDown(Keys.BACK);
			}
		});
		waitShown(ExitWnd.getInstance());
		tap(ExitWnd.getInstance().getChildByName("btnSure"));
		// Sure records exactly one exit on the platform and also closes the prompt.
		assertEquals(1, platform.exits);
		assertNull(on(parent(ExitWnd.getInstance())));
	}

	@Test
	public void menu4_startEntersPlayOnTheLastScene() throws Exception
	{
		tap((Actor) field(LoginBgWnd.getInstance(), "_mBtnStart"));
		assertSame(GameingState.getInstance(), on(new Callable<Object>()
		{
			public Object call()
			{
				return GdxGame.getInstance().getGameState();
			}
		}));
		assertNull(on(parent(LoginBgWnd.getInstance())));
		waitMenus();
	}
}
