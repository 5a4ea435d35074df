/*
 * Gives an InnerOverlay created with type value -2 visibility helpers. show and hide set the
 * visible flag and then call updateOverlay so the change is pushed at once, while switchLayer
 * hands a value plus this overlay's mLayerID to the base map.
 */
package com.baidu.platform.comapi.map;

import com.baidu.platform.comjni.map.basemap.AppBaseMap;

public class RtBusIconInnerOverlay extends InnerOverlay{
	
	public RtBusIconInnerOverlay() {
		super(-2);
	}
	
	public RtBusIconInnerOverlay(AppBaseMap baseMap) {
		super(-2, baseMap);
	}

	@Override
	public int getUpdateType() {
		return super.getUpdateType();
	}

	@Override
	public String getLayerTag() {
		return super.getLayerTag();
	}

	@Override
	public int getUpdateTimeInterval() {
		return super.getUpdateTimeInterval();
	}

	public boolean switchLayer(int intValue) {
		return mBaseMap.switchLayer(intValue, mLayerID);
	}
	
	/**
	 *  隐藏图层，使其不可见
	 */
	public void hide(){
		this.setOverlayShow(false);
		this.updateOverlay();
	}
	
	/**
	 *  显示图层，使其可见
	 */
	public void show(){
		this.setOverlayShow(true);
		this.updateOverlay();
	}
	
	/**
	 * 清掉图层上的数据，并设置为不可见
	 */
	public void clearAndHide(){
		// Clearing runs first so the data is already gone when hide triggers the refresh.
		this.clear();
		this.hide();
	}	

}
