/*
 * Shows the end-of-level result after a failed run: a score counter rolls up from zero toward
 * GameValue.gameScore while a star clip switches to one, two or three stars as the scene's
 * thresholds are passed, and only then are the menu, restart and next buttons put back. show
 * builds the display and resets the per-showing state, onShow starts the rolling timer and saves
 * the record, each timer tick calls rollScore until it reports the target reached, and onHide
 * hands the star clip back to its pool. The single instance is reused, so every showing relies on
 * show's reset.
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
 * Describe : 关卡游戏失败界面
 */
public class GameLostWnd extends UIWnd implements ITimerTaskHandle
{
    /**
     * Created on the first getInstance call; the window and its buttons are built once and reused
     * for every showing.
     */
    private static GameLostWnd _mInstance;
    public static GameLostWnd getInstance()
    {
        if(_mInstance == null){
            _mInstance = new GameLostWnd();
        }
        return _mInstance;
    }

    private MovieClip _mStar ;      //显示得到的星星数
    /**
     * Tracks which star animation is playing, so rollScore restarts the clip only on a change and
     * getAddScore picks the threshold that sizes each step.
     */
    private int       _mStarNum ;   //得到的星星数

    private NumberSprite _mScore ;  //显示分数
    private Sprite_m _mBtnBackMenu ;  //返回主界面
    private Sprite_m _mBtnReStart ;   //重新开始关卡
    private Sprite_m _mBtnNext ;      //下一关

    /**
     * Loads the gameLostWnd layout onto the top layer and keeps the three buttons so show can
     * detach them and exitRollScore can attach them again.
     */
    private GameLostWnd()
    {
        super(UIManager.getInstance().getTopLay() , "gameLostWnd");
        //布局对齐方式
        mLayFixType = Lay_Fix_CenterMiddle;

        _mScore = new NumberSprite(5);

        _mBtnBackMenu = (Sprite_m) getChildByName("btnBackMenu");
        _mBtnReStart  = (Sprite_m) getChildByName("btnReStart");
        _mBtnNext     = (Sprite_m) getChildByName("btnNext");
    }

    @Override
    public void show() {
        super.show();

        // The buttons stay detached while the score rolls, so none can be pressed before the final
        // score and stars are shown.
        _mBtnBackMenu.remove();
        _mBtnReStart.remove();
        _mBtnNext.remove();

        _mStarNum = 0;
        _mScore.setNum(0);
        // Centres the counter in a 254-pixel slot that starts at x 210: a width of 100 gives 210 +
        // 77 = 287.
        _mScore.setPosition(210 + (254-_mScore.getWidth())*0.5f , 160);

        // A fresh clip is fetched for each showing; with auto clean off, onHide has to remove it
        // and return it with delMovie2Pool.
        _mStar = MovieClipManager.getInstance().getMovieClip("jiesuanxinxin" , false);
        // Holds frame 1 while _mStarNum is 0; rollScore later plays frames 2-10, 11-20 or 21-30
        // for one, two or three stars.
        _mStar.goToAndPlay(1 , 1 , false);
        _mStar.setPosition(340,270);
        //自定义管理回收
        _mStar.setIsAutoClean(false);

        this.addActor(_mStar);
        this.addActor(_mScore);
    }

