/*
 * Shows the end-of-level result window. show resets the star clip and score display and removes
 * both buttons, and onShow saves the result and starts a timer. Each tick raises the shown score
 * toward GameValue.gameScore and advances the stars at each threshold; when the score is reached,
 * the timer is removed and the buttons return.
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

/**
 * 游戏失败界面
 */
public class GameLost7Wnd extends UIWnd implements ITimerTaskHandle {

	private static GameLost7Wnd _mInstance;

	public static GameLost7Wnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new GameLost7Wnd();
		}
		return _mInstance;
	}

	private GameLost7Wnd() {
		super(UIManager.getInstance().getTopLay(), "gameLost7Wnd");
		mLayFixType = Lay_Fix_CenterMiddle;
		_mScore = new NumberSprite(5);
		// The buttons are looked up once and kept in fields, because show removes them from the
		// window and exitRollScore adds them back.
		_mBtnBackMenu = (Sprite_m) getChildByName("btnBackMenu");
		_mBtnReStart = (Sprite_m) getChildByName("btnReStart");
	}

	private int _mStarNum;
	private MovieClip _mStar;
	private NumberSprite _mScore;
	private Sprite_m _mBtnBackMenu;
	private Sprite_m _mBtnReStart;

	@Override
	public void show() {
		super.show();
		_mBtnBackMenu.remove();
		_mBtnReStart.remove();
		_mStarNum = 0;
		_mScore.setNum(0);
		// Centers the number in a 254-wide span starting at x 210: a 60-wide number sits at 210 +
		// (254 - 60) * 0.5 = 307.
		_mScore.setPosition(210 + (254 - _mScore.getWidth()) * 0.5f, 160);

		_mStar = MovieClipManager.getInstance().getMovieClip("jiesuanxinxin",
				false);
		_mStar.goToAndPlay(1, 1, false);
		_mStar.setPosition(340, 270);
		_mStar.setIsAutoClean(false);
		addActor(_mStar);
		addActor(_mScore);
	}

	@Override
	protected void onShow() {
		super.onShow();
		TimerManager.getInstance().addTimer("GameLostWndScore", this, 9999, 30);
		SceneData sdata = SceneDataManager.getInstance().getCurrentSceneData();
		// The highest unlocked scene moves past LastScene only at three stars, and Math.max keeps
		// it from going down.
		if(GameValue.gameScore>=sdata.threeStarScore){
			GameValue.MaxScene=Math.max(GameValue.MaxScene, GameValue.LastScene+1);
		}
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
		}
		// Scene numbers outside 1 to 7 match no case, so for them only MaxScene can change before
		// saving.
		GameValue.getInstance().savePreferencesData();
	}

	@Override
	protected void onHide() {
		super.onHide();
		_mStar.remove();
		MovieClipManager.getInstance().delMovie2Pool(_mStar);
		_mStar = null;
	}

	private boolean rollScore(SceneData sdata) {
		if (_mScore.getNum() < GameValue.gameScore) {
			int newScore = getAddScore(sdata);
			if (newScore > GameValue.gameScore) {
				newScore = GameValue.gameScore;
			}
			_mScore.setNum(newScore);
			_mScore.setX(210 + (254 - _mScore.getWidth()) * 0.5f);
			if (newScore >= sdata.threeStarScore) {
				// The guard stops the star clip from restarting on every tick while the score
				// stays in one band; because the score only rises, the stars only go up.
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
			return true;
		}
		// Also returned on the first tick when gameScore is 0 or less, so the buttons appear at
		// once.
		return false;
	}

	private int getAddScore(SceneData sdata) {
		// Each step adds a value from randomNum(6, 10) plus 2.5% of the next star threshold. For
		// example, a shown score of 0, no stars, oneStarScore 1000 and a random 8 give 8 + 25 =
		// 33. The += on an int narrows the sum, so fractions are dropped.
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
	}

	@Override
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		if ("btnBackMenu".equals(event.getTarget().getName())) {
			event.getTarget().addAction(
					Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),
							Actions.scaleTo(1.0f, 1.0f, 0.1f),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									GdxGame.getInstance().setGameState(
											SceneChangeState.getInstance());
									GameLost7Wnd.this.hide();
								}
							}

					)));
		} else if ("btnReStart".equals(event.getTarget().getName())) {
			event.getTarget().addAction(
					Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),
							Actions.scaleTo(1.0f, 1.0f, 0.1f),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									// Restart redraws the background with the same LastScene;
									// setBg then shows AnimalGrid and the menus again through
									// onEventCallBack.
									GameValue.enterSceneNum++;
									AnimalGrid.getInstance().hide();
									GameBG.getInstance().setBg(GameValue.LastScene);
									GameLost7Wnd.this.hide();
								}
							}
					)));
		}
		return super.onTouchDown(event, x, y, pointer, button);
	}

	@Override
	public void onTimerHandle(TaskData data) {
		SceneData sdata = SceneDataManager.getInstance().getCurrentSceneData();
		if (!rollScore(sdata)) {
			// Removing the timer by the task's own name ends the ticks, and exitRollScore then
			// brings the buttons back.
			TimerManager.getInstance().removeTimer(data.getName());
			exitRollScore();
		}
	}

}
