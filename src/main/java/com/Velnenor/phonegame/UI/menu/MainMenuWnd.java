/*
 * Builds the HUD bar that is created once through getInstance and placed on UIManager's top layer.
 * It shows the level, the score, four step icons and an exit button. Values are read from
 * GameValue statics only when updateLevel, updateScore or updateStep is called, so callers must
 * call them after changing those statics. Touching the exit button plays a squash animation and
 * then shows BackMenuWnd. onGameEnterFrame advances the _mUpEff clip while it is attached, then
 * returns it to ObjPool and refreshes the level number.
 */
package com.Velnenor.phonegame.UI.menu;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.wndUI.BackMenuWnd;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.Button_m;
import com.Velnenor.plugins.display.ImageMovieClip;
import com.Velnenor.plugins.display.NumberSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IOnGameEnterFrame;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;

public class MainMenuWnd extends UISprite implements IOnGameEnterFrame {

    //等级图标
    private Sprite_m _mIconLv;
    //分数图标
    private Sprite_m _mIconScore;
    //等级
    private NumberSprite _mNumLv;
    //分数
    private NumberSprite _mNumScore;

    //步数图标
    private ArrayList<Sprite_m> _mSpSteps;
    //返回按钮
    private Button_m _mBtnExit;

    /**
     * Created on the first getInstance call and reused on every later call.
     */
    private static MainMenuWnd _mInstance;

    /**
     * While this clip has a parent it is advanced every frame. Once it ends it is released and set
     * back to null.
     */
    private ImageMovieClip _mUpEff;

    public static MainMenuWnd getInstance() {
        if (_mInstance == null) {
            _mInstance = new MainMenuWnd();
        }
        return _mInstance;
    }

    /**
     * The constructor is private, so instances come only from getInstance. The children are built
     * in init before addListener runs.
     */
    private MainMenuWnd() {
        super(UIManager.getInstance().getTopLay());
        init();
        addListener();
    }

    public void init() {
        //等级图标
        _mIconLv = new Sprite_m(ResourceManager.loadTextureFAssets("images/lv.png"));
        addActor(_mIconLv);
        _mIconLv.setY(2);
        //分数图标
        _mIconScore = new Sprite_m(ResourceManager.loadTextureFAssets("images/fen.png"));
        _mIconScore.setX(135);
        _mIconScore.setY(0);
        addActor(_mIconScore);

        //等级值
        _mNumLv = new NumberSprite(1);
        _mNumLv.setNum(GameValue.gameLv);
        _mNumLv.setPosition(70, 12);
        addActor(_mNumLv);

        //分数
        _mNumScore = new NumberSprite(1, -4);
        _mNumScore.setNum(GameValue.gameScore);
        _mNumScore.setPosition(210, 12);
        addActor(_mNumScore);


        // 步数图标
        _mSpSteps = new ArrayList<Sprite_m>();
        Sprite_m bu;
        // Places four step icons 41 units apart, at x = 435, 476, 517 and 558.
        for (int i = 0; i < 4; i++) {
            bu = new Sprite_m(ResourceManager.loadTextureFAssets("images/buzi.png"));
            bu.setX(i * 41 + 435);
            bu.setY(5);
            addActor(bu);
            _mSpSteps.add(bu);
        }
        //返回按钮
        _mBtnExit = new Button_m("images/exit.png");
        _mBtnExit.setTouchable(Touchable.enabled);
        _mBtnExit.setX(661);
        _mBtnExit.setY(0);
        addActor(_mBtnExit);
        // These layout fields come from UISprite: the bar is anchored right-bottom, with 2 units
        // of bottom padding and 10 of right padding.
        mLayFixType = Lay_Fix_RightBottom;
        mPaddingBottom = 2;
        mPaddingRight = 10;
    }


    /**
     * 步数更新
     */
    public void updateStep(int step) {
        // Shows the first step icons and hides the rest. A step of 2 shows icons 0 and 1; 0 or a
        // negative value hides all four; anything above 4 shows all four.
        for (int i = 0; i < _mSpSteps.size(); i++) {
            if (i < step) {
                _mSpSteps.get(i).setVisible(true);
            } else {
                _mSpSteps.get(i).setVisible(false);
            }
        }
    }

    @Override
    public boolean onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Only a touch whose target is the exit button reacts. It scales to 0.8 over 0.1s and back
        // over 0.1s, so BackMenuWnd appears about 0.2s after the touch.
        if (event.getTarget() == _mBtnExit) {
            event.getTarget().addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f), Actions.run(
                    new Runnable() {
                        @Override
                        public void run() {
                            BackMenuWnd.getInstance().show();
                        }
                    })));
        }
        // The touch is always passed on to UISprite, whether or not the exit button was hit.
        return super.onTouchDown(event, x, y, pointer, button);
    }


    /**
     * 更新分数
     */
    public void updateScore() {
        _mNumScore.setNum(GameValue.gameScore);
    }

    /**
     * 更新等级
     */
    public void updateLevel() {
        _mNumLv.setNum(GameValue.gameLv);
    }

    @Override
    public void onGameEnterFrame(int IT) {
        // Does nothing when no effect is set or the effect has been detached.
        if (_mUpEff != null && _mUpEff.getParent() != null) {
            _mUpEff.onGameEnterFrame(IT);
            if (_mUpEff.isEnd()) {
                // The clip is detached and pooled, and the field is cleared so later frames skip
                // it. The level number is refreshed from GameValue.gameLv once the effect ends.
                _mUpEff.remove();
                ObjPool.getInstance().addPool(_mUpEff);
                _mUpEff = null;
                _mNumLv.setNum(GameValue.gameLv);
            }
        }
    }
}
