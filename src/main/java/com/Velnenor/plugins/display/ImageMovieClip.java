/*
 * Plays a per-state image sequence: init fetches the sequence data for an id from SequenceManager,
 * setState picks a state, rewinds to index 0 and shows its first image, and onGameEnterFrame then
 * counts down elapsed time and steps the index. Instances come from ObjPool through
 * getImageMovieClip, and objClean returns every field to its starting value so a pooled object
 * behaves like a fresh one. A texture is only reloaded when the next frame's file path differs
 * from the last one shown.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.eventHandle.IOnGameEnterFrame;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.resource.ResourceManager;

public class ImageMovieClip extends Sprite_m implements IOnGameEnterFrame {

	/**
	 * The constructor is private, so callers must come through here; a pooled instance is reused
	 * when ObjPool has one.
	 */
	public static ImageMovieClip getImageMovieClip() {
		ImageMovieClip obj = ObjPool.getInstance().getObjFromPool(
				ImageMovieClip.class);
		if (obj == null) {
			obj = new ImageMovieClip();
		}
		return obj;
	}

	private ImageMovieClip() {

	}

	private SequenceData _mData;
	private int _mSpeed;
	private int _mFrameNum;
	private int _mUpdateSpeed;
	private int _mCurrentIndex;
	private String _mCurrentState;
	private String _mLastFileURL;
	private boolean _mIsInit = false;
	private boolean _mIsLoop = true;
	private boolean _mIsEnd = false;

	@Override
	public void objClean() {
		super.objClean();
		_mSpeed = 0;
		_mFrameNum = 0;
		_mUpdateSpeed = 0;
		_mCurrentIndex = 0;
		_mCurrentState = "";
		_mLastFileURL = "";
		_mIsInit = false;
		_mIsLoop = true;
		_mIsEnd = false;
		_mData = null;
	}

	public void init(int id) {
		_mData = SequenceManager.getInstance().getDataByID(id);
	}

	public void setState(String stateStr) {
		if (_mData != null && _mData.hasState(stateStr)) {
			_mCurrentState = stateStr;
			// The countdown and its reload value both take the state's speed, so the first advance
			// happens only after that much time has passed.
			_mUpdateSpeed = _mSpeed = _mData.getSpeedByState(_mCurrentState);
			// This holds the last valid index, not the count: a state with 4 frames gives 3, so
			// the index runs 0..3.
			_mFrameNum = _mData.getFrameNumByState(_mCurrentState) - 1;
			reset();
			updateTexture();
			_mIsInit = true;
		}
	}

	private void reset() {
		_mCurrentIndex = 0;
		_mIsEnd = false;
	}

	public void init(int id, String stateStr) {
		init(id);
		setState(stateStr);
	}

	@Override
	public void onGameEnterFrame(int IT) {
		// Nothing advances until a setState call has succeeded; with no data or an unknown state
		// the clip stays idle.
		if (_mIsInit && !_mIsEnd) {
			_mUpdateSpeed -= IT;
			if (_mUpdateSpeed <= 0) {
				// Wraps after the last index: with _mFrameNum 3, index 3 goes back to 0.
				_mCurrentIndex = _mCurrentIndex >= _mFrameNum ? 0
						: _mCurrentIndex + 1;
				updateTexture();
				_mUpdateSpeed = _mSpeed;
				// A non-looping clip ends right after wrapping, so the image at index 0 is shown
				// again as its final frame.
				if (_mCurrentIndex == 0 && !_mIsLoop) {// 还原了
					_mIsEnd = true;
				}
			}
		}
	}

	private void updateTexture() {
		String fp = _mData.getFileUrlByStateAndIndex(_mCurrentState,
				_mCurrentIndex);
		if (!fp.equals(_mLastFileURL)) {
			setTexture(ResourceManager.loadTextureFAssets(fp));
			// The sequence's base point is stored negated in the sprite's base offsets.
			mSpriteBaseX = _mData.getBaseX() * -1;
			mSpriteBaseY = _mData.getBaseY() * -1;
			_mLastFileURL = fp;
		}
	}

	/**
	 * Besides the loop flag, this rewinds to index 0 and clears the end flag, which lets a
	 * finished clip play again; the image changes on the next advance.
	 */
	public void setLoop(boolean isLoop) {
		_mIsLoop = isLoop;
		reset();
	}

	public boolean isEnd() {
		return _mIsEnd;
	}

}
