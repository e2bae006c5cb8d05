/*
 * Window base that builds its children from an XML layout, can put a half-transparent full-screen
 * mask behind them, and animates itself in on show. While a drop or scale animation runs,
 * _mIsShowing blocks the close button and hide; the animation's last action clears it and calls
 * onShow. The constructor installs the capture listener, so onTouchDown sees touches aimed at any
 * child.
 */
package com.Velnenor.plugins.UI;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.resource.ResourceManager;
import com.Velnenor.plugins.utils.UtilsRes;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UIWnd extends UISprite {
    public static final String BTN_CLOSE="btnClose";
    public static final String MASK_BG = "UIWNDMASKBG";
    private boolean _mIsShowing=false;
    private Sprite_m _mMaskBg;
    private boolean _mIsShowMask;
    private UIWndShowType _mShowType;
    /**
     * The mask sprite has its origin at its corner and is scaled by the game width and height, so
     * it stretches from that corner; it is not attached until show.
     */
    public UIWnd(Group pLay, String wndName, UIWndShowType showType,boolean isShowMask) {
        super(pLay);
        init(wndName);
        addListener();
        _mIsShowMask = isShowMask;
        _mShowType = showType;
        _mMaskBg =new Sprite_m("images/backBG.png");
        _mMaskBg.setName(MASK_BG);
        _mMaskBg.setOrigin(0,0);
        _mMaskBg.setScale(GameValue.GameWidth, GameValue.GameHeight);
        _mMaskBg.setColor(1f,1f,1f,0.5f);
    }

    public UIWnd(Group pLay,String wndName)
    {
        this(pLay, wndName, true);
    }

    public UIWnd(Group pLay,String wndName,boolean isShowMask) {
        this(pLay, wndName, UIWndShowType.SHOW_TYPE_DROP, isShowMask);
    }


    /**
     * The numchild attribute, not the number of mc elements, sets how many children are read; each
     * reuses a pooled Sprite_m when one is available and takes its image under images/, its name
     * and its x and y from the element.
     */
    private  void init(String wndName){
        Element root = UtilsRes.loadXmlFile("wnd/"+wndName+".xml").getDocumentElement();
            int numchild = Integer.parseInt(root.getAttribute("numchild"));
            NodeList list = root.getElementsByTagName("mc");
        for(int n=0;n<numchild;n++){
            Element mc = (Element)list.item(n);
            Sprite_m temp =  ObjPool.getInstance().getObjFromPool(Sprite_m.class);
            if(temp==null)
                temp = new Sprite_m();
            temp.setTexture("images/"+mc.getAttribute("image"));
            temp.setName(mc.getAttribute("name"));
            temp.setPosition(Float.parseFloat(mc.getAttribute("x")), Float.parseFloat(mc.getAttribute("y")));
            addActor(temp);
        }
    }

    public Actor getChildByName(String name){
        for(Actor child:getChildren()){
            if(child.getName().equals(name)){
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
        if(!_mIsShowing)
        {
            if(BTN_CLOSE.equals(event.getTarget().getName()))
            {
                event.getTarget().addAction(Actions.sequence(
                        Actions.scaleTo(0.8f, 0.8f, 0.1f),Actions.scaleTo(1f, 1f, 0.1f),
                        Actions.run(new Runnable() {

                            @Override
                            public void run() {
                                hide();
                            }
                        })));
            }
        }
        // Always returns true, so the listener claims every touch down that reaches the window.
        return true;
    }

    @Override
    public void show() {
        // The sound plays on every call, even when the window is already showing and nothing else
        // happens.
        ResourceManager.loadSoundFAssets("audio/gameoverjiaguan.mp3").play(GameValue.SOUND_VOLUME);
        if(mParentLay==null||getParent() != mParentLay)
        {
            if(mParentLay!=null)
            {
                autoFix();
                mParentLay.addActor(this);
            }
            if(_mIsShowMask)
            {
                // Index 0 puts the mask behind every other child, and the offset (-x, -y) places
                // it at the layer's origin.
                addActorAt(0,_mMaskBg);
                _mMaskBg.setPosition(-getX(), -getY());
            }
            switch(_mShowType)
            {
                case SHOW_TYPE_NONE:
                    onShow();
                    break;
                case SHOW_TYPE_DROP:
                    _mIsShowing=true;
                    float oldy = getY();
                    // Starts above the top of the screen, then drops to 16 below its place in 0.3
                    // s and to 1 below and home in 0.1 s each; e.g. with oldy 100 the window goes
                    // to 84, 99, 100.
                    setY(GameValue.GameHeight+getHeight());
                    _mMaskBg.setY(-getY());
                    addAction(Actions.sequence(Actions.moveTo(getX(),oldy-16,0.3f),
                            Actions.moveTo(getX(),oldy-1,0.1f),Actions.moveTo(getX(),oldy,0.1f)
                            , Actions.run(new Runnable() {

                                @Override
                                public void run() {
                                    _mIsShowing=false;
                                    onShow();
                                }
                            })));
                    
                    // The mask moves by the negated amounts, so window y plus mask y stays 0 and
                    // the mask holds still on screen, e.g. 84 and -84.
                    _mMaskBg.addAction(Actions.sequence(Actions.moveTo(_mMaskBg.getX(),-oldy+16,0.3f),
                            Actions.moveTo(_mMaskBg.getX(),-oldy+1,0.1f),Actions.moveTo(_mMaskBg.getX(),-oldy,0.1f)));
                    break;
                case SHOW_TYPE_SCALE:
                    _mIsShowing=true;
                    // Scales around the centre of mRec from 0.1 to full size in 0.3 s.
                    setOrigin(mRec.width*0.5f,mRec.height*0.5f);
                    setScale(0.1f, 0.1f);
                    addAction(Actions.sequence(
                            Actions.scaleTo(1f, 1f, 0.3f)
                            , Actions.run(new Runnable() {

                                @Override
                                public void run() {
                                    _mIsShowing=false;
                                    onShow();
                                }
                            })));
                    break;
                default:
                    onShow();
                    break;
            }
        }
    }

    @Override
    public void hide() {
        // A hide while _mIsShowing is set is ignored, not deferred; otherwise the window leaves
        // its layer and the mask leaves the window.
        if(!_mIsShowing){
            super.hide();
            _mMaskBg.remove();
        }
    }

}
