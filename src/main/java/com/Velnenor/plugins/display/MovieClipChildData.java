/*
 * Immutable description of one child image in one frame, built by MovieClipManager while parsing;
 * the image path gets MovieClipResPath prepended so MovieClip can load it directly.
 */
package com.Velnenor.plugins.display;

class MovieClipChildData {

	final int _mIndex;
	final String _mName;
	final String _mPath;
	final float _mX;
	final float _mY;
	final float _mScaleX;
	final float _mScaleY;
	final float _mRotation;
	final float _mOx;
	final float _mOy;
	final float _mAlpha;

	MovieClipChildData(String name, String path, float x, float y,
			float scaleX, float scaleY, float rotation, float alpha, float ox,
			float oy, int index) {
		_mName = name;
		_mPath = MovieClipManager.MovieClipResPath + path;
		_mX = x;
		_mY = y;
		_mScaleX = scaleX;
		_mScaleY = scaleY;
		_mRotation = rotation;
		_mIndex = index;
		_mOx = ox;
		_mOy = oy;
		_mAlpha = alpha;
	}

}
