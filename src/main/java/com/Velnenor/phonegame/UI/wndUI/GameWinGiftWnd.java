/*
 * Shows a reward window on the tip layer with an extra image centred near its top; pressing
 * btnSure plays a short press animation, calls GdxGame.BuyItem with a fixed item string and hides
 * the window. The single instance is built once on first request.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Describe : 关卡完成奖励
 */
public class GameWinGiftWnd extends UIWnd
{
    private static GameWinGiftWnd _mInstance ;
    public static GameWinGiftWnd getInstance()
    {
        if (_mInstance == null){
            _mInstance = new GameWinGiftWnd();
        }
        return _mInstance;
    }

    private GameWinGiftWnd() {
        // Built on the tip layer from the gameWinGiftWnd layout, unlike the result windows, which
        // use the top layer.
        super(UIManager.getInstance().getTipLay() , "gameWinGiftWnd");
        //布局对齐方式
        mLayFixType = Lay_Fix_CenterMiddle;

        Sprite_m costTips = new Sprite_m() ;
        costTips.setName("lingqu8yuan");
        // The texture file name gets the suffix returned by GameValue.mSensitiveVer, so that value
        // selects which image is loaded.
        costTips.setTexture("images/lingqu8yuan"+ GameValue.mSensitiveVer()+".png");
        // Centres horizontally: a window 400 wide and a sprite 200 wide give x = 100.
        costTips.setPosition((this.getWidth() -costTips.getWidth()) * 0.5f , 120);
        this.addActor(costTips);
    }

    @Override
    public boolean onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
        // After the press animation, the purchase request is made and the window hides; the event
        // also reaches the superclass.
        if (event.getTarget().getName().equals("btnSure")){
            event.getTarget().addAction(Actions.sequence(
                    Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1.f, 1.f, 0.1f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            GdxGame.getInstance().BuyItem("9#buy#800");
                            GameWinGiftWnd.this.hide();
                        }
                    })
            ));
        }
        return super.onTouchDown(event, x, y, pointer, button);
    }
}
