/*
 * Takes play back to the scene select and through the windows that callers open, checking each by
 * its child names, its private fields and the purchase codes the platform records. The steps run
 * in name order and hand state on. Step 1 ends in the scene select and step 2 ends in play on
 * scene 2. Step 3 sets the scenes it needs and opens each window through press. Step 4 writes the
 * saved data and reads it back.
 */
package com.Velnenor.phonegame;

import static com.Velnenor.phonegame.Game.*;
import static org.junit.Assert.*;

import com.Velnenor.phonegame.UI.menu.MainMenuWnd;
import com.Velnenor.phonegame.UI.wndUI.BackMenuWnd;
import com.Velnenor.phonegame.UI.wndUI.BuyBombWnd;
import com.Velnenor.phonegame.UI.wndUI.BuyClockWnd;
import com.Velnenor.phonegame.UI.wndUI.BuyHammerWnd;
import com.Velnenor.phonegame.UI.wndUI.BuyLoginWnd;
import com.Velnenor.phonegame.UI.wndUI.GameLostWnd;
import com.Velnenor.phonegame.UI.wndUI.GameWinGiftWnd;
import com.Velnenor.phonegame.UI.wndUI.JiaochengWnd;
import com.Velnenor.phonegame.UI.wndUI.LogoWnd;
import com.Velnenor.phonegame.UI.wndUI.PauseWnd;
import com.Velnenor.phonegame.UI.wndUI.ReviveWnd;
import com.Velnenor.phonegame.UI.wndUI.SceneChangeWnd;
import com.Velnenor.phonegame.UI.wndUI.SceneItem;
import com.Velnenor.phonegame.UI.wndUI.UnLockWnd;
import com.Velnenor.phonegame.UI.wndUI.UpgradeWnd;
import com.Velnenor.phonegame.gameState.GameingState;
import com.Velnenor.phonegame.gameState.SceneChangeState;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.NumberSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.display.StarSprite;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Back to the menu, the scene select, the windows callers open and the saved data. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SceneAndWindowTest
{
	@BeforeClass
	public static void startGame() throws Exception
	{
		start();
	}

	static void setState(final Object state) throws Exception
	{
		run(new Runnable()
		{
			public void run()
			{
				GdxGame.getInstance().setGameState((com.Velnenor.plugins.gameState.IGameState) state);
			}
		});
	}

	static Callable<Boolean> inState(final Object state)
	{
		return new Callable<Boolean>()
		{
			public Boolean call()
			{
				return GdxGame.getInstance().getGameState() == state;
			}
		};
	}

	static Actor named(UIWnd wnd, String name) throws Exception
	{
		return wnd.getChildByName(name);
	}

	@Test
	public void step1_topBarMenuContinuesOrGoesToTheSceneSelect() throws Exception
	{
		PlayTest.newGame(1);
		// The top bar's exit button opens BackMenuWnd. Continue closes it and keeps play, while
		// sure ends in the scene select.
		Actor menu = (Actor) field(MainMenuWnd.getInstance(), "_mBtnExit");
		UIWnd back = on(BackMenuWnd::getInstance);
		tap(menu);
		waitShown(back);
		tap(named(back, "btnContinue"));
		until(notShown(back));
		assertSame(GameingState.getInstance(), GdxGame.getInstance().getGameState());
		tap(menu);
		waitShown(back);
		tap(named(back, "btnSure"));
		until(inState(SceneChangeState.getInstance()));
		assertNotNull(on(parent(SceneChangeWnd.getInstance())));
	}

	static SceneItem card(int n) throws Exception
	{
		return (SceneItem) field(SceneChangeWnd.getInstance(), "_mScene" + n);
	}

	static Callable<Boolean> cardsStill()
	{
		return new Callable<Boolean>()
		{
			public Boolean call() throws Exception
			{
				// Cards 1 and 7 stand for the strip, and the page taps below wait until neither
				// has any actions left.
				return !card(1).hasActions() && !card(7).hasActions();
			}
		};
	}

	@Test
	public void step2_sceneSelectShowsScoresLocksPagesAndStartsOrUnlocks() throws Exception
	{
		// With MaxScene at 2, scene 1 at 600 is checked for 2 stars, scene 2 is unlocked and scene
		// 3 is the first locked card.
		run(new Runnable()
		{
			public void run()
			{
				GameValue.scene1Score = 600;
				GameValue.scene2Score = 0;
				GameValue.MaxScene = 2;
			}
		});
		// Step 1 ended in the scene select, so play is entered and left again before the cards are
		// checked.
		setState(GameingState.getInstance());
		setState(SceneChangeState.getInstance());
		assertEquals(600, ((NumberSprite) field(card(1), "_mScore")).getNum());
		assertEquals(2, ((StarSprite) field(card(1), "_mStar")).getStar());
		assertNull(field(card(2), "_mLockBg"));
		assertSame(card(3), ((Actor) field(card(3), "_mLockBg")).getParent());

		// The right button hides card 1 and shows card 5, and the left button undoes it.
		tap((Actor) field(SceneChangeWnd.getInstance(), "_mBtnRight"));
		assertFalse(card(1).isVisible());
		assertTrue(card(5).isVisible());
		until(cardsStill());
		tap((Actor) field(SceneChangeWnd.getInstance(), "_mBtnLeft"));
		assertTrue(card(1).isVisible());
		assertFalse(card(5).isVisible());
		until(cardsStill());

		// A drag below the cards pans the strip.
		run(new Runnable()
		{
			public void run()
			{
				// A 100 px drag to the left, made as two 50 px moves at y 480, must move the
				// window more than 80 px left.
				Gdx.input.getInputProcessor().touchDown(480, 480, 0, Buttons.LEFT);
				Gdx.input.getInputProcessor().touchDragged(430, 480, 0);
				Gdx.input.getInputProcessor().touchDragged(380, 480, 0);
				Gdx.input.getInputProcessor().touchUp(380, 480, 0, Buttons.LEFT);
			}
		});
		assertTrue(SceneChangeWnd.getInstance().getX() < -80);

		// Locked card 3 opens UnLockWnd, whose button records a code and closes the window.
		// Unlocked card 2 then starts play on that scene.
		tap(card(3));
		UIWnd unlock = on(UnLockWnd::getInstance);
		waitShown(unlock);
		tap(named(unlock, "btnUnLock"));
		until(notShown(unlock));
		assertEquals("7#1#400", platform.bought.get(platform.bought.size() - 1));

		tap(card(2));
		until(inState(GameingState.getInstance()));
		assertEquals(2, GameValue.LastScene);
	}

	/** Opens the window, checks its cost image, presses the button and waits for it to close. */
	static void press(final UIWnd wnd, String cost, String button, String code) throws Exception
	{
		run(new Runnable()
		{
			public void run()
			{
				wnd.show();
			}
		});
		waitShown(wnd);
		// The cost image is the child named after the cost minus its last character, so a cost of
		// "ab2" means a child "ab" showing images/ab2.png.
		if (cost != null)
			assertEquals("images/" + cost + ".png", ((Sprite_m) named(wnd, cost.substring(0, cost.length() - 1))).getTextureFilePath());
		// The code must be the first entry after those already recorded, and with no code the list
		// must not grow at all.
		int before = platform.bought.size();
		tap(named(wnd, button));
		until(notShown(wnd));
		if (code != null)
			assertEquals(code, platform.bought.get(before));
		else
			assertEquals(before, platform.bought.size());
	}

	@Test
	public void step3_callerOpenedWindowsShowTheirCostAndAct() throws Exception
	{
		run(new Runnable()
		{
			public void run()
			{
				GameValue.LastScene = 2;
				GameValue.MaxScene = 2;
			}
		});
		// The second call, with 9, must leave mSensitiveVerNum at the 2 from the first call.
		platform.setShowLV(2);
		platform.setShowLV(9);
		assertEquals(2, GameValue.mSensitiveVerNum);
		// Each buy window's sure button records its own code. JiaochengWnd has no cost image and
		// records nothing.
		press(on(BuyBombWnd::getInstance), "lingqu8yuan2", "btnSure", "1#buy#800");
		press(on(BuyClockWnd::getInstance), "lingqu8yuan2", "btnSure", "2#buy#800");
		press(on(BuyHammerWnd::getInstance), "lingqu8yuan2", "btnSure", "3#buy#800");
		press(on(BuyLoginWnd::getInstance), "queding15yuan2", "btnSure", "4#buy#1500");
		press(on(PauseWnd::getInstance), "lingqu10yuan2", "btnSure", "5#buy#1000");
		press(on(UpgradeWnd::getInstance), "lingqu10yuan2", "btnSure", "8#buy#1000");
		press(on(GameWinGiftWnd::getInstance), "lingqu8yuan2", "btnSure", "9#buy#800");
		press(on(ReviveWnd::getInstance), "xiaofei4yuan2", "btnSure", "6#buy#400");
		press(on(JiaochengWnd::getInstance), null, "btnSure", null);
		// A layout child stands where the layout puts it.
		assertEquals(180, named(on(JiaochengWnd::getInstance), "btnSure").getX(), 0);

		// Closing the revive window opens GameLostWnd. With MaxScene at 2, its next button moves
		// LastScene from 2 to 3 and records the unlock code with a #next suffix.
		press(on(ReviveWnd::getInstance), null, "btnClose", null);
		final UIWnd lost = on(GameLostWnd::getInstance);
		waitShown(lost);
		until(shown(field(lost, "_mBtnNext")));
		tap((Actor) field(lost, "_mBtnNext"));
		until(notShown(lost));
		assertEquals(3, GameValue.LastScene);
		assertEquals("7#1#400#next", platform.bought.get(platform.bought.size() - 1));

		// An unlocked next scene gets a new board.
		run(new Runnable()
		{
			public void run()
			{
				// Scene 4 is now unlocked, so next moves to it and the score of 5 set here falls
				// to 0.
				GameValue.MaxScene = 4;
				GameValue.gameScore = 5;
				lost.show();
			}
		});
		until(shown(field(lost, "_mBtnNext")));
		tap((Actor) field(lost, "_mBtnNext"));
		until(notShown(lost));
		assertEquals(4, GameValue.LastScene);
		assertEquals(0, GameValue.gameScore);

		setState(SceneChangeState.getInstance());
		run(new Runnable()
		{
			public void run()
			{
				// From the scene select, LogoWnd's button must enter play with scene 1's score at
				// 0.
				GameValue.scene1Score = 0;
				LogoWnd.getInstance().show();
			}
		});
		tap((Actor) field(LogoWnd.getInstance(), "_mButton"));
		until(inState(GameingState.getInstance()));
	}

	@Test
	public void step4_itemCountsAndSceneScoresSurviveARestart() throws Exception
	{
		run(new Runnable()
		{
			public void run()
			{
				// Each key gets a different value, so a value read from the wrong key fails.
				GameValue.Item_Time_num = 7;
				GameValue.Item_Bow_1 = 8;
				GameValue.Item_Bow_Col = 9;
				GameValue.MaxScene = 5;
				GameValue.scene7Score = 77;
				GameValue.getInstance().savePreferencesData();
			}
		});
		// A fresh Lwjgl3Preferences reads the saved file in prefsDir, so the check does not rely
		// on what the game holds in memory.
		Preferences saved = new Lwjgl3Preferences(new Lwjgl3FileHandle(new File(prefsDir, "MyGameSavaer"), FileType.Absolute));
		assertEquals(7, saved.getInteger("Item_Time_num"));
		assertEquals(8, saved.getInteger("Item_Bow_1"));
		assertEquals(9, saved.getInteger("Item_Bow_Col"));
		assertEquals(5, saved.getInteger("MaxScene"));
		assertEquals(77, saved.getInteger("scene7Score"));
		run(new Runnable()
		{
			public void run()
			{
				// Clearing two values in memory first shows that getPreferencesData reads them
				// back from storage.
				GameValue.Item_Bow_Col = 0;
				GameValue.scene7Score = 0;
				GameValue.getInstance().getPreferencesData();
			}
		});
		assertEquals(9, GameValue.Item_Bow_Col);
		assertEquals(77, GameValue.scene7Score);
	}
}
