/*
 * Plays the board through the running game. Each test starts scene 1 fresh with newGame, then
 * fixes animal ids with checker and setId so that a tap's outcome is known. It then taps, waits
 * for the board to settle and reads the columns, score, step count and saved preferences. The
 * board maps column keys to columns and each column maps row keys to animals, so colSize counts a
 * column's animals and gives 0 for a column that is gone. All tests share the game's static state,
 * which is why each begins with newGame.
 */
package com.Velnenor.phonegame;

import static com.Velnenor.phonegame.Game.*;
import static org.junit.Assert.*;

import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.animal.data.LevelDataManager;
import com.Velnenor.phonegame.UI.animal.model.AnimalColData;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;
import com.Velnenor.phonegame.UI.menu.MainMenuWnd;
import com.Velnenor.phonegame.UI.menu.PropMenuWnd;
import com.Velnenor.phonegame.UI.wndUI.GameBG;
import com.Velnenor.phonegame.UI.wndUI.GameLost7Wnd;
import com.Velnenor.phonegame.UI.wndUI.GameWinWnd;
import com.Velnenor.phonegame.UI.wndUI.MuBiaoTextWnd;
import com.Velnenor.phonegame.gameState.GameingState;
import com.Velnenor.phonegame.gameState.SceneChangeState;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.NumberSprite;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

/** The board and the rules of play, tapped through the running game. */
public class PlayTest
{
	@BeforeClass
	public static void startGame() throws Exception
	{
		start();
	}

	/** Enters play on the scene as the scene select does, and waits for the board and menus to settle. */
	static void newGame(final int scene) throws Exception
	{
		// Going through SceneChangeState first makes the switch to GameingState a real state
		// change even when a test is already in play.
		run(new Runnable()
		{
			public void run()
			{
				GameValue.LastScene = scene;
				GdxGame.getInstance().setGameState(SceneChangeState.getInstance());
				GdxGame.getInstance().setGameState(GameingState.getInstance());
			}
		});
		waitIdle();
		waitMenus();
	}

	static AnimalEntity animal(final int row, final int col) throws Exception
	{
		return on(new Callable<AnimalEntity>()
		{
			public AnimalEntity call() throws Exception
			{
				return board().getAnimal(row, col);
			}
		});
	}

	/** Gives the board two animals in a checker pattern, so that no two neighbours match. */
	static void checker() throws Exception
	{
		run(new Runnable()
		{
			public void run()
			{
				try
				{
					// Ids alternate with the parity of row plus column. (0,14) sums to 14, even,
					// and gets 10001, while its neighbours (0,13) and (1,14) are odd and get
					// 10002. A test can then set a few ids by hand to build the only group on the
					// board.
					for (AnimalColData col : board().values())
						for (AnimalEntity a : col.values())
							a.setId(10001 + (a.getRow() + a.getCol()) % 2);
				}
				catch (Exception e)
				{
					throw new RuntimeException(e);
				}
			}
		});
	}

	static void setId(int row, int col, final int id) throws Exception
	{
		final AnimalEntity a = animal(row, col);
		run(new Runnable()
		{
			public void run()
			{
				a.setId(id);
			}
		});
	}

	static void tapAndSettle(int row, int col) throws Exception
	{
		tap(animal(row, col));
		waitIdle();
	}

	static int savedInt(final String key) throws Exception
	{
		return on(new Callable<Integer>()
		{
			public Integer call()
			{
				return Gdx.app.getPreferences("MyGameSavaer").getInteger(key, -1);
			}
		});
	}

	static int colSize(int col) throws Exception
	{
		AnimalColData data = board().get(col);
		return data == null ? 0 : data.size();
	}

