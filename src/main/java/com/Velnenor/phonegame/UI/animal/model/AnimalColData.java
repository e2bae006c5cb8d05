/*
 * One column as a row-keyed TreeMap, so values() runs from the bottom row up, an order the drop
 * and pack steps rely on.
 */
package com.Velnenor.phonegame.UI.animal.model;

import java.util.TreeMap;

/**
 * The animals of one grid column, by row from 0 at the bottom.
 */
public class AnimalColData extends TreeMap<Integer, AnimalEntity>
{
	public void addAnimal(int row, AnimalEntity animal)
	{
		put(row, animal);
	}

	public AnimalEntity getAnimal(int row)
	{
		return get(row);
	}
}
