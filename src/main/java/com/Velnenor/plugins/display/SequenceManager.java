/*
 * Singleton that loads SequenceData by id and keeps it: the first request reads "character/" + id
 * + ".xml", and later ones return the stored object. A failed load returns null and stores
 * nothing, so the next call for that id tries the file again.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.utils.UtilsRes;

import java.util.HashMap;

import org.w3c.dom.Document;

public class SequenceManager {
	private static final String MCIMAGE_BASE_PATH = "character/";
	private final HashMap<Integer, SequenceData> _mDataArr = new HashMap<Integer, SequenceData>(
			10, 0.2f);
	private static SequenceManager _mInstance;

	static SequenceManager getInstance() {
		if (_mInstance == null)
			_mInstance = new SequenceManager();
		return _mInstance;

	}

	private SequenceManager() {

	}

	SequenceData getDataByID(int id) {
		SequenceData obj;
		if (this._mDataArr.containsKey(id))
			obj = this._mDataArr.get(id);
		else {
			Document xml = UtilsRes.loadXmlFile(MCIMAGE_BASE_PATH + id + ".xml");
			if (xml == null)
				return null;
			obj = new SequenceData(xml);
			_mDataArr.put(id, obj);
		}
		return obj;
	}
}
