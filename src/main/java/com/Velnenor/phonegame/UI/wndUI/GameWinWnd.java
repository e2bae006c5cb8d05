/*
 * Shows the result window after a scene is won: a score counts up from zero, star animations play
 * as the score passes each threshold, and the buttons appear only once counting ends. show()
 * resets the window and adds the light clip, the star clip and the score number. onShow() then
 * starts a repeating timer, unlocks the next scene if the final score reached three stars, and
 * stores and saves the score. Each timer tick calls rollScore, which raises the shown number
 * toward GameValue.gameScore. When it catches up, the timer is removed and exitRollScore adds the
 * buttons. show() must run before the timer, because the star clip used by rollScore is created
 * there.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.animal.algorithm.AnimalAttach;
import com.Velnenor.phonegame.UI.animal.data.SceneData;
import com.Velnenor.phonegame.UI.animal.data.SceneDataManager;
import com.Velnenor.phonegame.gameState.SceneChangeState;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.NumberSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class GameWinWnd extends UIWnd implements ITimerTaskHandle {
	public static GameWinWnd getInstance() {
		if (_mInstance == null)
			_mInstance = new GameWinWnd();
		return _mInstance;
	}
	
	private static GameWinWnd _mInstance;
	private NumberSprite _mScore;
	private MovieClip _mLight;
	private MovieClip _mStar;
	/**
	 * Stars the star clip is currently showing, from 0 to 3. rollScore uses it so each star
	 * segment starts only once, and getAddScore uses it to pick the size of the next step.
	 */
	private int _mStarNum;
	
	private Sprite_m _mBtnBackMenu;
	private Sprite_m _mBtnReStart;
	private Sprite_m _mBtnNext;
	private GameWinWnd() {
		super(UIManager.getInstance().getTopLay(),"gameWinWnd");
		mLayFixType = Lay_Fix_CenterMiddle;
		_mScore = new NumberSprite(5);
		// The three buttons come from the "gameWinWnd" layout by child name, and the casts assume
		// each one is a Sprite_m.
		_mBtnBackMenu = (Sprite_m)getChildByName("btnBackMenu");
		_mBtnReStart = (Sprite_m)getChildByName("btnReStart");
		_mBtnNext = (Sprite_m)getChildByName("btnNext");
	}
	
	public void show(){
		super.show();
		// The buttons are taken off the window so they cannot be pressed while the score rolls;
		// exitRollScore adds them back.
		_mBtnBackMenu.remove();
		_mBtnReStart.remove();
		_mBtnNext.remove();
		
		_mStarNum = 0;
		_mScore.setNum(0);
		_mScore.setPosition(180+(254-_mScore.getWidth())*0.5f,150);
	
		_mLight = MovieClipManager.getInstance().getMovieClip("jiesuanguang");
		_mLight.setPosition(310,200);
		_mStar = MovieClipManager.getInstance().getMovieClip("jiesuanxinxin",false);
		// Frame 1 shows no stars. The clip is kept out of auto-clean so it stays on screen through
		// the whole roll, and onHide returns it to the pool.
		_mStar.goToAndPlay(1, 1, false);
		_mStar.setPosition(310,260);
		_mStar.setIsAutoClean(false);
		addActor(_mLight);
		addActor(_mStar);
		addActor(_mScore);
	}

	protected void onShow() {
		super.onShow();
		// Registers this window as the timer's handler; onTimerHandle removes the timer by the
		// name carried in its TaskData, so the two names always match.
		TimerManager.getInstance().addTimer("GameLostWndScore",this,9999,30);
		
		// 记录当前数据所占得分
		SceneData sdata = SceneDataManager.getInstance().getCurrentSceneData();
		// Reaching three stars unlocks the next scene. Math.max stops a replay of an earlier scene
		// from lowering progress: with MaxScene 5 and LastScene 2, MaxScene stays 5.
		if (GameValue.gameScore >= sdata.threeStarScore) {
			GameValue.MaxScene = Math.max(GameValue.MaxScene, GameValue.LastScene + 1);
		}

		// Only scenes 1 to 7 have a score slot, and the new score overwrites the old one even when
		// it is lower. Any other scene number stores nothing, but preferences are still saved.
		switch (GameValue.LastScene) {
		case 1:
			GameValue.scene1Score = GameValue.gameScore;
			break;
		case 2:
			GameValue.scene2Score = GameValue.gameScore;
			break;
		case 3:
			GameValue.scene3Score = GameValue.gameScore;
			break;
		case 4:
			GameValue.scene4Score = GameValue.gameScore;
			break;
		case 5:
			GameValue.scene5Score = GameValue.gameScore;
			break;
		case 6:
			GameValue.scene6Score = GameValue.gameScore;
			break;
		case 7:
			GameValue.scene7Score = GameValue.gameScore;
			break;
		default:
			break;
		}
		GameValue.getInstance().savePreferencesData();
	}
	
	protected void onHide() {
		super.onHide();
		// The clips are taken off the stage before they go back to the MovieClipManager pool, and
		// the fields are cleared so the next show() fetches fresh clips.
		_mLight.remove();
		_mStar.remove();
		MovieClipManager.getInstance().delMovie2Pool(_mLight);
		MovieClipManager.getInstance().delMovie2Pool(_mStar);
		_mLight = null;
		_mStar = null;
	}
	
	/**
	 * Returns true while the shown number is still below gameScore, and false once it has caught
	 * up. The number is clamped so it never passes gameScore.
	 */
	private boolean rollScore(SceneData sdata) {
		boolean rolling = true;
		if (_mScore.getNum() < GameValue.gameScore) {
			int newScore = getAddScore(sdata);
			if (newScore > GameValue.gameScore) {
				newScore = GameValue.gameScore;
			}
			_mScore.setNum(newScore);
			_mScore.setX(180+(254-_mScore.getWidth())*0.5f);
			// Thresholds are tested from highest to lowest, so one big step past two thresholds
			// plays only the highest segment. The segments are frames 2-10, 11-20 and 21-30. A
			// score below oneStarScore plays none, and the clip stays on frame 1.
			if (newScore >= sdata.threeStarScore) {
				if (_mStarNum != 3) {
					_mStarNum = 3;
					_mStar.goToAndPlay(21, 30, false);
				}
			} else if (newScore >= sdata.twoStarScore) {
				if (_mStarNum != 2) {
					_mStarNum = 2;
					_mStar.goToAndPlay(11, 20, false);
				}
			} else if (newScore >= sdata.oneStarScore) {
				if (_mStarNum != 1) {
					_mStarNum = 1;
					_mStar.goToAndPlay(2, 10, false);
				}
			}
		} else {
			rolling = false;
		}
		return rolling;
	}

	private int getAddScore(SceneData sdata) {
		// Each step adds a random amount from randomNum(6, 10), plus 2.5% of the next star
		// threshold, cut down to an int by the compound assignment. For example, from 0 with
		// oneStarScore 2000 and a random 8, the result is 0 + 8 + 50 = 58. At three stars only the
		// random amount is added, so the last stretch climbs slowly.
		int score = _mScore.getNum() + AnimalAttach.getInstance().randomNum(6, 10);
		switch (_mStarNum) {
		case 0:
			score += sdata.oneStarScore * 0.025;
			break;
		case 1:
			score += sdata.twoStarScore * 0.025;
			break;
		case 2:
			score += sdata.threeStarScore * 0.025;
			break;
		default:
			break;
		}
		return score;
	}

	private void exitRollScore() {
		addActor(_mBtnBackMenu);
		addActor(_mBtnReStart);
		addActor(_mBtnNext);
	}
	
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Each button shrinks to 0.8 and returns over 0.2 s before its action runs. The constant
		// goes on the left of equals, so an actor with no name matches no branch.
		if ("btnBackMenu".equals(event.getTarget().getName())) {
			event.getTarget().addAction(Actions.sequence(
					Actions.scaleTo(0.8f, 0.8f, 0.1f), 
					Actions.scaleTo(1f, 1f, 0.1f),
					Actions.run(new Runnable(){
						public void run() {
							//载入菜单界面背景
							GdxGame.getInstance().setGameState(SceneChangeState.getInstance());
							hide();
						}
					})));
		} else if ("btnReStart".equals(event.getTarget().getName())) {
			event.getTarget().addAction(Actions.sequence(
					Actions.scaleTo(0.8f, 0.8f, 0.1f), 
					Actions.scaleTo(1f, 1f, 0.1f),
					Actions.run(new Runnable(){
						public void run() {
							//载入选中关卡背景
							GameValue.enterSceneNum++;
							AnimalGrid.getInstance().hide();
							GameBG.getInstance().setBg(GameValue.LastScene);
							hide();
						}
					})));
		} else if ("btnNext".equals(event.getTarget().getName())) {
			event.getTarget().addAction(Actions.sequence(
					Actions.scaleTo(0.8f, 0.8f, 0.1f), 
					Actions.scaleTo(1f, 1f, 0.1f),
					Actions.run(new Runnable(){
						public void run() {
							//载入下一关卡背景
							GameValue.enterSceneNum++;
							// Moves to the following scene, and the background is chosen from the
							// new number.
							GameValue.LastScene++;
							AnimalGrid.getInstance().hide();
							GameBG.getInstance().setBg(GameValue.LastScene);
							hide();
						}
					})));
		}

		// The touch goes on to UIWnd whatever was hit.
		return super.onTouchDown(event, x, y, pointer, button);
	}

	// 得分定时器
	@Override
	public void onTimerHandle(TaskData data) {
		// Each tick moves the score one step. When rollScore reports that it has caught up, the
		// timer stops and the buttons are shown.
		if (!rollScore(SceneDataManager.getInstance().getCurrentSceneData())) {
			TimerManager.getInstance().removeTimer(data.getName());
			exitRollScore();			
		}
	}

}