    @Override
    protected void onShow() {
        super.onShow();

        //分数滚动定时器
        TimerManager.getInstance().addTimer("GameLostWndScore" , this , 9999 , 30);

        //纪录保存
        SceneData sdata = SceneDataManager.getInstance().getCurrentSceneData();
        // Reaching the three-star score unlocks the next scene; Math.max keeps MaxScene from
        // dropping when an earlier scene is replayed.
        if (GameValue.gameScore >= sdata.threeStarScore){
            GameValue.MaxScene = Math.max(GameValue.MaxScene , GameValue.LastScene+1);
        }
        // The run's score replaces the stored score for scenes 1 to 7; any other scene number
        // stores no score, but preferences are still saved.
        switch (GameValue.LastScene){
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
        GameValue.getInstance().savePreferencesData();
    }

    @Override
    protected void onHide() {
        super.onHide();
        // The clip is detached before pooling and the field cleared, so the next show fetches its
        // own clip.
        _mStar.remove();
        MovieClipManager.getInstance().delMovie2Pool(_mStar);
        _mStar = null;
    }

    /**
     * 积分滚动
     */
    private boolean rollScore(SceneData sdata)
    {
        // Returns true while the counter is below the target; once it equals gameScore, or at once
        // if gameScore is 0 or less, it returns false and the caller stops the timer.
        if (_mScore.getNum() < GameValue.gameScore ){
            int newScore = getAddScore(sdata);
            // Clamping makes the last step land exactly on gameScore, so the rolling ends on the
            // real score.
            if (newScore > GameValue.gameScore){
                newScore = GameValue.gameScore;
            }
            _mScore.setNum(newScore);
            _mScore.setX(210+ (254-_mScore.getWidth())*0.5f);

            // Thresholds are tested from the highest down; since the counter only rises, the star
            // count never falls.
            if (newScore >= sdata.threeStarScore){
                if (_mStarNum != 3){
                    _mStarNum = 3;
                    _mStar.goToAndPlay(21,30,false);
                }
            }
            else if (newScore >= sdata.twoStarScore){
                if (_mStarNum != 2){
                    _mStarNum = 2;
                    _mStar.goToAndPlay(11,20,false);
                }
            }
            else if (newScore >= sdata.oneStarScore){
                if (_mStarNum != 1){
                    _mStarNum = 1;
                    _mStar.goToAndPlay(2,10 , false);
                }
            }
            return true;
        }
        return false;
    }
    /**
     * Each step adds randomNum(6,10) plus 2.5% of the next star threshold, and += truncates the
     * double sum to int: counter 100, random 8, oneStarScore 1010 with no stars yet gives 108 +
     * 25.25, stored as 133. With three stars only the random part is added.
     */
    private int getAddScore(SceneData sdata){
        int score = _mScore.getNum() + AnimalAttach.getInstance().randomNum(6,10);
        switch (_mStarNum){
            case 0:
                score += sdata.oneStarScore*0.025;
                break;
            case 1:
                score += sdata.twoStarScore*0.025;
                break;
            case 2:
                score += sdata.threeStarScore*0.025;
                break;
        }
        return score;
    }

    /**
     * 积分滚动完毕后
     */
    private void exitRollScore(){
        // Runs once rolling ends; attaching the buttons detached in show makes them touchable
        // again.
        addActor(_mBtnBackMenu);
        addActor(_mBtnReStart);
        addActor(_mBtnNext);
    }

    @Override
    public boolean onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Each button shrinks to 0.8 and back over 0.2 seconds and its action runs only after
        // that; the event is passed to the superclass in every case.
        if ("btnBackMenu".equals(event.getTarget().getName())){
            //返回菜单
            event.getTarget().addAction(Actions.sequence(
                    Actions.scaleTo(0.8f , 0.8f , 0.1f) , Actions.scaleTo(1.f , 1.f ,0.1f) ,
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            GdxGame.getInstance().setGameState(SceneChangeState.getInstance());
                            GameLostWnd.this.hide();
                        }
                    })
            ));
        }
        else if ("btnReStart".equals(event.getTarget().getName())){
            //重新开始关卡
            event.getTarget().addAction(Actions.sequence(
                    Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1.f, 1.f, 0.1f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // Counts the new entry, clears the board and sets the background for
                            // the same scene before hiding.
                            GameValue.enterSceneNum ++;
                            AnimalGrid.getInstance().hide();
                            GameBG.getInstance().setBg(GameValue.LastScene);
                            GameLostWnd.this.hide();
                        }
                    })
            ));
        }
        else if ("btnNext".equals(event.getTarget().getName())){
            //进入下一关
            event.getTarget().addAction(Actions.sequence(
                    Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1.f, 1.f, 0.1f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            GameValue.enterSceneNum ++;
                            // LastScene is advanced before the check, so it already points at the
                            // next scene on both branches.
                            GameValue.LastScene ++ ;
                            // Reaching a scene beyond MaxScene goes through BuyItem; an unlocked
                            // scene gets a new board, as GameWinWnd's next does.
                            int unlockNum = GameValue.LastScene-GameValue.MaxScene ;
                            if (unlockNum>0){
                                GdxGame.getInstance().BuyItem("7#1#"+400+"#next");
                            }
                            else {
                                AnimalGrid.getInstance().hide();
                                GameBG.getInstance().setBg(GameValue.LastScene);
                            }
                            GameLostWnd.this.hide();
                        }
                    })
            ));
        }
        return super.onTouchDown(event, x, y, pointer, button);
    }

    @Override
    public void onTimerHandle(TaskData data) {
        //分数增长
        if (!rollScore(SceneDataManager.getInstance().getCurrentSceneData())) {
            // Removes the timer by the name carried in the task data, then shows the buttons; this
            // happens on the first tick where rollScore has nothing left to add.
            TimerManager.getInstance().removeTimer(data.getName());
            exitRollScore();
        }
    }
}
