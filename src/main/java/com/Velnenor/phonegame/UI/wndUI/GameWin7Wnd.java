/*
 * Shows the result screen after the seventh scene: the score counter rolls up from zero toward
 * GameValue.gameScore, a star clip switches to one, two or three stars as thresholds are passed,
 * and a light clip sits behind them. show resets the counter and fetches both clips, onShow starts
 * the rolling timer and saves the record, each timer tick calls rollScore until the target is
 * reached, and onHide returns both clips to their pool. Only the menu and restart buttons are
 * offered, and they appear once rolling ends.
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
 * Describe : 关卡完成7关后界面
 */
public class GameWin7Wnd extends UIWnd implements ITimerTaskHandle
{
    /**
     * One instance is built on first request and reused, so show must reset every per-showing
     * field.
     */
    private static GameWin7Wnd _mInstance ;
    public static GameWin7Wnd getInstance()
    {
        if (_mInstance == null){
            _mInstance = new GameWin7Wnd();
        }
        return _mInstance;
    }

    private MovieClip    _mStar ;      //显示得到的星星数
    private MovieClip    _mLight ;     //显示背景光效
    /**
     * Selects the step size in getAddScore and lets rollScore restart the star clip only when the
     * count changes.
     */
    private int         _mStarNum ;   //得到的星星数

    private NumberSprite _mScore ;      //显示分数
    private Sprite_m _mBtnBackMenu ;  //返回主界面
    private Sprite_m _mBtnReStart ;   //重新开始关卡

    /**
     * Keeps the two buttons from the gameWin7Wnd layout so they can be detached during rolling and
     * attached afterwards.
     */
    private GameWin7Wnd() {
        super(UIManager.getInstance().getTopLay() , "gameWin7Wnd");
        //布局对齐方式
        mLayFixType = Lay_Fix_CenterMiddle;

        _mScore = new NumberSprite(5);

        _mBtnBackMenu = (Sprite_m)getChildByName("btnBackMenu") ;
        _mBtnReStart  = (Sprite_m)getChildByName("btnReStart") ;
    }

    @Override
    public void show() {
        super.show();

        // Detached so neither button can be pressed until the final score is displayed.
        _mBtnBackMenu.remove();
        _mBtnReStart.remove();

        _mStarNum = 0;
        _mScore.setNum(0);
        // Centres the counter in a 254-pixel slot starting at x 180: a width of 120 gives 180 + 67
        // = 247.
        _mScore.setPosition(180 + (254 - _mScore.getWidth()) * 0.5f, 150);

        // The light clip is fetched without changing its auto clean setting; onHide still removes
        // it and returns it to the pool.
        _mLight = MovieClipManager.getInstance().getMovieClip("jiesuanguang");
        _mLight.setPosition(310, 200);

        // With auto clean off, this clip stays until onHide pools it; frame 1 is held while no
        // star is earned.
        _mStar = MovieClipManager.getInstance().getMovieClip("jiesuanxinxin" , false);
        _mStar.goToAndPlay(1, 1, false);
        _mStar.setPosition(310, 260);
        //自定义管理回收
        _mStar.setIsAutoClean(false);

        // Children draw in the order added, so the light sits beneath the stars and the score.
        this.addActor(_mLight);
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
        // A three-star score raises MaxScene to the following scene number, never lowering it.
        if (GameValue.gameScore >= sdata.threeStarScore){
            GameValue.MaxScene = Math.max(GameValue.MaxScene , GameValue.LastScene+1);
        }
        // Stores the run's score for scenes 1 to 7 and then saves preferences whatever the scene
        // number.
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

        // Both clips are detached and pooled, and the fields cleared, so the next show starts with
        // fresh clips.
        _mLight.remove();
        _mStar.remove();
        MovieClipManager.getInstance().delMovie2Pool(_mLight);
        MovieClipManager.getInstance().delMovie2Pool(_mStar);
        _mLight = null;
        _mStar = null;
    }

    /**
     * 积分滚动
     */
    private boolean rollScore(SceneData sdata)
    {
        // True while the counter still trails gameScore; a false result makes onTimerHandle end
        // the roll.
        if (_mScore.getNum() < GameValue.gameScore ){
            int newScore = getAddScore(sdata);
            // Clamping ensures the final step shows exactly gameScore.
            if (newScore > GameValue.gameScore){
                newScore = GameValue.gameScore;
            }
            _mScore.setNum(newScore);
            _mScore.setX(180+ (254-_mScore.getWidth())*0.5f);

            // Checked highest first; the counter only grows, so the star count only rises, playing
            // frames 2-10, 11-20 or 21-30.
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
     * Step is randomNum(6,10) plus 2.5% of the next threshold, truncated to int by +=: counter
     * 200, random 6, twoStarScore 2000 with one star gives 206 + 50 = 256; at three stars only the
     * random part is added.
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
        // Called once the roll has finished, making the buttons available.
        addActor(_mBtnBackMenu);
        addActor(_mBtnReStart);
    }

    @Override
    public boolean onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Buttons shrink and return over 0.2 seconds before their action runs; the superclass
        // still receives the event.
        if ("btnBackMenu".equals(event.getTarget().getName())){
            //返回菜单
            event.getTarget().addAction(Actions.sequence(
                    Actions.scaleTo(0.8f , 0.8f , 0.1f) , Actions.scaleTo(1.f , 1.f ,0.1f) ,
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            GdxGame.getInstance().setGameState(SceneChangeState.getInstance());
                            GameWin7Wnd.this.hide();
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
                            // Counts the new entry, clears the board and resets the background for
                            // the same scene before hiding.
                            GameValue.enterSceneNum ++;
                            AnimalGrid.getInstance().hide();
                            GameBG.getInstance().setBg(GameValue.LastScene);
                            GameWin7Wnd.this.hide();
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
            // Ends the timer by its own name and reveals the buttons on the first tick with no
            // more score to add.
            TimerManager.getInstance().removeTimer(data.getName());
            exitRollScore();
        }
    }
}