	@Test
	public void playScreenStartsWithFourFullColumnsAtTheRight() throws Exception
	{
		newGame(1);
		// Columns 11 to 14 are the four rightmost of 15, and the grid x below works out to 960 -
		// 780 - 3 = 177.
		assertEquals(Arrays.asList(11, 12, 13, 14), new ArrayList<Integer>(board().keySet()));
		// 15 columns of 52 px end 3 px short of the right edge.
		assertEquals(960 - 15 * 52 - 3, AnimalGrid.getInstance().getX(), 0);
		for (int col = 11; col <= 14; col++)
			assertEquals(9, colSize(col));
		// Four taps are left before a new column arrives, and the next test counts down from here.
		assertEquals(4, GameValue.waitCount);
		assertEquals(1, GameValue.gameLv);
		assertEquals(0, GameValue.gameScore);
		for (Actor shown : new Actor[] { GameBG.getInstance(), AnimalGrid.getInstance(), MainMenuWnd.getInstance(),
				PropMenuWnd.getInstance(), MuBiaoTextWnd.getInstance() })
			assertNotNull(on(parent(shown)));
	}

	@Test
	public void aGroupDiesAndDropsALoneTapOnlyUsesAStepAndNoStepsBringAColumn() throws Exception
	{
		newGame(1);
		checker();
		// (0,13), (0,14) and (1,14) now form the only group: two animals in column 14 and one in
		// column 13.
		setId(0, 13, 10003);
		setId(0, 14, 10003);
		setId(1, 14, 10003);
		AnimalEntity top14 = animal(8, 14);
		// The group's three animals go, so columns 14 and 13 drop to 7 and 8 and the top of column
		// 14 falls from row 8 to row 6. The score rises by one per animal to 3, and the tap uses
		// one of the four steps.
		tapAndSettle(0, 14);
		assertEquals(7, colSize(14));
		assertEquals(8, colSize(13));
		assertEquals(9, colSize(12));
		assertSame(top14, animal(6, 14));
		assertEquals(3, GameValue.gameScore);
		assertEquals(3, GameValue.waitCount);

		// A lone animal does not die but still costs a step, so 36 - 3 = 33 animals remain.
		tapAndSettle(8, 11);
		assertEquals(3, GameValue.gameScore);
		assertEquals(2, GameValue.waitCount);
		assertEquals(33, board().getAllAnimalCount());
		AnimalEntity top11 = animal(8, 11);
		// These two taps use the last two steps. At 0, a full column enters at key 14, the others
		// shift one key left (11 becomes 10), and the step count returns to 4.
		tapAndSettle(7, 11);
		tapAndSettle(6, 11);
		assertEquals(Arrays.asList(10, 11, 12, 13, 14), new ArrayList<Integer>(board().keySet()));
		assertSame(top11, animal(8, 10));
		assertEquals(9, colSize(14));
		assertEquals(4, GameValue.waitCount);
	}

	@Test
	public void aBowAnimalClearsItsRow() throws Exception
	{
		newGame(1);
		checker();
		// No neighbour matches, so the tap on the bow animal clears all of row 4. Each of the four
		// columns loses one animal, the animal above falls into row 4, and the score rises by 4.
		setId(4, 12, AnimalEntity.BOW_ANIMAL_ID);
		AnimalEntity above = animal(5, 13);
		tap(animal(4, 12));
		// Checked before waitIdle, while the row clip is still attached during the clear.
		assertNotNull(on(parent((Actor) field(AnimalGrid.getInstance(), "_mRowBowClip"))));
		waitIdle();
		for (int col = 11; col <= 14; col++)
			assertEquals(8, colSize(col));
		assertSame(above, animal(4, 13));
		assertEquals(4, GameValue.gameScore);
	}

