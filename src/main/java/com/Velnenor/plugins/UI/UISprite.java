/*
 * Base class for scene2d groups whose size follows their children: updateRectangle unions the
 * rectangles of ISpriteRecObj children, and a position or child change reruns it and passes it up
 * to a parent of the same kind. show attaches the sprite to its layer after autoFix places it by
 * mLayFixType, and hide detaches it, with onShow and onHide as hooks. Input reaches the on* hooks
 * only after addListener installs the capture listener, and an optional mask clips the children
 * when drawn.
 */
package com.Velnenor.plugins.UI;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.plugins.display.ISpriteRecObj;
import com.Velnenor.plugins.eventHandle.IOnInputHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Array;

public  abstract  class UISprite extends Group implements IOnInputHandle,ISpriteRecObj{
	
	protected Group mParentLay;
	protected Rectangle mRec;
	/**
	 * Set by subclasses before show; the default Lay_Fix_Custom makes autoFix leave the position
	 * alone.
	 */
	protected int mLayFixType;
	private Rectangle _mMaskRec;

	public static final int Lay_Fix_LeftTop=1;
	public static final int Lay_Fix_RightTop=2;
	public static final int Lay_Fix_LeftBottom=3;
	public static final int Lay_Fix_RightBottom=4;

	public static final int Lay_Fix_CenterMiddle=5;
	public static final int Lay_Fix_Middle=6;
	public static final int Lay_Fix_Center=7;
	public static final int Lay_Fix_Custom=8;

	private InputListener _mInputListener;
    public Rectangle getMaskRec() {
        return _mMaskRec;
    }

    public Actor hit(float x, float y, boolean touchable) {
		if (touchable && getTouchable() == Touchable.disabled) return null;
		// With mChildTouchable false, children never become the target: any point inside the
		// sprite's own bounds hits the sprite, e.g. with width 100 a point at x 99.5 hits and x
		// 100 misses.
		if(mChildTouchable){
			return super.hit(x, y, touchable);
		}else{
			return x >= 0 && x < getWidth() && y >= 0 && y < getHeight() ? this : null;
		}
	}

	/**
		设置组件的遮罩效果
	**/
	public void setMaskRec(float x,float y,float w,float h) {
        // The rectangle is reused after the first call; drawChildren runs it through the batch
        // transform and the stage camera to get the screen clip.
        if(_mMaskRec==null){
			_mMaskRec = new Rectangle(x,y,w,h);
		}else{
			_mMaskRec.set(x,y,w,h);
		}
    }

