/*
 * Decides which animals a tap kills and moves them from the board data into the die data. The
 * shape is chosen first by the tapped animal's id, then by the global mouse mode, then by a flood
 * fill over matching ids; only the flood fill has a minimum size.
 */
package com.Velnenor.phonegame.UI.animal.algorithm;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.animal.model.AnimalColData;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;

import java.util.ArrayList;

/**
 * Finds the animals a tap kills.
 */
public class AnimalErase
{
    private static AnimalErase _mInstance;

    public static AnimalErase getInstance()
    {
        if (_mInstance == null)
            _mInstance = new AnimalErase();
        return _mInstance;
    }

    private AnimalErase()
    {
    }

    /**
     * Moves the animals that die from pAllData to pDieData: a bow animal takes its whole row, the
     * hammer the tapped animal alone, the bomb its column; otherwise the group of same animals
     * joined to the tapped one up, down, left or right, when it has two or more.
     */
    public void getDieGridData(AnimalGridData pDieData, AnimalGridData pAllData, AnimalEntity pTapped)
    {
        ArrayList<AnimalEntity> dies = new ArrayList<AnimalEntity>();
        // A bow animal overrides any mouse mode and takes every animal at its row, one per column,
        // itself included.
        if (pTapped.getId() == AnimalEntity.BOW_ANIMAL_ID)
        {
            for (AnimalColData colData : pAllData.values())
            {
                AnimalEntity animal = colData.getAnimal(pTapped.getRow());
                if (animal != null)
                    dies.add(animal);
            }
        } else if (GameValue.CurrentMouseType == GameValue.MouseType_Bowone)
        {
            // Hammer mode kills the tapped animal alone, with no minimum size.
            dies.add(pTapped);
        } else if (GameValue.CurrentMouseType == GameValue.MouseType_Bowcol)
        {
            // pTapped must be on the board, or its column lookup returns null; the whole column
            // dies, for example three animals in the 3x3 test.
            dies.addAll(pAllData.get(pTapped.getCol()).values());
            AnimalGrid.getInstance().playBowMovieClip(pTapped, 2);
        } else
        {
            dies.add(pTapped);
            // Grows the group breadth first; the list is both the queue and the result.
            for (int i = 0; i < dies.size(); i++)
            {
                AnimalEntity animal = dies.get(i);
                addSame(dies, pAllData.getAnimal(animal.getRow() + 1, animal.getCol()), pTapped);
                addSame(dies, pAllData.getAnimal(animal.getRow() - 1, animal.getCol()), pTapped);
                addSame(dies, pAllData.getAnimal(animal.getRow(), animal.getCol() - 1), pTapped);
                addSame(dies, pAllData.getAnimal(animal.getRow(), animal.getCol() + 1), pTapped);
            }
            // A group of one kills nothing and leaves pAllData untouched.
            if (dies.size() < 2)
                return;
        }

        // Removal waits until the search ends, so the lookups above still see the whole board.
        for (AnimalEntity animal : dies)
        {
            pAllData.get(animal.getCol()).remove(animal.getRow());
            pDieData.getOrCreateColData(animal.getCol()).addAnimal(animal.getRow(), animal);
        }
    }

    private void addSame(ArrayList<AnimalEntity> pGroup, AnimalEntity pAnimal, AnimalEntity pTapped)
    {
        // contains scans the list, so a group of n costs about n squared checks; keeping each
        // animal only once stops the fill from revisiting cells.
        if (pAnimal != null && pAnimal.getId() == pTapped.getId() && !pGroup.contains(pAnimal))
            pGroup.add(pAnimal);
    }
}
