/*
 * A scene2d actor that draws one texture at whole-number positions with its scale, rotation,
 * origin and color. It also keeps a bounding rectangle that it recomputes on each texture or
 * position change and pushes up to any parent implementing ISpriteRecObj. objClean resets the
 * instance so that ObjPool can hand it out again.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.pool.IPool;
import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 1.update rectangle,判断是否计人
 * 2.scale,rotate支持
 */
public class Sprite_m extends Actor implements IPool,ISpriteRecObj {

	private Texture _mTexture;
	private String _mTextureFilePath;
	protected float mSpriteBaseX;
	protected float mSpriteBaseY;

	private Rectangle _mRec = new Rectangle();
	private Boolean _mIsCountRec = true;

	public Sprite_m(Texture pTexture) {
		this();
		setTexture(pTexture);
	}

	public Sprite_m(String textureFilePath) {
		this();
		setTexture(textureFilePath);
	}

	public Sprite_m() {

	}

	@Override
	public void objClean() {
		remove();
		super.clear();
		_mTexture = null;
		mSpriteBaseX = 0;
		mSpriteBaseY = 0;
		_mRec.set(0, 0, 0, 0);
		_mIsCountRec = true;
		_mTextureFilePath = "";
		setColor(1, 1, 1, 1);
		setName("");
		setScale(1, 1);
		setPosition(0, 0);
		setRotation(0);
		setOrigin(0, 0);
	}

	public final void setTexture(String textureFilePath) {
		_mTextureFilePath = textureFilePath;
		setTexture(ResourceManager.loadTextureFAssets(textureFilePath));
	}

	/**
	 * A null texture is ignored, so the previous texture and size are kept. For a 64x32 texture
	 * the origin becomes (32,16), so scale and rotation pivot on the centre.
	 */
	public final void setTexture(Texture pTexture) {
		if (pTexture != null) {
			_mTexture = pTexture;
			setWidth(pTexture.getWidth());
			setHeight(pTexture.getHeight());
			setOrigin(getWidth() * 0.5f, getHeight() * 0.5f);
			updateRectangle();
		}
	}

	@Override
	public void updateRectangle() {
		if (_mIsCountRec) {
			_mRec.x = getX() < 0 ? (int) getX() : 0;
			_mRec.y = getY() < 0 ? (int) getY() : 0;
			_mRec.width = _mRec.x < 0 ? (int) getWidth() : getX() + (int) getWidth();
			_mRec.height = _mRec.y < 0 ? (int) getHeight() : getY() + (int) getHeight();
			if (getParent() instanceof ISpriteRecObj) {
				ISpriteRecObj p = (ISpriteRecObj) getParent();
				if (p != null) {
					p.updateRectangle();
				}
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (_mTexture != null) {
			final float oldAlpha = getColor().a;
			// The actor alpha and the batch color are both restored after drawing, so parentAlpha
			// does not compound across frames and later draws keep their own tint.
			float oldcolor = batch.getPackedColor();
			getColor().a *= parentAlpha;
			batch.setColor(getColor());
			batch.draw(_mTexture, getX() + mSpriteBaseX, getY() + mSpriteBaseY, getOriginX(), getOriginY(),
					getWidth(), getHeight(),
					getScaleX(), getScaleY(), getRotation(), 0, 0, (int) getWidth(), (int) getHeight(), false, false);
			getColor().a = oldAlpha;
			batch.setPackedColor(oldcolor);
		}
	}

	@Override
	protected void positionChanged() {
		updateRectangle();
	}

	@Override
	public void setX(float x) {
		// Rounds to the nearest whole number: 10 stays 10, 10.4 becomes 10, and 10.5 becomes 11.
		super.setX(Math.round(x));
	}

	@Override
	public void setY(float y) {
		super.setY(Math.round(y));
	}

	@Override
	public void setPosition(float x, float y) {
		// Both coordinates are rounded as in setX. Math.round rounds halves upward, so (3.6, -2.5)
		// becomes (4, -2).
		super.setPosition(Math.round(x), Math.round(y));
	}

	@Override
	public Rectangle getRectangle() {
		return _mRec;
	}

	public Boolean getIsCountRec() {
		return _mIsCountRec;
	}

	public void setIsCountRec(Boolean $isCountRec) {
		if ($isCountRec != _mIsCountRec) {
			_mIsCountRec = $isCountRec;
			if (_mIsCountRec) {
				updateRectangle();
			} else {
				_mRec.x = _mRec.y = _mRec.width = _mRec.height = 0;
				if (getParent() instanceof ISpriteRecObj) {
					ISpriteRecObj p = (ISpriteRecObj) getParent();
					if (p != null) {
						p.updateRectangle();
					}
				}
			}
		}
	}

	public String getTextureFilePath() {
		return _mTextureFilePath;
	}

}
