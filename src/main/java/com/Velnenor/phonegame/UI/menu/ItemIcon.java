/*
 * Builds one button for the in-game prop menu: an icon texture with a count number drawn over it.
 * Both children have touch disabled, so touches land on the ItemIcon itself, which PropMenuWnd
 * compares with event targets. The count is redrawn through updateItemCount.
 */
package com.Velnenor.phonegame.UI.menu;

import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.NumberSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * 场景中道具UI
 */
class ItemIcon extends UISprite {

    private NumberSprite _mItemCount;

    public ItemIcon(Texture itemIcon, int itemCount) {
        Sprite_m icon=new Sprite_m(itemIcon);
        icon.setTouchable(Touchable.disabled);
        _mItemCount = new NumberSprite(2, -6);
        _mItemCount.setTouchable(Touchable.disabled);
        _mItemCount.setNum(itemCount);
        // 数字位置
        _mItemCount.setY(75);
        // Centres the number in a slot 34 units wide that starts at x=80. For example, a number 20
        // units wide gets x = 80 + (34 - 20) * 0.5 = 87.
        _mItemCount.setX(80 + (34 - _mItemCount.getWidth()) * 0.5f);
        addActor(icon);
        addActor(_mItemCount);
        setTouchable(Touchable.enabled);
        // A centred origin makes the scale actions in PropMenuWnd shrink the icon around its
        // middle rather than toward a corner.
        setOrigin(mRec.width * 0.5f, mRec.height * 0.5f);
    }

    /**
     * 更新道具剩余个数
     */
    public void updateItemCount(int itemCount) {
        _mItemCount.setNum(itemCount);
        // The number's width changes with its digit count, so x is recomputed after every setNum.
        _mItemCount.setX(80 + (34 - _mItemCount.getWidth()) * 0.5f);
    }
}
