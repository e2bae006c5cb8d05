/*
 * Loads fixed tuning for seven scenes into a map keyed by scene id and hands out the one selected
 * by GameValue.LastScene. init must run before any lookup returns data.
 */
package com.Velnenor.phonegame.UI.animal.data;

import com.Velnenor.phonegame.GameValue;

import java.util.HashMap;

public class SceneDataManager
{
    private static SceneDataManager _mInstance;

    public static SceneDataManager getInstance()
    {
        if (_mInstance == null)
            _mInstance = new SceneDataManager();
        return _mInstance;
    }

    private SceneDataManager()
    {
    }

    private HashMap<Integer, SceneData> _mDatas = new HashMap<Integer, SceneData>();

    public void init()
    {
        // Each row holds equalRate, bowShowCol and bowFloatCol, then the one-, two- and three-star
        // scores; the integer columns are cast from double.
        double[][] orgData = {
                {0.3, 8, 2, 300, 500, 1000},
                {0.2, 9, 2, 1000, 2000, 3000},
                {0.18, 12, 2, 9000, 11000, 14000},
                {0.16, 14, 2, 20000, 25000, 30000},
                {0.15, 14, 2, 35000, 45000, 53000},
                {0.15, 14, 2, 65000, 75000, 90000},
                {0.15, 14, 2, 300000, 2000000, 28000000}
        };

        int numLine = orgData.length;
        for (int i = 0; i < numLine; i++)
        {
            SceneData data = new SceneData();
            // Ids start at 1, so the scenes are 1 to 7, and a repeated init only overwrites the
            // same keys.
            data.sceneId = i + 1;
            data.equalRate = orgData[i][0];
            data.bowShowCol = (int) orgData[i][1];
            data.bowFloatCol = (int) orgData[i][2];

            data.oneStarScore = (int) orgData[i][3];
            data.twoStarScore = (int) orgData[i][4];
            data.threeStarScore = (int) orgData[i][5];

            _mDatas.put(data.sceneId, data);
        }
    }

    public SceneData getSceneData(int pSceneId)
    {
        return _mDatas.get(pSceneId);
    }

    /**
     * Yields null when LastScene has no loaded entry, as HashMap.get does for a missing key.
     */
    public SceneData getCurrentSceneData()
    {
        return getSceneData(GameValue.LastScene);
    }
}
