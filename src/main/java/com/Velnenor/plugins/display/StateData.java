/*
 * Frame table filled by initArr, then by add2Arr for each index; indexes at or past the frame
 * count throw, and unfilled frames stay null.
 */
package com.Velnenor.plugins.display;

/**
 * The frames of one state of a SequenceData: its frame count, its speed in ms and one texture path
 * per frame index.
 */
class StateData {
	int _mFrameNum;
	int _mFrameSpeed;
	private String[] _mArr;

	void initArr(int frameNum) {
		_mFrameNum = frameNum;
		_mArr = new String[frameNum];
	}

	void add2Arr(String path, int index) {
		_mArr[index] = path;
	}

	String getFromArr(int index) {
		return _mArr[index];
	}
}
