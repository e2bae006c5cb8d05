/*
 * Board as a column-keyed map of columns, iterated left to right; the same type holds both the
 * live board and the animals dying from one tap.
 */
package com.Velnenor.phonegame.UI.animal.model;

import java.util.TreeMap;

/**
 * The grid's columns, by column from 0 at the left; columns 15 and up are still off the board.
 */
public class AnimalGridData extends TreeMap<Integer, AnimalColData>
{
	public AnimalColData getOrCreateColData(int col)
	{
		AnimalColData colData = get(col);
		if (colData == null)
		{
			colData = new AnimalColData();
			// The new column stays in the map even if it is never filled.
			put(col, colData);
		}
		return colData;
	}

	/**
	 * Null off the board or for an empty cell.
	 */
	public AnimalEntity getAnimal(int row, int col)
	{
		AnimalColData colData = get(col);
		return colData == null ? null : colData.getAnimal(row);
	}

	public boolean containsAnimal(int row, int col)
	{
		return getAnimal(row, col) != null;
	}

	public int getAllAnimalCount()
	{
		int count = 0;
		for (AnimalColData colData : values())
		{
			count += colData.size();
		}
		return count;
	}
}
