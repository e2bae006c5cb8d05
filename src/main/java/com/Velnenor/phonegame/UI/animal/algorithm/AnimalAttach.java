/*
 * Fills new grid columns of animals for the current scene. Cells are filled row by row. Each cell
 * either becomes the bow animal or, at the scene's equalRate chance, copies the non-bow neighbour
 * above or to the left; otherwise it takes a random id that differs from those neighbours. A
 * countdown in GameValue.bowShowStep moves on once per built column, picks which columns hold a
 * bow, and is reseeded from the scene data when it reaches zero.
 */
package com.Velnenor.phonegame.UI.animal.algorithm;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.animal.data.SceneData;
import com.Velnenor.phonegame.UI.animal.data.SceneDataManager;
import com.Velnenor.phonegame.UI.animal.model.AnimalColData;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;

import java.util.ArrayList;
import java.util.Random;

public class AnimalAttach
{
    private static AnimalAttach _mInstance;

    public static AnimalAttach getInstance()
    {
        if (_mInstance == null)
            _mInstance = new AnimalAttach();
        return _mInstance;
    }

    private AnimalAttach()
    {
    }

    public AnimalColData attachOneColData(AnimalGridData pDataMatrix)
    {
        return attachOneColData(pDataMatrix, AnimalGrid.MAXCOL);
    }

    public ArrayList<AnimalColData> attachMoreColData(AnimalGridData pDataMatrix, int pAddNum)
    {
        // At 99 the countdown keeps the whole batch bow-free unless pAddNum reaches 99; the
        // columns land at MAXCOL, MAXCOL+1 and onward.
        GameValue.bowShowStep = 99;
        ArrayList<AnimalColData> result = new ArrayList<AnimalColData>();

        for (int i = 0; i < pAddNum; i++)
        {
            AnimalColData oneCol = attachOneColData(pDataMatrix, AnimalGrid.MAXCOL + i);
            result.add(oneCol);
        }

        // Zeroing and then updating reseeds the countdown for the columns that follow; the true
        // result is ignored.
        GameValue.bowShowStep = 0;
        updateBowShowStep();

        return result;
    }

    private AnimalColData attachOneColData(AnimalGridData pDataMatrix, int pCol)
    {
        SceneData sceneData = SceneDataManager.getInstance().getCurrentSceneData();
        int bowRow = -1;
        // randomNum(0, 8) gives row 0 to 7, so no bow appears if that row is not below MAXROW.
        boolean needBow = updateBowShowStep();
        if (needBow)
        {
            bowRow = randomNum(0, 8);
        }

        AnimalColData oneColData = pDataMatrix.getOrCreateColData(pCol);

        // Rows rise from 0, so the cell above already has its id when setAnimalId reads it.
        for (int row = 0; row < AnimalGrid.MAXROW; row++)
        {
            AnimalEntity animal = AnimalEntity.create();
            animal.init(row, pCol);
            oneColData.addAnimal(row, animal);

            if (row == bowRow)
            {
                animal.setId(AnimalEntity.BOW_ANIMAL_ID);
            } else
            {
                setAnimalId(sceneData, pDataMatrix, animal);
            }
        }
        return oneColData;
    }

    /**
     * At zero, returns true and reloads bowShowCol plus an offset from -bowFloatCol to
     * bowFloatCol-1; otherwise it decrements. For scene 1 (8, 2) the offset is -2..1, so 6 to 9
     * false calls come before the next true.
     */
    public boolean updateBowShowStep()
    {
        boolean result = false;

        if (GameValue.bowShowStep == 0)
        {
            result = true;
            SceneData sceneData = SceneDataManager.getInstance().getCurrentSceneData();
            int baseCol = sceneData.bowShowCol;
            int addCol = randomNum(0, sceneData.bowFloatCol * 2) - sceneData.bowFloatCol;
            GameValue.bowShowStep = baseCol + addCol;
        } else
        {
            GameValue.bowShowStep--;
        }

        return result;
    }

    /**
     * Each non-bow neighbour, above then left, is copied at chance equalRate and otherwise left
     * out of the random pick. With a rate of 0.3 and both neighbours present, a copy happens 0.3 +
     * 0.7 × 0.3 = 0.51 of the time.
     */
    private void setAnimalId(SceneData sceneData, AnimalGridData pDataMatrix, AnimalEntity pAnimal)
    {
        ArrayList<Integer> ids = new ArrayList<Integer>();

        AnimalEntity entity;

        entity = pDataMatrix.getAnimal(pAnimal.getRow() - 1, pAnimal.getCol());
        if (entity != null && entity.getId() != AnimalEntity.BOW_ANIMAL_ID)
        {
            ids.add(entity.getId());
            if (hitRate(sceneData.equalRate))
            {
                pAnimal.setId(entity.getId());
                return;
            }
        }

        entity = pDataMatrix.getAnimal(pAnimal.getRow(), pAnimal.getCol() - 1);
        if (entity != null && entity.getId() != AnimalEntity.BOW_ANIMAL_ID)
        {
            ids.add(entity.getId());
            if (hitRate(sceneData.equalRate))
            {
                pAnimal.setId(entity.getId());
                return;
            }
        }

        pAnimal.setId(getRandomId(ids));
    }

    /**
     * Candidates are 10000..10004 minus the ignored ids. Index 0 holds 10000, which is no animal,
     * so the index is drawn from 1 to the last candidate: one neighbour id, or both neighbours
     * with the same id, give 1..3.
     */
    private int getRandomId(ArrayList<Integer> pIgnoreIds)
    {
        int numAnimal = 4;
        ArrayList<Integer> allids = new ArrayList<Integer>();
        for (int id = 0; id <= numAnimal; id++)
        {
            if (pIgnoreIds.indexOf(id + 10000) == -1)
            {
                allids.add(id + 10000);
            }
        }

        int index = randomNum(1, allids.size() - 1);
        return allids.get(index);
    }

    /**
     * Math.random lies in [0, 1), so a rate of 0 never hits and a rate of 1 always does.
     */
    private boolean hitRate(double pRate)
    {
        if (Math.random() < pRate)
        {
            return true;
        }
        return false;
    }

    /**
     * maxNum is a count, not a bound: results run from minNum to minNum + maxNum - 1, and maxNum
     * must be positive or nextInt throws.
     */
    public int randomNum(int minNum, int maxNum)
    {
        return new Random().nextInt(maxNum) + minNum;
    }

}
