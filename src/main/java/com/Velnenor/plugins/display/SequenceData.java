/*
 * Parses one sequence document: the first sequence element gives id, size and base point, its
 * state attribute lists the states, and each list element assigns an image path to an index within
 * a state. Lookups for an unknown state return 0, or an empty path for images, instead of failing.
 */
package com.Velnenor.plugins.display;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SequenceData {
	private int _mID;
	private int _mWidth;
	private int _mHeight;
	private int _mBaseX;
	private int _mBaseY;
	private HashMap<String, StateData> _mStateDataArr = new HashMap<String, StateData>();

	SequenceData(Document xml) {
		// A null document leaves the data with no states, so hasState is false for every name.
		if (xml != null)
			init(xml);
	}

	public boolean hasState(String state) {
		return this._mStateDataArr == null ? false : _mStateDataArr
				.containsKey(state);
	}

	public int getSpeedByState(String state) {
		StateData obj = _mStateDataArr.get(state);
		return obj == null ? 0 : obj._mFrameSpeed;
	}

	public int getFrameNumByState(String state) {
		StateData obj = _mStateDataArr.get(state);
		return obj == null ? 0 : obj._mFrameNum;
	}

	public String getFileUrlByStateAndIndex(String state, int index) {
		StateData obj = _mStateDataArr.get(state);
		return obj == null ? "" : obj.getFromArr(index);
	}

	private void init(Document xml) {
		NodeList li = xml.getElementsByTagName("sequence");
		Element ui = (Element) li.item(0);
		this._mID = Integer.parseInt(ui.getAttribute("id"));
		this._mWidth = Integer.parseInt(ui.getAttribute("width"));
		this._mHeight = Integer.parseInt(ui.getAttribute("height"));
		this._mBaseX = Integer.parseInt(ui.getAttribute("baseX"));
		this._mBaseY = Integer.parseInt(ui.getAttribute("baseY"));

		// States are separated by '#' and each has name:frameCount:speed, so
		// "run:4:100#idle:2:200" defines two states.
		String[] arr1 = ui.getAttribute("state").split("#");
		for (int i = 0, l = arr1.length; i < l; i++) {
			String[] arr2 = arr1[i].split(":");
			StateData temp = new StateData();
			temp.initArr(Integer.parseInt(arr2[1]));
			temp._mFrameSpeed = Integer.parseInt(arr2[2]);
			_mStateDataArr.put(arr2[0], temp);
		}
		li = ui.getElementsByTagName("list");
		for (int i = 0, l = li.getLength(); i < l; i++) {
			Element ui1 = (Element) li.item(i);
			String stateName = ui1.getAttribute("state");
			int index = Integer.parseInt(ui1.getAttribute("index"));
			// A list element must name a state declared in the state attribute, since the lookup
			// is used without a null check.
			_mStateDataArr.get(stateName).add2Arr(ui1.getAttribute("path"),
					index);
		}
	}

	public int getWidth() {
		return _mWidth;
	}

	public int getHeight() {
		return _mHeight;
	}

	public int getBaseX() {
		return _mBaseX;
	}

	public int getBaseY() {
		return _mBaseY;
	}

	public int getId() {
		return _mID;
	}

}