	protected UISprite(){
		this(null);
	}
	protected UISprite(Group pLay){
		mParentLay = pLay;
		mRec = new Rectangle();
		mLayFixType =Lay_Fix_Custom;
		mChildTouchable =true;
		// Forwards touch down, key down and touch up to the overridable hooks; the touch-up result
		// is dropped because InputListener.touchUp returns void.
		_mInputListener = new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return UISprite.this.onTouchDown(event, x, y, pointer, button);
			}

			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				return UISprite.this.onKeyDown(event, keycode);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				UISprite.this.onTouchUp(event, x, y, pointer, button);
			}
		};
	}
	/**
	 * The paddings are read only by the corner fix types in autoFix.
	 */
	protected  int mPaddingLeft=0;
	protected  int mPaddingRight=0;
	protected  int mPaddingTop=0;
	protected  int mPaddingBottom=0;

	protected boolean mChildTouchable;
	@Override
	protected void childrenChanged() {
		super.childrenChanged();
		// Rebuilding this rectangle first and then the parent's lets a change in a nested sprite
		// reach each ISpriteRecObj ancestor in turn.
		updateRectangle();
		Actor parent = getParent();
		if(parent!=null&&parent instanceof ISpriteRecObj)
		{
			((ISpriteRecObj) parent).updateRectangle();
		}
	}
	@Override
	protected void positionChanged() {
		super.positionChanged();
		updateRectangle();
		Actor parent = getParent();
		if(parent!=null&&parent instanceof ISpriteRecObj)
		{
			((ISpriteRecObj) parent).updateRectangle();
		}
	}

	// 坐标取整到像素
	@Override
	public void setX(float x) {
		// Rounds to the nearest whole pixel, e.g. 10.0 → 10 and 10.6 → 11. setY and setPosition do
		// the same.
		super.setX(Math.round(x));
	}
	@Override
	public void setY(float y) {
		super.setY(Math.round(y));
	}
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(Math.round(x),Math.round(y));
	}
	@Override
	public void updateRectangle() {
		Array<Actor> arr =  this.getChildren();
		int index=0;
		// Example: children at (0,0,50,20) and (30,10,40,40) merge to (0,0,70,50); with the sprite
		// at (100,200) mRec becomes (100,200,70,50) and the size 70 by 70... 70 by 50. Without
		// such children the size is 0.
		mRec.set(0, 0, 0, 0);
		int count =arr.size;

		for (int i = 0; i < count; i++) {
			if( arr.get(i) instanceof  ISpriteRecObj) {
				ISpriteRecObj obj = ((ISpriteRecObj) arr.get(i));
				if (obj != null) {
					// The first child sets the rectangle outright so the zero starting rectangle
					// is not merged into the union.
					if (index == 0)
						mRec.set(obj.getRectangle());
					else
						mRec.merge(obj.getRectangle());
					index++;
				}
			}
		}
		mRec.setX(getX() + mRec.x);
		mRec.setY(getY() + mRec.y);
		setWidth(mRec.width);
		setHeight(mRec.height);
	}

	@Override
	public Rectangle getRectangle() {
		return mRec;
	}
	public void show(Group lay) {
		mParentLay = lay;
		show();
	}
	public void show(){
		// Acts only when the sprite is not already on its layer, so repeated calls neither
		// reposition it nor fire onShow again; with no layer, onShow still runs without attaching
		// anything.
		if(mParentLay==null||getParent()!=mParentLay)
		{
			if(mParentLay!=null)
			{
				autoFix();
				mParentLay.addActor(this);
			}
			onShow();
		}
	}
	/**
	 * Detaches and fires onHide even when the sprite was not attached.
	 */
	public void hide() {
		remove();
		onHide();
	}
	protected void autoFix(){
		if(mLayFixType== Lay_Fix_CenterMiddle)
		{
			// Example: a game width of 480 and an mRec width of 300 give x = 90; y is centred the
			// same way.
			setPosition((GameValue.GameWidth-mRec.width)*0.5f, (GameValue.GameHeight-mRec.height)*0.5f);
		}
		else if(mLayFixType== Lay_Fix_LeftTop)
		{
			// scene2d y grows upward, so the top edge ends mPaddingTop below the top of the
			// screen.
			setPosition(mPaddingLeft, GameValue.GameHeight - (mRec.height+mPaddingTop));
		}
		else if(mLayFixType== Lay_Fix_RightTop)
		{
			setPosition(GameValue.GameWidth-(mRec.width+mPaddingRight),GameValue.GameHeight - (mRec.height+mPaddingTop));
		}
		else if(mLayFixType== Lay_Fix_LeftBottom)
		{
			setPosition(mPaddingLeft, mPaddingBottom);
		}else if(mLayFixType== Lay_Fix_RightBottom)
		{
			setPosition(GameValue.GameWidth-(mRec.width+mPaddingRight), mPaddingBottom);
		}else if(mLayFixType== Lay_Fix_Center)
		{
			setPosition((GameValue.GameWidth-mRec.width)*0.5f, getY());
		}else if(mLayFixType== Lay_Fix_Middle)
		{
			setPosition(getX(),(GameValue.GameHeight-mRec.height)*0.5f);
		}
	}

	protected void onShow() {}
	protected void onHide() {}
	
	protected void addListener(){
		addCaptureListener(_mInputListener);
	}
	protected void removeListener(){
		removeCaptureListener(_mInputListener);
	}

	public boolean onKeyDown (InputEvent event, int keycode) {
		return false;
	}

	public boolean onKeyUp (InputEvent event, int keycode) {
		return false;
	}

	public boolean onKeyTyped (InputEvent event, char character) {
		return false;
	}

	public boolean onTouchDown (InputEvent event, float x, float y, int pointer, int button) {
		return false;
	}

	public boolean onTouchUp (InputEvent event, float x, float y, int pointer, int button) {
		return false;
	}

	public boolean onTouchDragged (InputEvent event, float x, float y, int pointer) {
		return false;
	}

	public boolean onMouseMoved (InputEvent event, float x, float y) {
		return false;
	}

	public boolean onScrolled (InputEvent event, float x, float y, int amount) {
		return false;
	}
	@Override
	protected void drawChildren(Batch batch, float parentAlpha) {
		boolean havemask = false;
		if(_mMaskRec!=null){
			Rectangle scissors = new Rectangle();
			havemask = true;
			ScissorStack.calculateScissors(getStage().getCamera(), batch.getTransformMatrix(), _mMaskRec, scissors);
			// An empty scissor area is not pushed, and then nothing inside the mask shows.
			if(!ScissorStack.pushScissors(scissors))
				return;
		}

		super.drawChildren(batch, parentAlpha);

		// Pops only when a push succeeded, keeping the scissor stack balanced.
		if(havemask) {
			ScissorStack.popScissors();
		}

	}
}