	@Test
	public void itemsClearOneOrAColumnAddStepsAndAreSaved() throws Exception
	{
		newGame(1);
		checker();
		run(new Runnable()
		{
			public void run()
			{
				// One of each item, so each can be used once below.
				GameValue.Item_Bow_1 = 1;
				GameValue.Item_Bow_Col = 1;
				GameValue.Item_Time_num = 1;
			}
		});
		Actor hammer = (Actor) field(PropMenuWnd.getInstance(), "_mBtnHammer");
		Actor bomb = (Actor) field(PropMenuWnd.getInstance(), "_mBtnBomb");
		Actor clock = (Actor) field(PropMenuWnd.getInstance(), "_mBtnClock");
		tap(hammer);
		assertEquals(GameValue.MouseType_Bowone, GameValue.CurrentMouseType);
		tap(hammer);
		assertEquals(GameValue.MouseType_Base, GameValue.CurrentMouseType);
		// The first two taps toggle hammer mode on and off, and this third one arms it for the
		// row-3 group below.
		tap(hammer);
		setId(3, 12, 10004);
		setId(3, 13, 10004);
		setId(3, 14, 10004);
		// In hammer mode only the tapped animal goes, not its three-animal group, giving columns
		// of 9, 8 and 9. The used hammer leaves 0 both in memory and in the saved preferences, and
		// the mode returns to Base.
		tapAndSettle(3, 13);
		assertEquals(Arrays.asList(9, 8, 9), Arrays.asList(colSize(12), colSize(13), colSize(14)));
		assertEquals(0, GameValue.Item_Bow_1);
		assertEquals(0, savedInt("Item_Bow_1"));
		assertEquals(GameValue.MouseType_Base, GameValue.CurrentMouseType);
		// With no hammer left, the button no longer arms the mode.
		tap(hammer);
		assertEquals(GameValue.MouseType_Base, GameValue.CurrentMouseType);

		tap(bomb);
		assertEquals(GameValue.MouseType_Bowcol, GameValue.CurrentMouseType);
		// The column item removes all of column 12, and the remaining keys 11, 13 and 14 keep
		// their places.
		tap(animal(0, 12));
		assertNotNull(on(parent((Actor) field(AnimalGrid.getInstance(), "_mColBowClip"))));
		waitIdle();
		assertEquals(Arrays.asList(11, 13, 14), new ArrayList<Integer>(board().keySet()));
		assertEquals(0, savedInt("Item_Bow_Col"));

		// The hammer and column uses each cost a step, 4 - 2 = 2, and the clock then adds 5 for 7.
		assertEquals(2, GameValue.waitCount);
		tap(clock);
		assertEquals(7, GameValue.waitCount);
		assertEquals(0, savedInt("Item_Time_num"));
		run(new Runnable()
		{
			public void run()
			{
				GameValue.Item_Time_num = 1;
			}
		});
		// A second clock at 7 steps leaves both the step count and the item count as they were.
		tap(clock);
		assertEquals(7, GameValue.waitCount);
		assertEquals(1, GameValue.Item_Time_num);
	}

	/** A purchase on the game's side: the bought count rises, shows on the item menu and is saved. */
	@Test
	public void boughtItemsRaiseTheCountShowItAndSave() throws Exception
	{
		newGame(1);
		run(new Runnable()
		{
			public void run()
			{
				GameValue.Item_Bow_1 = 1;
				// Adding 8 and then 0 to the 1 set above gives 9, so the call with 0 must leave
				// the count unchanged.
				platform.addItem(AbsGdxGameInterface.ITEM_ID_One, 8);
				platform.addItem(AbsGdxGameInterface.ITEM_ID_One, 0);
			}
		});
		assertEquals(9, GameValue.Item_Bow_1);
		assertEquals(9, savedInt("Item_Bow_1"));
		// The count shows on the hammer button's NumberSprite, read through its private
		// _mItemCount.
		assertEquals(9, ((NumberSprite) field(field(PropMenuWnd.getInstance(), "_mBtnHammer"), "_mItemCount")).getNum());
	}

