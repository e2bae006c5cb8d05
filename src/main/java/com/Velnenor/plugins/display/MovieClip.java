/*
 * Plays a frame-by-frame animation whose frames come from data parsed by MovieClipManager, each
 * frame listing child images with position, scale, rotation, origin and alpha. Once per
 * MovieClipManager.MCFrameInterval of elapsed time, onGameEnterFrame detaches the current
 * children, builds the current frame's children and steps the frame number. Sprites for plain
 * image children go into a per-path cache so later frames reuse them, while named children can be
 * replaced by caller-supplied actors through swapMcByName. When a non-looping clip wraps it stops,
 * runs its callback and, unless auto-clean is turned off, hands itself back to the manager's pool.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.IOnGameEnterFrame;
import com.Velnenor.plugins.pool.IPool;
import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.SnapshotArray;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieClip extends UISprite implements IPool, IOnGameEnterFrame {

	/**
	 * Keyed by each frame element's index attribute; frame numbers here start at 1, so the map is
	 * looked up with 1-based values.
	 */
	private HashMap<Integer, ArrayList<MovieClipChildData>> _mFramesData;
	private int _mTotalFrames;
	private int _mCurrentFrame;
	private int _mCurrentTimer;
	private boolean _mIsPause;
	private int _mCustomEndFrames;
	private Boolean _mIsLoop = true;
	private IEventCallBack _mCallBack;
	private boolean _mIsStop = false;
	private boolean _mIsAutoClean = true;
	boolean mIsInPool;
	private final HashMap<String, Actor> _mNameSpriteArr = new HashMap<String, Actor>();

	private final HashMap<String, ArrayList<Sprite_m>> _mSpriteCache = new HashMap<String, ArrayList<Sprite_m>>();

	MovieClip() {
		this.setTouchable(Touchable.disabled);// 关闭响应
	}

	void init(String xmlPath, boolean isLoop, IEventCallBack callBack) {
		this._mFramesData = MovieClipManager.getInstance()
				.getMCXmlData(xmlPath);
		// The total frame count is the number of frame entries, so frames are expected to be
		// numbered 1..n.
		_mCustomEndFrames = this._mTotalFrames = this._mFramesData.size();
		this._mIsLoop = isLoop;
		_mCallBack = callBack;
		goToAndPlay(1, _mCustomEndFrames, _mIsLoop);
	}

	public void goToAndPlay(int frameNum) {
		goToAndPlay(frameNum, _mTotalFrames);
	}

	public void goToAndPlay(int frameNum, int endFrame) {
		goToAndPlay(frameNum, endFrame, true);
	}

	public void goToAndPlay(int frameNum, int endFrame, boolean isLoop) {
		reset();
		// An out-of-range start falls back to 1, and an end below the start or above the total
		// falls back to the total: with 10 frames, goToAndPlay(4, 2) plays frames 4..10.
		this._mCurrentFrame = frameNum >= 1 && frameNum <= _mTotalFrames ? frameNum
				: 1;
		this._mCustomEndFrames = endFrame >= _mCurrentFrame
				&& endFrame <= _mTotalFrames ? endFrame : _mTotalFrames;
		this._mIsLoop = isLoop;
	}

	public void pause() {
		this._mIsPause = true;
	}

	public void play() {
		this._mIsPause = false;
	}

	public int getTotalFrame() {
		return this._mTotalFrames;
	}

	private void reset() {
		_mIsStop = false;
		_mIsPause = false;
		// A full interval is loaded, so the first frame after a reset is drawn one interval later.
		this._mCurrentTimer = MovieClipManager.MCFrameInterval;
	}

	@Override
	public void onGameEnterFrame(int IT) {
		// Paused, stopped or out-of-range clips do not advance, and their timer is not consumed.
		if (_mIsPause || _mIsStop || this._mCurrentFrame > _mCustomEndFrames
				|| this._mCurrentFrame < 1)
			return;

		this._mCurrentTimer -= IT;
		if (this._mCurrentTimer > 0)
			return;
		this._mCurrentTimer = MovieClipManager.MCFrameInterval;
		ArrayList<MovieClipChildData> data = this._mFramesData
				.get(this._mCurrentFrame);
		if (data != null) {
			// Children of the previous frame are detached and their sprites cached before the new
			// frame is built.
			cleanChildren();
			Actor obj;
			MovieClipChildData temp;
			for (int i = 0, l = data.size(); i < l; i++) {
				obj = null;
				temp = data.get(i);
				// A non-empty name looks for a swapped-in actor first; with an empty name or no
				// swap, a sprite for the image path is taken from the cache or created.
				if (temp._mName.length() > 0) {
					obj = _mNameSpriteArr.get(temp._mName);
				}
				if (obj == null)
					obj = getSpriteByFilePath(temp._mPath);
				addActor(obj);
				obj.getColor().a = temp._mAlpha;
				obj.setPosition(temp._mX, temp._mY);
				obj.setRotation(temp._mRotation);
				obj.setScale(temp._mScaleX, temp._mScaleY);
				obj.setOrigin(temp._mOx, temp._mOy);

			}

			// Past the custom end frame the clip returns to 1: with end frame 5, frame 5 is
			// followed by frame 1.
			this._mCurrentFrame = this._mCurrentFrame >= _mCustomEndFrames ? 1
					: this._mCurrentFrame + 1;
			if (this._mCurrentFrame == 1 && !_mIsLoop) {// 还原了
				_mIsStop = true;
				// The callback runs before auto-clean, so it still sees the clip with its frame
				// data and settings.
				if (_mCallBack != null)
					_mCallBack.onEventCallBack(this);
				if (_mIsAutoClean)
					MovieClipManager.getInstance().delMovie2Pool(this);
			}
		}
	}

	private void cleanChildren() {
		SnapshotArray<Actor> childs = this.getChildren();
		Actor obj;
		for (int i = 0, l = childs.size; i < l; i++) {
			obj = childs.get(i);
			// Swapped-in actors belong to the caller, so only sprites the clip made itself are
			// cached for reuse.
			if (obj instanceof Sprite_m
					&& !_mNameSpriteArr.containsValue(obj))
				add2Cache((Sprite_m) obj);
		}
		this.clearChildren();
	}

	private Sprite_m getSpriteByFilePath(String path) {
		ArrayList<Sprite_m> arr = _mSpriteCache.get(path);
		Sprite_m obj;
		if (arr != null && arr.size() > 0) {
			// A cached sprite already carries the texture for this path, so only pooled or new
			// sprites get setTexture.
			obj = arr.remove(arr.size() - 1);
		} else {
			obj = ObjPool.getInstance().getObjFromPool(Sprite_m.class);
			if (obj == null) {
				obj = new Sprite_m();
			}
			obj.setTexture(path);
		}
		return obj;
	}

	private void add2Cache(Sprite_m obj) {
		if (obj != null) {
			String str = obj.getTextureFilePath();
			// Sprites with an empty texture path are left out of the cache.
			if (!"".equals(str)) {
				if (!_mSpriteCache.containsKey(str)) {
					_mSpriteCache.put(str, new ArrayList<Sprite_m>());
				}
				ArrayList<Sprite_m> arr = _mSpriteCache.get(str);
				arr.add(obj);
			}
		}
	}

	public void swapMcByName(String mcName, Actor obj) {
		this._mNameSpriteArr.put(mcName, obj);
	}

	public void setIsAutoClean(Boolean isAuto) {
		_mIsAutoClean = isAuto;
	}

	@Override
	public void objClean() {
		// Detaches the clip, resets playback to one frame, drops swaps, and returns every cached
		// sprite to ObjPool; delMovie2Pool runs this before pooling the clip.
		this.remove();
		this._mTotalFrames = 1;
		this._mCurrentFrame = 1;
		this._mCurrentTimer = 1;
		this._mIsPause = false;
		this._mCustomEndFrames = 1;
		this._mFramesData = null;
		this._mIsLoop = true;
		this._mCallBack = null;
		this._mIsStop = false;
		this._mIsAutoClean = true;
		this._mNameSpriteArr.clear();
		this.setPosition(0, 0);
		for (String key : _mSpriteCache.keySet()) {
			ArrayList<Sprite_m> arr = _mSpriteCache.get(key);
			if (arr != null && arr.size() > 0) {
				Sprite_m obj;
				// Runs once per element, always removing the last one, so the list ends empty.
				for (int i = 0, l = arr.size(); i < l; i++) {
					obj = arr.remove(arr.size() - 1);
					ObjPool.getInstance().addPool(obj);
				}
			}
		}
		_mSpriteCache.clear();
	}

	public int getCustomEndFrames() {
		return this._mCustomEndFrames;
	}
}
