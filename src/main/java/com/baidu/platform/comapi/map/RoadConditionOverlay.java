/*
 * Wraps the base InnerOverlay under type value 40 and the layer tag "itsroute", adding
 * forceUpdate, which only calls updateOverlay; the remaining overrides delegate to the parent,
 * with getData also logging each call.
 */
package com.baidu.platform.comapi.map;

import android.util.Log;

import com.baidu.platform.comjni.map.basemap.AppBaseMap;

/**
 * 
 * 引擎实时路况Overlay
 *
 */

public class RoadConditionOverlay extends InnerOverlay {

	
	public RoadConditionOverlay() {
		super(40);
	}
	
	public RoadConditionOverlay(AppBaseMap baseMap) {
		super(40, baseMap);
	}
	
	@Override
	public void setData(String data) {
		super.setData(data);
	}

	@Override
	public String getData() {
		Log.d("devuser", "getData");
		return super.getData();
	}

	@Override
	public void clear() {
		super.clear();
	}

	public void forceUpdate() {
		updateOverlay();
	}
	
	@Override
	public String getLayerTag() {
		return "itsroute";
	}

}
