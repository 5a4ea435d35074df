/*
 * Builds the JSON drawn for a finished navigation result: collected geometries, start and end
 * markers, and a dimming mask. Callers add or remove Geometry objects and set hasTrack and the end
 * points. Geometry changes, setData and forceUpdate raise isNeedUpdate, and getData rebuilds the
 * JSON only while that flag is set, stores it through setData and then lowers the flag.
 * geometryList is also the lock that guards the list and the rebuild. The screen size read at
 * construction sizes the mask rectangle.
 */
package com.baidu.platform.comapi.map;

import android.content.Context;
import android.view.WindowManager;

import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.util.JsonBuilder;
import com.baidu.platform.comapi.util.MLog;
import com.baidu.platform.comjni.map.basemap.AppBaseMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航结果图层：绘制轨迹、起终点以及遮罩层
 */
public class WBNaviResultOverlay extends InnerOverlay {
	private static final String TAG = "WBNaviResultOverlay";

	private final List<Geometry> geometryList = new ArrayList<Geometry>(); // 覆盖物集合
	private boolean hasTrack = false; // 是否有历史轨迹

	private JsonBuilder mJsonBuilder;
	/**
	 * Volatile so that the check getData makes outside the lock sees writes done under it by other
	 * threads.
	 */
	private volatile boolean isNeedUpdate = true;
	
	private Point mStartPoint;
	private Point mEndPoint;
	/**
	 * Incremented once for each start or end marker written, giving every marker its own "in"
	 * value.
	 */
	private int mNodeCount;
	
	public static final int GCJ02 = 0; 
	public static final int BD09MC = 1;
	
	/**
	 * 1 << 8 is 256, so the start style is 356 and the end style 357.
	 */
	public static final int START_NODE_STYLE = 1 << 8 | 100;
	public static final int END_NODE_STYLE = 1 << 8 | 101;
	private static final int TY_MASK = 3200;
	private static final int MASK_COLOR = 0xb2000000;
	private static final int MAX_LEVEL = 22;
	private static final int MIN_LEVEL = 3;
	
	private int mWidth;
	private int mHeight;
	
	private static final int WIDTH_BUFFER = 200;
	private static final int HEIGHT_BUFFER = 800;

	public WBNaviResultOverlay() {
		super(36);
		// Read once here, so a later change in display size does not reach mWidth or mHeight.
		WindowManager windowMgr = (WindowManager) JNIInitializer.getCachedContext().getSystemService(Context.WINDOW_SERVICE);
		mWidth = windowMgr.getDefaultDisplay().getWidth();
		mHeight = windowMgr.getDefaultDisplay().getHeight();
	}

	public WBNaviResultOverlay(AppBaseMap baseMap) {
		super(36, baseMap);
		WindowManager windowMgr = (WindowManager) JNIInitializer.getCachedContext().getSystemService(Context.WINDOW_SERVICE);
		mWidth = windowMgr.getDefaultDisplay().getWidth();
		mHeight = windowMgr.getDefaultDisplay().getHeight();
	}

	/**
	 * 
	 * <pre>
	 *
	 * Function:WBNaviResultOverlay
	 * &#64;param g
	 * &#64;return 添加覆盖物
	 *
	 * </pre>
	 */
	public boolean addGeometry(Geometry g) {
		synchronized (geometryList) {
			// An equal geometry is rejected with false, and the update flag is left as it was.
			if (geometryList.contains(g)) {
				return false;
			}
			// The flag takes add's result, which for an ArrayList is true, so a successful add
			// always marks the JSON stale.
			isNeedUpdate = geometryList.add(g);
			return isNeedUpdate;
		}
	}

	/**
	 * 
	 * <pre>
	 *
	 * Function:WBNaviResultOverlay
	 * &#64;param g
	 * &#64;return 移除覆盖物
	 *
	 * </pre>
	 */
	public boolean removeGeometry(Geometry g) {
		synchronized (geometryList) {
			boolean removed = geometryList.remove(g);
			// OR keeps an earlier pending update when this remove finds nothing.
			isNeedUpdate |= removed;
			return removed;
		}
	}

	@Override
	public void setData(String data) {
		super.setData(data);
		synchronized (geometryList) {
			isNeedUpdate = true;
		}
	}

	@Override
	public String getData() {
		// Tested without the lock so that calls with nothing changed skip locking.
		if (isNeedUpdate) {
			synchronized (geometryList) {
				mJsonBuilder = new JsonBuilder();
				mJsonBuilder.object();
				
				mJsonBuilder.key("dataset").arrayValue();
				// Without a track, geometries and markers are skipped and only the mask items go
				// into the dataset.
				if(hasTrack){
					for (Geometry geometry : geometryList) {
						mJsonBuilder.objectValue(geometry.getData());
					}
					// Each marker consumes a counter value, so if the count is n the start gets n
					// and the end n+1.
					addRouteStartNode();
					addRouteEndNode();
				}
				
				addMaskLayer();
				mJsonBuilder.endArrayValue();
				
				if(hasTrack){
					mJsonBuilder.key("isNeedRouteAnimate").value(1);
					mJsonBuilder.key("delayTime").value(0);
					mJsonBuilder.key("durationTime").value(250);
					mJsonBuilder.key("startValue").value(0.0);
					mJsonBuilder.key("endValue").value(1.0);
					mJsonBuilder.key("easingCurve").value(2);
				}
				
				mJsonBuilder.endObject();
				setData(mJsonBuilder.getJson());
				// Must follow setData, because the override above sets the flag back to true; in
				// the reverse order every call would rebuild.
				isNeedUpdate = false;
				
				MLog.e(TAG, "getData() mask render json:" + mJsonBuilder.getJson());
			}
		}
		return super.getData();
	}

