/*
 * Computes the fall after animals die: each column that lost some is repacked from row 0 upward,
 * and the animals whose row changes are listed. The grid data is edited in place, so afterwards
 * pAllData already holds the new rows while the listed animals still report their old row.
 */
package com.Velnenor.phonegame.UI.animal.algorithm;

import com.Velnenor.phonegame.UI.animal.model.AnimalColData;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the animals above the dead ones fall.
 */
public class AnimalDrop
{
    private static AnimalDrop _mInstance;

    public static AnimalDrop getInstance()
    {
        if (_mInstance == null)
            _mInstance = new AnimalDrop();
        return _mInstance;
    }

    private AnimalDrop()
    {
    }

    /**
     * In each column that lost animals the rest fill the rows from 0 up in their order. Each whose
     * row changes gets its target row, is re-keyed in pAllData and goes into pDropList. A column
     * left empty leaves pAllData.
     */
    public void getDropGridData(List<AnimalEntity> pDropList, AnimalGridData pAllData, AnimalGridData pDieData)
    {
        // Only columns that had deaths can have gaps.
        for (int col : pDieData.keySet())
        {
            AnimalColData colData = pAllData.get(col);
            if (colData == null)
                continue;
            // AnimalErase leaves emptied columns as empty maps; removing them here keeps the left
            // move from packing an empty column.
            if (colData.isEmpty())
            {
                pAllData.remove(col);
                continue;
            }
            // values() comes in ascending row order, so the survivors keep their order: rows 0, 2,
            // 4, 5 become 0, 1, 2, 3 and the last three are listed.
            ArrayList<AnimalEntity> rest = new ArrayList<AnimalEntity>(colData.values());
            colData.clear();
            for (int row = 0; row < rest.size(); row++)
            {
                AnimalEntity animal = rest.get(row);
                if (animal.getRow() != row)
                {
                    animal.setTargetRow(row);
                    pDropList.add(animal);
                }
                colData.addAnimal(row, animal);
            }
        }
    }
}
