/*
 * Shows the in-game item panel: three ItemIcons stacked on the left and one selection flash clip.
 * Touching the bomb or hammer switches GameValue.CurrentMouseType between that tool and
 * MouseType_Base and attaches the flash to the chosen icon. When the tool is later used, onClicked
 * lowers its stock, saves preferences and clears the mode. The clock is used at once on touch: it
 * adds five to waitCount and refreshes MainMenuWnd's step icons. Touches are ignored unless the
 * current game state is GameingState.
 */
package com.Velnenor.phonegame.UI.menu;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.phonegame.gameState.GameingState;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.ImageMovieClip;
import com.Velnenor.plugins.eventHandle.IOnGameEnterFrame;
import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 场景中道具菜单
 */
public class PropMenuWnd extends UISprite implements IOnGameEnterFrame {
    //炸弹
    private ItemIcon _mBtnBomb;
    //锤子
    private ItemIcon _mBtnHammer;
    //时钟
    private ItemIcon _mBtnClock;
    //道具选中闪烁
    private ImageMovieClip _mSelectFlash;

    private static PropMenuWnd _mInstance;

    public static PropMenuWnd getInstance() {
        if (_mInstance == null) {
            _mInstance = new PropMenuWnd();
        }
        return _mInstance;
    }

    public PropMenuWnd() {
        super(UIManager.getInstance().getTopLay());
        init();
        addListener();
    }

    private void init() {
        //道具图标
        _mBtnBomb = new ItemIcon(ResourceManager.loadTextureFAssets("images/bomb.png"), GameValue.Item_Bow_Col);
        _mBtnBomb.setPosition(0, 210);
        addActor(_mBtnBomb);

        _mBtnClock = new ItemIcon(ResourceManager.loadTextureFAssets("images/clock.png"), GameValue.Item_Time_num);
        _mBtnClock.setPosition(0, 105);
        addActor(_mBtnClock);

        _mBtnHammer = new ItemIcon(ResourceManager.loadTextureFAssets("images/hammer.png"), GameValue.Item_Bow_1);
        _mBtnHammer.setPosition(0, 0);
        addActor(_mBtnHammer);

        // One flash clip is shared by bomb and hammer. It is not added here, so it stays hidden
        // until a tool is selected. Its position of 55,55 is relative to whichever icon holds it.
        _mSelectFlash = ImageMovieClip.getImageMovieClip();
        _mSelectFlash.init(30001, "idle");
        _mSelectFlash.setIsCountRec(false);
        _mSelectFlash.setPosition(55, 55);
        mPaddingTop = 2;
        mLayFixType = Lay_Fix_LeftTop;
    }

    @Override
    public void onGameEnterFrame(int IT) {
        // The flash animates only while it is attached, that is, while a tool is selected.
        if (_mSelectFlash.getParent() != null) {
            _mSelectFlash.onGameEnterFrame(IT);
        }
    }

    /**
     * 道具使用后自动置为普通状态
     */
    public void onClicked() {
        // The flash is removed first, and then only the selected tool's stock is lowered. The
        // clock is not handled here because it is used on touch.
        _mSelectFlash.remove();
        //更新道具个数
        switch (GameValue.CurrentMouseType) {
            case GameValue.MouseType_Bowone:
                --GameValue.Item_Bow_1;
                _mBtnHammer.updateItemCount(GameValue.Item_Bow_1);
                GameValue.getInstance().savePreferencesData();
                break;
            case GameValue.MouseType_Bowcol:
                --GameValue.Item_Bow_Col;
                _mBtnBomb.updateItemCount(GameValue.Item_Bow_Col);
                GameValue.getInstance().savePreferencesData();
                break;
            default:
                break;
        }
        // The mode returns to base in every case, including when no tool was selected.
        GameValue.CurrentMouseType = GameValue.MouseType_Base;
    }

    /**
     * 更新道具的个数
     */
    public void updateItemCount(int type, int count) {
        // Type 1 is the bomb, 2 the clock and 3 the hammer. Any other value changes nothing.
        switch (type) {
            case 1:
                _mBtnBomb.updateItemCount(count);
                break;
            case 2:
                _mBtnClock.updateItemCount(count);
                break;
            case 3:
                _mBtnHammer.updateItemCount(count);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
        boolean isHit = false;
        // Outside GameingState the method returns false and makes no selection.
        if (GdxGame.getInstance().getGameState() != GameingState.getInstance()) {
            return isHit;
        }
        if (event.getTarget() == _mBtnBomb) {
            isHit = true;
            // Tapping the selected tool a second time cancels it. Tapping the bomb while the
            // hammer is selected sets the bomb mode directly.
            if (GameValue.CurrentMouseType == GameValue.MouseType_Bowcol) {
                _mSelectFlash.remove();
                GameValue.CurrentMouseType = GameValue.MouseType_Base;
            } else if (GameValue.Item_Bow_Col > 0) {
                // This is reached only when stock is above zero. With zero stock the tap just
                // plays the press animation.
                _mBtnBomb.addActor(_mSelectFlash);
                GameValue.CurrentMouseType = GameValue.MouseType_Bowcol;
            }
            // The press animation runs on every hit, even when the mode did not change.
            _mBtnBomb.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
        }else if (event.getTarget() == _mBtnHammer) {
            //点了道具1
            isHit = true;
            if (GameValue.CurrentMouseType == GameValue.MouseType_Bowone) {
                //再点取消掉
                _mSelectFlash.remove();
                GameValue.CurrentMouseType = GameValue.MouseType_Base;
            } else if (GameValue.Item_Bow_1 > 0) {
                //个数够使用
                _mBtnHammer.addActor(_mSelectFlash);
                GameValue.CurrentMouseType = GameValue.MouseType_Bowone;
            }
            _mBtnHammer.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
        } else if (event.getTarget() == _mBtnClock) {
            isHit = true;
            // The clock works only while waitCount is below 4. For example, 2 becomes 7, and
            // updateStep(7) then shows all four step icons.
            if (GameValue.Item_Time_num > 0 && GameValue.waitCount < 4) {
                --GameValue.Item_Time_num;
                _mBtnClock.updateItemCount(GameValue.Item_Time_num);
                // The clock is used immediately, so the lower stock is saved right away.
                GameValue.getInstance().savePreferencesData();
                GameValue.waitCount += 5;
                MainMenuWnd.getInstance().updateStep(GameValue.waitCount);
                //加分声音
                ResourceManager.loadSoundFAssets(AudioUrl.ITEM_TIMER).play(GameValue.SOUND_VOLUME);
            }
            _mBtnClock.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
        }

        // Returns true when one of the three icons was the touch target.
        return isHit;
    }
}
