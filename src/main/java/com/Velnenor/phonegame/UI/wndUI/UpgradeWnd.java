/*
 * A singleton window on the top layer, centred on screen, that builds its parts from the
 * "upgradeWnd" layout and adds the lingqu10yuan image. Pressing btnSure plays a short
 * shrink-and-back animation, then calls GdxGame.BuyItem with a fixed order string and hides the
 * window. Every touch then goes on to UIWnd.onTouchDown, which handles btnClose.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class UpgradeWnd extends UIWnd {
    private static UpgradeWnd _mInstance;

    public static UpgradeWnd getInstance(){
        if(_mInstance==null)
            _mInstance = new UpgradeWnd();
        return  _mInstance;
    }
    private UpgradeWnd(){
        super(UIManager.getInstance().getTopLay(),"upgradeWnd");
        mLayFixType=UISprite.Lay_Fix_CenterMiddle;

        Sprite_m tips = new Sprite_m();
        tips.setName("lingqu10yuan");
        // The file name has the value of GameValue.mSensitiveVer() inserted before ".png".
        tips.setTexture("images/lingqu10yuan" + GameValue.mSensitiveVer()+".png");
        // Centres the image horizontally on the window's current width at y 130; adding it then
        // triggers childrenChanged, which recomputes the window's size.
        tips.setPosition((getWidth()-tips.getWidth())*0.5f,130);
        addActor(tips);
    }

    @Override
    public boolean onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (event.getTarget().getName().equals("btnSure")) {
                event.getTarget().addAction(Actions.sequence(
                        Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f),
                        Actions.run(new Runnable() {

                            @Override
                            public void run() {
                                GdxGame.getInstance().BuyItem("8#buy#1000");
                                hide();
                            }
                        })));
        }
        return super.onTouchDown(event, x, y, pointer, button);
    }
}