	@Test
	public void theNextLevelsScoreRaisesTheLevel() throws Exception
	{
		newGame(1);
		checker();
		setId(0, 13, 10003);
		setId(0, 14, 10003);
		run(new Runnable()
		{
			public void run()
			{
				// Level 1 needs 82 to 91.
				GameValue.gameScore = 89;
			}
		});
		// The level-1 target stays the same from one erase to the next.
		assertTrue(on(new Callable<Boolean>()
		{
			public Boolean call()
			{
				// All 21 reads must agree. The tap below then lifts 89 by 2 for its two animals to
				// 91, the top of the range, which any target in it reaches.
				int first = LevelDataManager.getInstance().getNextLevelScore();
				for (int i = 0; i < 20; i++)
					if (LevelDataManager.getInstance().getNextLevelScore() != first)
						return false;
				return true;
			}
		}));
		tapAndSettle(0, 14);
		assertEquals(2, GameValue.gameLv);
	}

	/** Reaches the three-star score of scene 1 and waits for the result window's buttons. */
	static UIWnd win() throws Exception
	{
		// The two-animal group lifts 998 to 1000, which the test takes to be scene 1's three-star
		// score. The method returns only once the next button shows.
		checker();
		setId(0, 13, 10003);
		setId(0, 14, 10003);
		run(new Runnable()
		{
			public void run()
			{
				GameValue.gameScore = 998;
			}
		});
		tap(animal(0, 14));
		final GameWinWnd wnd = on(GameWinWnd::getInstance);
		until(shown(field(wnd, "_mBtnNext")));
		return wnd;
	}

	@Test
	public void winRollsTheScoreSavesUnlocksAndRestartsOrGoesNext() throws Exception
	{
		newGame(1);
		UIWnd wnd = win();
		assertEquals(1000, GameValue.gameScore);
		assertEquals(1000, ((NumberSprite) field(wnd, "_mScore")).getNum());
		assertEquals(1000, savedInt("scene1Score"));
		assertTrue(savedInt("MaxScene") >= 2);
		// Restart rebuilds scene 1 with a score of 0 and four full columns of 9, which makes 36
		// animals.
		tap((Actor) field(wnd, "_mBtnReStart"));
		until(notShown(wnd));
		waitIdle();
		assertEquals(0, GameValue.gameScore);
		assertEquals(36, board().getAllAnimalCount());

		wnd = win();
		tap((Actor) field(wnd, "_mBtnNext"));
		until(notShown(wnd));
		waitIdle();
		assertEquals(2, GameValue.LastScene);
		assertEquals(0, GameValue.gameScore);
	}

	@Test
	public void aColumnPastTheLeftEdgeEndsTheGame() throws Exception
	{
		newGame(1);
		// Each round leaves one step and taps the top animal of the rightmost column, so every tap
		// brings in a new column and shifts the rest left. The 40 rounds bound the loop in case
		// the game never ends.
		for (int i = 0; i < 40 && !GameValue.gameOver; i++)
		{
			run(new Runnable()
			{
				public void run()
				{
					GameValue.waitCount = 1;
				}
			});
			AnimalColData last = board().lastEntry().getValue();
			tapAndSettle(last.lastKey(), board().lastKey());
		}
		assertTrue(GameValue.gameOver);
		final UIWnd lost = on(GameLost7Wnd::getInstance);
		waitShown(lost);
		AnimalGridData b = board();
		// At the end the board holds 15 columns, keys 0 to 14, the width measured in the first
		// test. The cliff list and the background's _mSign are empty, and the score so far is
		// saved for scene 1.
		assertEquals(15, b.size());
		assertEquals(0, (int) b.firstKey());
		assertTrue(((ArrayList<?>) field(AnimalGrid.getInstance(), "_mDieInCliffList")).isEmpty());
		assertNull(field(GameBG.getInstance(), "_mSign"));
		assertEquals(GameValue.gameScore, savedInt("scene1Score"));
		until(shown(field(lost, "_mBtnBackMenu")));
		tap((Actor) field(lost, "_mBtnBackMenu"));
		until(new Callable<Boolean>()
		{
			public Boolean call()
			{
				return GdxGame.getInstance().getGameState() == SceneChangeState.getInstance();
			}
		});
	}
}
