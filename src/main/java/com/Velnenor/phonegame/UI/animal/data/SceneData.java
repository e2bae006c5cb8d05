/*
 * Plain holder for one scene's tuning: neighbour-copy chance, bow spacing and three star-score
 * thresholds.
 */
package com.Velnenor.phonegame.UI.animal.data;

public class SceneData
{
	public int sceneId;
	public double equalRate;
	public int bowShowCol;
	public int bowFloatCol;
	
	public int oneStarScore;
	public int twoStarScore;
	public int threeStarScore;
}
