/*
 * Lazily created singleton that keeps released IPool objects in lists keyed by their runtime class
 * name. addPool runs objClean on an object before storing it. getObjFromPool takes the most
 * recently stored object of exactly that class, or returns null, in which case callers must create
 * one themselves.
 */
package com.Velnenor.plugins.pool;

import java.util.ArrayList;
import java.util.HashMap;

public class ObjPool {
	private static ObjPool _instance;
	private HashMap<String, ArrayList<IPool>> _objPoolMap = new HashMap<String, ArrayList<IPool>>();

	public static ObjPool getInstance() {
		if (_instance == null) {
			_instance = new ObjPool();
		}
		return _instance;
	}

	public void addPool(IPool obj) {
		if (obj != null) {
			String str = obj.getClass().getName();
			if (!_objPoolMap.containsKey(str)) {
				ArrayList<IPool> list = new ArrayList<IPool>();
				_objPoolMap.put(str, list);
			}
			obj.objClean();
			ArrayList<IPool> list = _objPoolMap.get(str);
			list.add(obj);
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends IPool> T getObjFromPool(Class<T> cla) {
		String str = cla.getName();
		T obj = null;
		if (_objPoolMap.get(str) != null) {
			ArrayList<IPool> list = _objPoolMap.get(str);
			if (list.size() > 0) {
				obj = (T) list.remove(list.size() - 1);
			}
		}
		return obj;
	}

}