	@Override
	public void clear() {
		synchronized (geometryList) {
			geometryList.clear();
		}
		super.clear();
	}

	public void forceUpdate() {
		// Raising the flag first makes the getData that follows updateOverlay rebuild the JSON.
		isNeedUpdate = true;
		updateOverlay();
	}
	
	private void addRouteStartNode() {
		mJsonBuilder.object();
		mJsonBuilder.key("ud").value("");
		
		mJsonBuilder.key("ty").value(1);
		mJsonBuilder.key("nst").value(START_NODE_STYLE);
		mJsonBuilder.key("fst").value(START_NODE_STYLE);
		mJsonBuilder.key("tx").value("起点");
		mJsonBuilder.key("in").value(getCurrentIndex());
		mJsonBuilder.key("align").value(2);
		
		// A missing point falls back to (0, 0) rather than leaving the path out.
		Point startPoint = mStartPoint == null ? new Point(0.0, 0.0) : mStartPoint;
		mJsonBuilder.key("path").objectValue(pointToJson(startPoint));
		
		mJsonBuilder.endObject();
	}
	
	private void addRouteEndNode() {
		mJsonBuilder.object();
		mJsonBuilder.key("ud").value("");
		
		mJsonBuilder.key("ty").value(2);
		mJsonBuilder.key("nst").value(END_NODE_STYLE);
		mJsonBuilder.key("fst").value(END_NODE_STYLE);
		mJsonBuilder.key("tx").value("终点");
		mJsonBuilder.key("in").value(getCurrentIndex());
		mJsonBuilder.key("align").value(2);
		
		Point endPoint = mEndPoint == null ? new Point(0.0, 0.0) : mEndPoint;
		mJsonBuilder.key("path").objectValue(pointToJson(endPoint));
		
		mJsonBuilder.endObject();
	}
	
	private void addMaskLayer() {
		// Without a track, an extra ty 2 item with a path of nine 2 values is written ahead of the
		// mask.
		if(!hasTrack){
			mJsonBuilder.object();
			mJsonBuilder.key("ty").value(2);
			mJsonBuilder.key("in").value(0);
			mJsonBuilder.key("nst").value(208);
			mJsonBuilder.key("fst").value(208);
			mJsonBuilder.key("path").arrayValue();
			mJsonBuilder.value(2);
			mJsonBuilder.value(2);
			mJsonBuilder.value(2);
			mJsonBuilder.value(2);
			mJsonBuilder.value(2);
			mJsonBuilder.value(2);
			mJsonBuilder.value(2);
			mJsonBuilder.value(2);
			mJsonBuilder.value(2);
			mJsonBuilder.endArrayValue();		
			mJsonBuilder.endObject();		
		}
		
		mJsonBuilder.object();
		mJsonBuilder.key("ty").value(TY_MASK);
		mJsonBuilder.key("sgeo").objectValue(maskSgeoToJson());
		mJsonBuilder.key("difflevel").objectValue(maskDifflevelToJson());
		mJsonBuilder.endObject();
		
		MLog.e("addMaskLayer", "addMaskLayer() json:" + mJsonBuilder.getJson());
	}
	
	private String maskSgeoToJson() {
		JsonBuilder jsonBuilder = new JsonBuilder();
		jsonBuilder.object();
		jsonBuilder.key("type").value(3);
		
		// The second pair is minus half the widened size, and the last four pairs sum to zero,
		// tracing a rectangle 200 wider and 800 taller than the screen; for 1080x1920 this gives
		// -640,-1360 followed by 1280,0, 0,2720, -1280,0 and 0,-2720.
		jsonBuilder.key("elements").arrayValue().object()
		.key("points").arrayValue()
		.value(0).value(0)
		.value(-mWidth/2-100).value(-mHeight/2-400)
		.value(mWidth+WIDTH_BUFFER).value(0)
		.value(0).value(mHeight+HEIGHT_BUFFER)
		.value(-mWidth-WIDTH_BUFFER).value(0)
		.value(0).value(-mHeight-HEIGHT_BUFFER)
		.endArrayValue().endObject().endArrayValue();
		
		jsonBuilder.endObject();
		
		return jsonBuilder.getJson();
	}
	
	private String maskDifflevelToJson() {
		JsonBuilder jsonBuilder = new JsonBuilder();
		// A single entry applies MASK_COLOR across levels MIN_LEVEL to MAX_LEVEL, that is 3 to 22.
		jsonBuilder.arrayValue().object()
		.key("maxl").value(MAX_LEVEL)
		.key("minl").value(MIN_LEVEL)
		.key("scolor").value(MASK_COLOR)		
		.endObject().endArrayValue();
		return jsonBuilder.getJson();
	}
	
	/**
	 * 将Point转成Json展示所需数据
	 */
	static String pointToJson(Point point) {
		JsonBuilder jsonBuilder = new JsonBuilder();
		jsonBuilder.arrayValue();
		jsonBuilder.value(point.getDoubleX());
		jsonBuilder.value(point.getDoubleY());
		jsonBuilder.endArrayValue();
		return jsonBuilder.getJson();
	}
	
	private int getCurrentIndex() {
		// Post-increment returns the current count and then advances it.
		return mNodeCount++;
	}

	/**
	 * These setters and setHasTrack do not raise isNeedUpdate, so their values reach the JSON only
	 * at the next rebuild, for example after forceUpdate.
	 */
	public void setmStartPoint(Point mStartPoint) {
		this.mStartPoint = mStartPoint;
	}

	public void setmEndPoint(Point mEndPoint) {
		this.mEndPoint = mEndPoint;
	}

	public void setHasTrack(boolean hasTack) {
		this.hasTrack = hasTack;
	}
}
