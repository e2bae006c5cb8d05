/*
 * Closes the gaps between columns: the remaining columns are renumbered side by side so the last
 * one ends at the right edge. Any column that would land left of column 0 leaves the board, which
 * ends the game. Only the lists are filled; the listed animals still report their old column.
 */
package com.Velnenor.phonegame.UI.animal.algorithm;

import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.animal.model.AnimalColData;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;

import java.util.ArrayList;
import java.util.List;

/**
 * Packs the columns against the right edge of the board.
 */
public class AnimalLeftMove
{
    private static AnimalLeftMove _mInstance;

    public static AnimalLeftMove getInstance()
    {
        if (_mInstance == null)
            _mInstance = new AnimalLeftMove();
        return _mInstance;
    }

    private AnimalLeftMove()
    {
    }

    /**
     * The columns keep their order, the rightmost going to column 14. Each animal whose column
     * changes gets its target column, is re-keyed in pAllData and goes into pLeftMoveList; those
     * pushed below column 0 leave pAllData for pDieInCliffList.
     *
     * @return true, game over, when any animal fell off the cliff
     */
    public boolean getLeftMoveGridData(List<AnimalEntity> pLeftMoveList, List<AnimalEntity> pDieInCliffList, AnimalGridData pAllData)
    {
        boolean isGameOver = false;
        // The copy keeps ascending column order before the map is cleared and refilled under new
        // keys.
        ArrayList<AnimalColData> cols = new ArrayList<AnimalColData>(pAllData.values());
        pAllData.clear();
        // Three columns start at 12 and end at 14; sixteen start at -1, so the first falls off.
        int firstCol = AnimalGrid.MAXCOL - cols.size();
        for (int i = 0; i < cols.size(); i++)
        {
            int col = firstCol + i;
            for (AnimalEntity animal : cols.get(i).values())
            {
                if (col < 0)
                {
                    pDieInCliffList.add(animal);
                    isGameOver = true;
                } else if (animal.getCol() != col)
                {
                    // Animals already in place stay out of pLeftMoveList.
                    animal.setTargetCol(col);
                    pLeftMoveList.add(animal);
                }
            }
            if (col >= 0)
                pAllData.put(col, cols.get(i));
        }
        return isGameOver;
    }
}
