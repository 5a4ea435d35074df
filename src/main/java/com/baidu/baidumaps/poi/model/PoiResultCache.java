/*
 * Singleton that remembers the last POI result and every index seen so far, so callers can tell
 * when an update repeats what was already delivered.
 */
package com.baidu.baidumaps.poi.model;

import com.baidu.entity.pb.PoiResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PoiResultCache {

	private static PoiResultCache instance = null;

	private PoiResult lastResult = null;
	/**
	 * Indexes seen so far, with no duplicates; contains scans the list, and entries are never
	 * removed.
	 */
	public List<Integer> indexes = new ArrayList<>();

	public static PoiResultCache getInstance() {
		if (instance == null) {
			instance = new PoiResultCache();
		}

		return instance;
	}

	/**
	 * Returns false only when a stored result exists, the new one is non-null, the index was seen
	 * before, and both serialize to identical bytes. Example: (r, 3) returns true, then (r, 5)
	 * returns true because 5 is new, then (r, 3) returns false. The comparison uses the last
	 * result from any index, not a result kept per index.
	 */
	public boolean updateResult(PoiResult result, int index) {
		if (lastResult != null && result != null && indexes.contains(index)
				&& Arrays.equals(lastResult.toByteArray(), result.toByteArray())) {
			return false;
		}
		lastResult = result;
		if (!indexes.contains(index)) {
			indexes.add(index);
		}
		return true;
	}

}
