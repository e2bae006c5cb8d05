/*
 * Singleton that hands out MovieClip instances, keeps the list of active ones, drives them each
 * tick and caches parsed animation XML by name. getMovieClip takes a clip from the cache list or
 * creates one, initialises it and registers it as active; delMovie2Pool cleans a clip and moves it
 * back into the cache list. The mIsInPool flag keeps a clip from being returned twice. update
 * walks the active list backwards because a clip may return itself to the pool from inside its own
 * onGameEnterFrame.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.utils.UtilsRes;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MovieClipManager {
	private static MovieClipManager _mInstance;

	public static MovieClipManager getInstance() {
		if (_mInstance == null) {
			_mInstance = new MovieClipManager();
		}
		return _mInstance;
	}

	static final String MovieClipResPath = "flash/res/";
	static final String MovieClipXmlPath = "flash/";
	/**
	 * Elapsed time per animation frame, compared against the IT values given to update; its unit
	 * follows whatever the caller passes.
	 */
	public static final int MCFrameInterval = 30;

	private final ArrayList<MovieClip> _mMCUserArr = new ArrayList<MovieClip>();
	private final ArrayList<MovieClip> _mMcCacheArr = new ArrayList<MovieClip>();

	private final HashMap<String, HashMap<Integer, ArrayList<MovieClipChildData>>> _mMcXmlDataArr = new HashMap<String, HashMap<Integer, ArrayList<MovieClipChildData>>>();

	private MovieClipManager() {

	}

	public MovieClip getMovieClip(String mcXmlName) {
		return getMovieClip(mcXmlName, true);
	}

	public MovieClip getMovieClip(String mcXmlName, Boolean isLoop) {
		return getMovieClip(mcXmlName, isLoop, null);
	}

	public MovieClip getMovieClip(String mcXmlName, Boolean isLoop,
			IEventCallBack callBack) {
		MovieClip obj;
		if (_mMcCacheArr.size() > 0) {
			obj = _mMcCacheArr.remove(_mMcCacheArr.size() - 1);
		} else {
			obj = new MovieClip();
		}
		obj.init(mcXmlName, isLoop, callBack);
		_mMCUserArr.add(obj);
		// Marking the clip as out of the pool lets a later delMovie2Pool take it back.
		obj.mIsInPool = false;
		return obj;
	}

	public void delMovie2Pool(MovieClip mc) {
		// A null clip or one already pooled is ignored, so a second return does nothing.
		if (mc != null && !mc.mIsInPool) {
			mc.objClean();
			_mMCUserArr.remove(mc);
			_mMcCacheArr.add(mc);
			mc.mIsInPool = true;
		}
	}

	public void update(int IT) {
		// Going from the end means a clip removing itself during its update does not make the loop
		// skip the next one.
		for (int i = _mMCUserArr.size() - 1; i >= 0; i--) {
			MovieClip obj = _mMCUserArr.get(i);
			obj.onGameEnterFrame(IT);
		}
	}

	public HashMap<Integer, ArrayList<MovieClipChildData>> getMCXmlData(
			String mcXmlName) {
		// Each name is parsed once; later calls return the same map, shared by every clip using
		// that name.
		if (!_mMcXmlDataArr.containsKey(mcXmlName)) {
			HashMap<Integer, ArrayList<MovieClipChildData>> temp = new HashMap<Integer, ArrayList<MovieClipChildData>>();
			// Files are read from "flash/" + name + ".flash".
			Element xml = UtilsRes.loadXmlByteFile(MovieClipXmlPath + mcXmlName
					+ ".flash").getDocumentElement();
			NodeList frames = xml.getElementsByTagName("frame");
			for (int i = 0; i < frames.getLength(); i++) {
				Element frame = (Element) frames.item(i);
				NodeList MCs = frame.getElementsByTagName("mc");

				int index = Integer
						.parseInt(frame.getAttribute("index"));
				// A repeated frame index replaces the earlier frame's child list.
				temp.put(index, new ArrayList<MovieClipChildData>());
				ArrayList<MovieClipChildData> data = temp.get(index);

				for (int j = 0; j < MCs.getLength(); j++) {
					Element mc = (Element) MCs.item(j);

					// Each mc attribute is parsed as a number, so a missing or non-numeric one
					// throws NumberFormatException.
					float ox = Float.parseFloat(mc.getAttribute("ox")), oy = Float
							.parseFloat(mc.getAttribute("oy"));
					data.add(new MovieClipChildData(mc.getAttribute("name"), mc
							.getAttribute("image"), Float.parseFloat(mc
							.getAttribute("x")), Float.parseFloat(mc
							.getAttribute("y")), Float.parseFloat(mc
							.getAttribute("sx")), Float.parseFloat(mc
							.getAttribute("sy")), Float.parseFloat(mc
							.getAttribute("r")), Float.parseFloat(mc
							.getAttribute("a")), ox, oy, Integer.parseInt(mc
							.getAttribute("index"))));

				}
			}
			this._mMcXmlDataArr.put(mcXmlName, temp);
			return temp;
		} else {
			return _mMcXmlDataArr.get(mcXmlName);
		}
	}

}
