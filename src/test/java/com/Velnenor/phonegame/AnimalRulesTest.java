/*
 * Checks the board algorithms directly: each test builds a small AnimalGridData by hand with put
 * and calls one algorithm singleton on the game's thread through Game. It then asserts on the
 * edited data and the returned lists, with no rendering or animation involved.
 */
package com.Velnenor.phonegame;

import static com.Velnenor.phonegame.Game.*;
import static org.junit.Assert.*;

import com.Velnenor.phonegame.UI.animal.algorithm.AnimalAttach;
import com.Velnenor.phonegame.UI.animal.algorithm.AnimalDrop;
import com.Velnenor.phonegame.UI.animal.algorithm.AnimalErase;
import com.Velnenor.phonegame.UI.animal.algorithm.AnimalLeftMove;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

/** The grid rules themselves: what a tap kills, how the rest drop, and how columns pack. */
public class AnimalRulesTest
{
	@BeforeClass
	public static void startGame() throws Exception
	{
		// Returns at once if another test class already started the shared game.
		start();
	}

	/**
	 * Returns the entity itself, so tests can compare identities after the algorithms move it.
	 */
	static AnimalEntity put(AnimalGridData data, int row, int col, int id)
	{
		AnimalEntity a = AnimalEntity.create();
		a.init(row, col);
		a.setId(id);
		data.getOrCreateColData(col).addAnimal(row, a);
		return a;
	}

	/**
	 * A 3x3 board in columns 12..14, top row first; then the tap at (row, col) in the mouse mode;
	 * returns how many died and how many are left.
	 */
	static int[] erase(final String[] rows, final int row, final int col, final int mouseType) throws Exception
	{
		return on(new Callable<int[]>()
		{
			public int[] call()
			{
				AnimalGridData all = new AnimalGridData();
				AnimalGridData die = new AnimalGridData();
				// rows[2 - r] flips the picture so the last string is row 0; 'W' becomes the bow
				// id and a digit d becomes the id 10000 + d.
				for (int r = 0; r < 3; r++)
					for (int c = 0; c < 3; c++)
						put(all, r, 12 + c, rows[2 - r].charAt(c) == 'W' ? AnimalEntity.BOW_ANIMAL_ID : 10000 + rows[2 - r].charAt(c) - '0');
				// The mouse mode is global, so it is set only for this call and put back to
				// MouseType_Base for later tests.
				GameValue.CurrentMouseType = mouseType;
				AnimalErase.getInstance().getDieGridData(die, all, all.getAnimal(row, col));
				GameValue.CurrentMouseType = GameValue.MouseType_Base;
				return new int[] { die.getAllAnimalCount(), all.getAllAnimalCount() };
			}
		});
	}

	@Test
	public void eraseTakesTheJoinedGroupOnlyAndEachItemItsOwnShape() throws Exception
	{
		String[] board = { "121", "112", "211" };
		// Tapping the bottom-middle 1 spreads to (0,14), (1,13), (1,12) and (2,12) as (row, col):
		// five die. The top-right 1 is walled off by 2s, so four remain.
		assertArrayEquals("joined group, not the corner", new int[] { 5, 4 }, erase(board, 0, 13, GameValue.MouseType_Base));
		// The bottom-left 2 touches only 1s, so nothing dies.
		assertArrayEquals("a lone animal", new int[] { 0, 9 }, erase(board, 0, 12, GameValue.MouseType_Base));
		assertArrayEquals("hammer", new int[] { 1, 8 }, erase(board, 0, 13, GameValue.MouseType_Bowone));
		assertArrayEquals("bomb", new int[] { 3, 6 }, erase(board, 0, 13, GameValue.MouseType_Bowcol));
		// The bow row wins even in the base mouse mode.
		assertArrayEquals("bow row", new int[] { 3, 6 }, erase(new String[] { "121", "1W2", "211" }, 1, 13, GameValue.MouseType_Base));
	}

	@Test
	public void dropKeepsTheOrderFillsFromTheBottomAndDropsEmptyColumns() throws Exception
	{
		run(new Runnable()
		{
			public void run()
			{
				AnimalGridData all = new AnimalGridData();
				AnimalGridData die = new AnimalGridData();
				AnimalEntity[] col = new AnimalEntity[6];
				// Rows 1 and 3 go straight into die, leaving rows 0, 2, 4 and 5 on the board.
				for (int r = 0; r < 6; r++)
					col[r] = put(r == 1 || r == 3 ? die : all, r, 14, 10001);
				put(die, 0, 13, 10002);
				// Column 13 lost its only animal and stays as an empty map, the case the drop must
				// remove.
				all.getOrCreateColData(13);
				ArrayList<AnimalEntity> drops = new ArrayList<AnimalEntity>();
				AnimalDrop.getInstance().getDropGridData(drops, all, die);
				assertEquals(Arrays.asList(col[0], col[2], col[4], col[5]), new ArrayList<AnimalEntity>(all.get(14).values()));
				// col[0] already sits at row 0, so it is not listed.
				assertEquals(Arrays.asList(col[2], col[4], col[5]), drops);
				assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(col[2].getTargetRow(), col[4].getTargetRow(), col[5].getTargetRow()));
				assertFalse(all.containsKey(13));
			}
		});
	}

	@Test
	public void columnsPackAgainstTheRightEdgeAndThePastLeftOnesFallOffTheCliff() throws Exception
	{
		run(new Runnable()
		{
			public void run()
			{
				AnimalGridData all = new AnimalGridData();
				// Columns 3, 7 and 15 have gaps between them, and 15 is past the right edge.
				AnimalEntity a3 = put(all, 0, 3, 10001), a7 = put(all, 0, 7, 10001), a15 = put(all, 0, 15, 10001);
				ArrayList<AnimalEntity> moves = new ArrayList<AnimalEntity>(), cliff = new ArrayList<AnimalEntity>();
				assertFalse(AnimalLeftMove.getInstance().getLeftMoveGridData(moves, cliff, all));
				assertEquals(Arrays.asList(12, 13, 14), new ArrayList<Integer>(all.keySet()));
				assertEquals(Arrays.asList(a3, a7, a15), moves);
				assertEquals(Arrays.asList(12, 13, 14), Arrays.asList(a3.getTargetCol(), a7.getTargetCol(), a15.getTargetCol()));
				assertTrue(cliff.isEmpty());

				all.clear();
				moves.clear();
				// Sixteen full columns, one more than fits, so packing starts at -1.
				for (int c = 0; c <= 15; c++)
					put(all, 0, c, 10001);
				AnimalEntity first = all.getAnimal(0, 0);
				assertTrue(AnimalLeftMove.getInstance().getLeftMoveGridData(moves, cliff, all));
				assertEquals(Arrays.asList(first), cliff);
				// The other fifteen land on 0 to 14, each one column left of where it was.
				assertEquals(15, all.size());
				assertEquals(0, (int) all.firstKey());
				assertEquals(15, moves.size());
			}
		});
	}

	@Test
	public void aNewAnimalIsAnyAnimalButItsNeighboursEvenWhenBothMatch() throws Exception
	{
		// getRandomId is private, so reflection opens it; the list given holds 10004 twice.
		Method randomId = AnimalAttach.class.getDeclaredMethod("getRandomId", ArrayList.class);
		randomId.setAccessible(true);
		TreeSet<Object> drawn = new TreeSet<Object>();
		for (int i = 0; i < 300; i++)
			drawn.add(randomId.invoke(AnimalAttach.getInstance(), new ArrayList<Integer>(Arrays.asList(10004, 10004))));
		assertEquals(new TreeSet<Object>(Arrays.asList(10001, 10002, 10003)), drawn);
	}
}
