/*
 * Records named timestamps from the monotonic clock into a shared map and appends a log entry for
 * each mark. After a delay, it writes the collected log plus cost figures for one measured flow to
 * a per-type output. addStartTime, addEndTime and addTime store marks, and addEndTime also stores
 * "cost_"+key as the gap from the start mark. startCount cancels any pending report task and
 * submits one that copies the log under its lock, writes it, then dispatches on type to a method
 * that subtracts pairs of stored marks. All state is static, so every caller shares the same marks
 * and log.
 */
package com.baidu.navisdk.module.perform;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanRequestV2;
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanSessionV2;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 性能监控类
 */
public class BNPerformMonitor {
	/**
	 * Tag for every Log.e call here; each such call is gated by LogUtil.LOGGABLE.
	 */
	private static final String PERFORMANCE_TAG = "navi_perf";

	/**
	 * volatile so the double-checked locking in getInstance publishes a fully built instance.
	 */
	private static volatile BNPerformMonitor sInstance;

	/**
	 * SimpleDateFormat keeps mutable state, so LogInfo.toString formats inside synchronized (SDF).
	 */
	private static SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
	
	/**
	 * Clock value of the last logging mark; -1 means none yet, so the first entry gets a diff of
	 * 0. Neither reset method clears it.
	 */
	public static long mLastTime = -1;

	/**
	 * Key to value in ms: an elapsedRealtime mark for most keys, a duration for "cost_" keys. Each
	 * single call on the map is synchronized.
	 */
	public static Map<String, Long> mTimeMap = Collections.synchronizedMap(new HashMap<String, Long>());
	
	/**
	 * Log entries in recording order; every access in this class locks on the list itself.
	 */
	public static ArrayList<LogInfo> mTimeLog = new ArrayList<LogInfo>();

	/**
	 * Report task from the latest startCount, kept so the next call can cancel it.
	 */
	private BNWorkerNormalTask mCountTask = null;

	/**
	 * Lazy singleton: the second null check inside the lock stops two threads that both saw null
	 * from each creating an instance.
	 */
	public static BNPerformMonitor getInstance() {
		if (sInstance == null) {
			synchronized (BNPerformMonitor.class) {
				if (sInstance == null) {
					sInstance = new BNPerformMonitor();
				}
			}
		}

		return sInstance;
	}
	
	public void addStartTime(String key) {
		// Start marks override any earlier value, so the latest start wins.
		addStartTime(key, SystemClock.elapsedRealtime());
	}
	
	public void addStartTime(String key, long realTime) {
		// isLog true, so the mark also becomes a log entry and moves mLastTime.
		addTimeInner(key, null, true, realTime, true);
	}
	
	public void addEndTime(String key) {
		addEndTime(key, SystemClock.elapsedRealtime());
	}
	
	public void addEndTime(String key, long realTime) {
		// End mark goes under key+"_end" so it does not overwrite the start mark needed just
		// below.
		addTimeInner(key + "_end", null, true, realTime, true);
		// Without a start mark, no cost is stored. Example: start 1000, end 1350 gives
		// "key_end"=1350 and "cost_key"=350.
		if (conTainsKey(key)) {
			long startTime = getTimeByKey(key);
			// isLog false, so the duration is logged as-is and mLastTime stays unchanged. realTime
			// must come from the same clock as the start mark for the difference to mean anything.
			addTimeInner("cost_" + key, null, true, realTime - startTime, false);
		}
	}

	/**
	 * 任意键，记录当前时间，覆盖已有值
	 */
	public void addTime(String key) {
		addTime(key, true);
	}

	/**
	 * @param key
	 *            key值
	 * @param isOverride
	 *            true记录当前时间，覆盖已有值。false 只记录第一次时间
	 */
	public void addTime(String key, boolean isOverride) {
		addTime(key, null, isOverride);
	}

	/**
	 * @param key
	 *            key值
	 * @param extInfo
	 *            扩展信息
	 * @param isOverride
	 *            true记录当前时间，覆盖已有值。false 只记录第一次时间
	 */
	public void addTime(String key, String extInfo, boolean isOverride) {
		// Marks from this path always use SystemClock.elapsedRealtime, which keeps counting in
		// deep sleep and is unaffected by wall-clock changes.
		addTimeInner(key, extInfo, isOverride, SystemClock.elapsedRealtime(), true);
	}
	
	/**
	 * @param isLog
	 *            true 记录打点日志（与上一次打点的时间差），false 记录耗时值
	 */
	private void addTimeInner(String key, String extInfo, boolean isOverride, long realTime, boolean isLog) {
		// A null or empty key is dropped with no log entry and no map change.
		if (TextUtils.isEmpty(key)) {
			return;
		}

		// The log entry is written before the override check, so a call with isOverride false
		// still logs even when the map keeps its earlier value.
		if (isLog) {
			recordLog(key, extInfo, isOverride, realTime);
		} else {
			recordLogCostTime(key, extInfo, isOverride, realTime);
		}
		
		// Override replaces the stored value; otherwise the first value recorded for the key wins
		// and later calls leave it alone.
		if (isOverride) {
			mTimeMap.put(key, realTime);
			return;
		}

		if (mTimeMap.containsKey(key)) {
			return;
		}
		
		mTimeMap.put(key, realTime);
	}

	/**
	 * Log entry for a duration: mDiffTime is the value passed in, and mLastTime is not touched, so
	 * the next mark's diff is still measured from the previous mark.
	 */
	private void recordLogCostTime(String mKey, String mExtInfo, boolean isOverride, long mDiffTime) {
		LogInfo logInfo = new LogInfo();
		logInfo.mKey = mKey;
		logInfo.mExtInfo = mExtInfo;
		// Wall-clock time is used only for the displayed timestamp; all arithmetic uses the
		// elapsedRealtime-based values.
		logInfo.mCurrentTimeMillis = System.currentTimeMillis();
		logInfo.mDiffTime = mDiffTime;
		logInfo.isOverride = isOverride;
		synchronized (mTimeLog) {
			mTimeLog.add(logInfo);
		}
		
		if (LogUtil.LOGGABLE) {
			Log.e(PERFORMANCE_TAG, logInfo.toString());
		}
	}

	/**
	 * Despite its name, the last parameter carries the elapsedRealtime-based mark, not wall-clock
	 * time.
	 */
	private void recordLog(String mKey, String mExtInfo, boolean isOverride, long mCurrentTimeMillis) {
		LogInfo logInfo = new LogInfo();
		logInfo.mKey = mKey;
		logInfo.mExtInfo = mExtInfo;
		logInfo.mCurrentTimeMillis = System.currentTimeMillis();
		// Gap since the previous logging mark. Example: marks at 5000 then 5120 give a second
		// entry diff of 120. An explicit realTime earlier than the last mark gives a negative
		// diff.
		logInfo.mDiffTime = (mLastTime == -1 ? 0 : (mCurrentTimeMillis - mLastTime));
		logInfo.isOverride = isOverride;
		synchronized (mTimeLog) {
			mTimeLog.add(logInfo);
		}
		// Updated after the append, outside the list lock.
		mLastTime = mCurrentTimeMillis;

		if (LogUtil.LOGGABLE) {
			Log.e(PERFORMANCE_TAG, logInfo.toString());
		}
	}
	
	/**
	 * 获取time
	 */
	public static long getTimeByKey(String key) {
		// Returns 0 for a null key, an absent key or a null value. The record methods subtract
		// these values, so a missing start mark yields the raw end timestamp, and two missing
		// marks yield 0.
		long retValue = 0;
		if (key != null && mTimeMap.containsKey(key)) {
			Long longValue = mTimeMap.get(key);
			retValue = (longValue != null ? longValue: 0);
		}

		return retValue;
	}
	
    /**
     * 判断是否包含指定key值
     * @param startKey  key值
     * @return  true  打点可计算，否则不可计算
     */
    public static boolean conTainsKey(String startKey){
        // addTimeInner never stores a null or empty key, so such keys report false here.
        return mTimeMap.containsKey(startKey);
    }

	/**
	 * 重置Time数据，保留Log数据
	 */
	public void resetCountData() {
		// Only marks are cleared; the log and mLastTime remain, so the next log diff spans the
		// reset.
		mTimeMap.clear();
	}
	
	/**
	 * 重置数据
	 */
	public void resetData() {
		// Clears marks and log, but mLastTime keeps its value, so the first entry afterwards still
		// has a nonzero diff.
		mTimeMap.clear();
		synchronized (mTimeLog) {
			mTimeLog.clear();
		}
	}

	public void startCount(final int type, final String resultStr) {
		// Only the latest request should report, so a pending earlier task is handed to
		// BNWorkerCenter for cancellation.
		if (mCountTask != null) {
			BNWorkerCenter.getInstance().cancelTask(mCountTask, false);
		}

		// Runs on a BNWorkerCenter worker, and each output line goes to
		// PerformFileUtil.getInstance(type).
		mCountTask = new BNWorkerNormalTask<String, String>("BNPerformMonitor",
				null) {

			@Override
			protected String execute() {
				// 加入Log
				PerformFileUtil.getInstance(type).add("***start***");
				ArrayList<LogInfo> logs;
				// Snapshot taken under the lock, so marks added by other threads while the file is
				// written cannot disturb the iteration.
				synchronized (mTimeLog) {
					logs = new ArrayList<LogInfo>(mTimeLog);
				}
				Iterator iterator = logs.iterator();
				while (iterator.hasNext()) {
					LogInfo logInfo = (LogInfo) iterator.next();
					PerformFileUtil.getInstance(type).add(logInfo.toString());
				}

				// With no processing session or request, both place names are empty strings in the
				// START/END lines.
				BNRoutePlanSessionV2 session = BNRoutePlaner.getInstance()
						.getProcessingSession();
				BNRoutePlanRequestV2 request = session == null ? null : session
						.getRequest();
				String startPoi = request == null ? "" : request.startNode.mName;
				String endPoi = request == null ? "" : request.endNode.mName;
				PerformFileUtil.getInstance(type).add("===count===");
				PerformFileUtil.getInstance(type).add("[R"+type+"][START]["+startPoi+","+endPoi+"]");

				// Figures come from the marks map as it stands when the task runs, ten seconds
				// after startCount, so marks recorded during the delay are included.
				countDataInner(type);
				
				PerformFileUtil.getInstance(type).add("[R"+type+"][END]["+startPoi+","+endPoi+"]");
				PerformFileUtil.getInstance(type).add("***end***");
			
				return null;
			}
		};
		// 延迟10S
		BNWorkerCenter.getInstance().submitNormalTaskDelay(mCountTask,
				new BNWorkerConfig(102, 0),
				10 * 1000);

	}
	
	/**
	 * Maps a flow type to its report. Types 3 and any unlisted value write nothing between the
	 * START and END lines.
	 */
	private static void countDataInner(int type) {
		switch (type) {
		case 1:
			recordPoiToNavi(type);
			break;
		case 2:
			recordRRToNavi(type);
			break;
		case 4:
			recordOpenApiToNavi(type);
			break;
		case 5:
			recordOpenApiToRouteGuide(type);
			break;
		case 6:
			recordNormalToRR(type);
			break;
		case 7:
			recordPoiToRR(type);
			break;
		case 8:
			recordQuitNaviToPOIPage(type);
			break;
		case 9:
			recordQuitNaviToRRPage(type);
			break;
		case 10:
			recordQuitNaviToOpenApi(type);
			break;
		default:
			break;
		}
	}

	/**
	 * Type 7 report. Total = later of first route part success and base-map end, minus the click
	 * mark. Example: click 1000, part success 1800, base-map end 2100 gives 1100.
	 */
	private static void recordPoiToRR(int type) {

		recordCommonEngineLog(type);

		long recordPoiPageExit = getTimeByKey("map_poi_detail_page_destroy")
				- getTimeByKey("map_poi_to_rr_click");
		long recordRPStableCost = getTimeByKey("route_result_part_success")
				- getTimeByKey("map_poi_to_rr_click");
		// Taking the max makes the total wait for both the route result and the base map to
		// finish.
		long recordRPCost = max(getTimeByKey("route_result_part_success"),
				getBaseMapEndTime(type)) - getTimeByKey("map_poi_to_rr_click");
		long recordRPUIInitCost = getTimeByKey("route_result_page_show_complete")
				- getTimeByKey("route_result_page_create");
		long recordRPUICompleteCost = getTimeByKey("route_result_3_tab_success")
				- getTimeByKey("route_result_page_show_complete");

		String poiPageExitStr = "[R"+type+"]进驾车页页面销毁耗时：" + recordPoiPageExit;
		String rpUIInitStr = "[R"+type+"]驾车页创建及动画耗时：" + recordRPUIInitCost;
		String rpUICompleteStr = "[R"+type+"]驾车页3tab耗时：" + recordRPUICompleteCost;
		String rpPartStableStr = "[R"+type+"]驾车页一片总耗时：" + recordRPStableCost;
		String rpStableStr = "[R"+type+"]POI详情页进驾车页总耗时：" + recordRPCost;

		if (LogUtil.LOGGABLE) {
			Log.e(PERFORMANCE_TAG, poiPageExitStr);
			Log.e(PERFORMANCE_TAG, rpUIInitStr);
			Log.e(PERFORMANCE_TAG, rpUICompleteStr);
			Log.e(PERFORMANCE_TAG, rpPartStableStr);
			Log.e(PERFORMANCE_TAG, rpStableStr);
		}

		PerformFileUtil.getInstance(type).add(poiPageExitStr);
		PerformFileUtil.getInstance(type).add(rpUIInitStr);
		PerformFileUtil.getInstance(type).add(rpUICompleteStr);
		PerformFileUtil.getInstance(type).add(rpStableStr);
	}

	/**
	 * Type 6 report. Same figures as type 7, but timed from the route search page click and
	 * destroy marks.
	 */
	private static void recordNormalToRR(int type) {

		recordCommonEngineLog(type);

		long recordPoiPageExit = getTimeByKey("map_route_search_page_destroy")
				- getTimeByKey("map_route_search_page_click");
		long recordRPStableCost = getTimeByKey("route_result_part_success")
				- getTimeByKey("map_route_search_page_click");
		long recordRPCost = max(getTimeByKey("route_result_part_success"),
				getBaseMapEndTime(type)) - getTimeByKey("map_route_search_page_click");
		long recordRPUIInitCost = getTimeByKey("route_result_page_show_complete")
				- getTimeByKey("route_result_page_create");
		long recordRPUICompleteCost = getTimeByKey("route_result_3_tab_success")
				- getTimeByKey("route_result_page_show_complete");

		String poiPageExitStr = "[R"+type+"]进驾车页页面销毁耗时：" + recordPoiPageExit;
		String rpUIInitStr = "[R"+type+"]驾车页创建及动画耗时：" + recordRPUIInitCost;
		String rpUICompleteStr = "[R"+type+"]驾车页3tab耗时：" + recordRPUICompleteCost;
		String rpPartStableStr = "[R"+type+"]驾车页一片总耗时：" + recordRPStableCost;
		String rpStableStr = "[R"+type+"]搜索进驾车页总耗时：" + recordRPCost;

		if (LogUtil.LOGGABLE) {
			Log.e(PERFORMANCE_TAG, poiPageExitStr);
			Log.e(PERFORMANCE_TAG, rpUIInitStr);
			Log.e(PERFORMANCE_TAG, rpUICompleteStr);
			Log.e(PERFORMANCE_TAG, rpPartStableStr);
			Log.e(PERFORMANCE_TAG, rpStableStr);
		}

		PerformFileUtil.getInstance(type).add(poiPageExitStr);
		PerformFileUtil.getInstance(type).add(rpUIInitStr);
		PerformFileUtil.getInstance(type).add(rpUICompleteStr);
		PerformFileUtil.getInstance(type).add(rpStableStr);
	}
	
	/**
	 * Type 5 report. It adds initialization figures and measures the total from app_start_time
	 * rather than from a click.
	 */
	private static void recordOpenApiToRouteGuide(int type) {
		recordInitTimeDiff(type);
		recordCommonEngineLog(type);

		long recordRPUIInitCost = getTimeByKey("route_result_page_show_complete")
				- getTimeByKey("route_result_page_create");
		long recordRPUICompleteCost = getTimeByKey("route_result_3_tab_success")
				- getTimeByKey("route_result_page_show_complete");
		// Here the partial-route figure is measured from page creation rather than from a click.
		long recordRPStableCost = getTimeByKey("route_result_part_success")
				- getTimeByKey("route_result_page_create");
		long recordRPCost = max(getTimeByKey("route_result_part_success"),
				getBaseMapEndTime(type)) - getTimeByKey("app_start_time");
		String rpUIInitStr = "[R"+type+"]驾车页创建及动画耗时：" + recordRPUIInitCost;
		String rpUICompleteStr = "[R"+type+"]驾车页3tab耗时：" + recordRPUICompleteCost;
		String rpPartStableStr = "[R"+type+"]驾车页一片总耗时：" + recordRPStableCost;
		String rpStableStr = "[R"+type+"]OpenApi进驾车页总耗时：" + recordRPCost;

		if (LogUtil.LOGGABLE) {
			Log.e(PERFORMANCE_TAG, rpUIInitStr);
			Log.e(PERFORMANCE_TAG, rpUICompleteStr);
			Log.e(PERFORMANCE_TAG, rpPartStableStr);
			Log.e(PERFORMANCE_TAG, rpStableStr);
		}
		PerformFileUtil.getInstance(type).add(rpUIInitStr);
		PerformFileUtil.getInstance(type).add(rpUICompleteStr);
		PerformFileUtil.getInstance(type).add(rpPartStableStr);
		PerformFileUtil.getInstance(type).add(rpStableStr);
	}


	/**
	 * Type 4 report. Initialization figures, engine figures, then navigation page phases measured
	 * from app start.
	 */
	private static void recordOpenApiToNavi(int type) {
		recordInitTimeDiff(type);
		recordCommonEngineLog(type);

		// This total ends at the real navigation start with no max against base-map end, unlike
		// types 1 and 2.
		long recordNaviTotalCost = getTimeByKey("sdk_routeguide_start_nav_really")
				- getTimeByKey("app_start_time");
		// 导航页创建时间 = 导航页创建完成时间 - 导航页onCreateView时间
		long recordLoadCost = getTimeByKey("pro_navi_page_resume_end")
				- getTimeByKey("navi_page_create_view");

		// Gap between the page finishing resume and the first guidance info refresh.
		long recordAbstractCost = getTimeByKey("sdk_routeguide_refresh_firstinfo")
				- getTimeByKey("pro_navi_page_resume_end");

		long recordOtherCost = getTimeByKey("sdk_routeguide_start_nav_really")
				- getTimeByKey("sdk_routeguide_refresh_firstinfo");

		String loadCostStr = "[R"+type+"]导航页创建耗时：" + recordLoadCost;
		String abstractCostStr = "[R"+type+"]导航页诱导展示耗时：" + recordAbstractCost;
		String otherCostStr = "[R"+type+"]导航页UI刷新完成耗时：" + recordOtherCost;
		String totalCostStr = "[R"+type+"]OPENAPI进导航总耗时：" + recordNaviTotalCost;

		if (LogUtil.LOGGABLE) {
			Log.e(PERFORMANCE_TAG, loadCostStr);
			Log.e(PERFORMANCE_TAG, abstractCostStr);
			Log.e(PERFORMANCE_TAG, otherCostStr);
			Log.e(PERFORMANCE_TAG, totalCostStr);
		}

		PerformFileUtil.getInstance(type).add(loadCostStr);
		PerformFileUtil.getInstance(type).add(abstractCostStr);
		PerformFileUtil.getInstance(type).add(otherCostStr);
		PerformFileUtil.getInstance(type).add(totalCostStr);
	}


	/**
	 * 记录POI详情页进导航耗时
	 */
	private static void recordPoiToNavi(int type) {

		// Type 1 report. Each navigation page phase is the gap between consecutive marks: create
		// view, resume end, first info, real start.
		recordCommonEngineLog(type);

		long recordPoiPageExit = getTimeByKey("map_poi_detail_page_destroy")
				- getTimeByKey("map_poi_to_navi_click");
		// 导航页创建时间 = 导航页创建完成时间 - 导航页onCreateView时间
		long recordLoadCost = getTimeByKey("pro_navi_page_resume_end")
				- getTimeByKey("navi_page_create_view");

		long recordOtherCost = getTimeByKey("sdk_routeguide_start_nav_really")
				- getTimeByKey("sdk_routeguide_refresh_firstinfo");

		long recordAbstractCost = getTimeByKey("sdk_routeguide_refresh_firstinfo")
				- getTimeByKey("pro_navi_page_resume_end");

		// Total = later of real navigation start and base-map end, minus the POI page click.
		long recordNaviTotalCost = max(getTimeByKey("sdk_routeguide_start_nav_really"),
				getBaseMapEndTime(type)) - getTimeByKey("map_poi_to_navi_click");

		String poiPageExitStr = "[R"+type+"]进导航页面销毁耗时：" + recordPoiPageExit;
		String loadCostStr = "[R"+type+"]导航页创建耗时：" + recordLoadCost;
		String abstractCostStr = "[R"+type+"]导航页诱导展示耗时：" + recordAbstractCost;
		String otherCostStr = "[R"+type+"]导航页UI刷新完成耗时：" + recordOtherCost;
		String totalCostStr = "[R"+type+"]POI详情页进导航总耗时：" + recordNaviTotalCost;

		if (LogUtil.LOGGABLE) {
			Log.e(PERFORMANCE_TAG, poiPageExitStr);
			Log.e(PERFORMANCE_TAG, loadCostStr);
			Log.e(PERFORMANCE_TAG, abstractCostStr);
			Log.e(PERFORMANCE_TAG, otherCostStr);
			Log.e(PERFORMANCE_TAG, totalCostStr);
		}

		PerformFileUtil.getInstance(type).add(poiPageExitStr);
		PerformFileUtil.getInstance(type).add(loadCostStr);
		PerformFileUtil.getInstance(type).add(abstractCostStr);
		PerformFileUtil.getInstance(type).add(otherCostStr);
		PerformFileUtil.getInstance(type).add(totalCostStr);
	}


	/**
	 * 记录路线页进导航耗时
	 */
	private static void recordRRToNavi(int type) {

		// Type 2 report. Same phases as type 1, but page exit runs from the route result page
		// pause to its hide completion.
		recordCommonEngineLog(type);

		long recordRPPageExit = getTimeByKey("route_result_page_hide_complete")
				- getTimeByKey("route_result_page_pause");
		// 导航页创建时间 = 导航页创建完成时间 - 导航页onCreateView时间
		long recordLoadCost = getTimeByKey("pro_navi_page_resume_end")
				- getTimeByKey("navi_page_create_view");

		long recordOtherCost = getTimeByKey("sdk_routeguide_start_nav_really")
				- getTimeByKey("sdk_routeguide_refresh_firstinfo");

		long recordAbstractCost = getTimeByKey("sdk_routeguide_refresh_firstinfo")
				- getTimeByKey("pro_navi_page_resume_end");

		// Measured from the route result to navigation click.
		long recordNaviTotalCost = max(getTimeByKey("sdk_routeguide_start_nav_really"),
				getBaseMapEndTime(type)) - getTimeByKey("map_rr_to_navi_click");

		String poiPageExitStr = "[R"+type+"]进导航页面销毁耗时：" + recordRPPageExit;
		String loadCostStr = "[R"+type+"]导航页创建耗时：" + recordLoadCost;
		String abstractCostStr = "[R"+type+"]导航页诱导展示耗时：" + recordAbstractCost;
		String otherCostStr = "[R"+type+"]导航页UI刷新完成耗时：" + recordOtherCost;
		String totalCostStr = "[R"+type+"]路线页进导航总耗时：" + recordNaviTotalCost;

		if (LogUtil.LOGGABLE) {
			Log.e(PERFORMANCE_TAG, poiPageExitStr);
			Log.e(PERFORMANCE_TAG, loadCostStr);
			Log.e(PERFORMANCE_TAG, abstractCostStr);
			Log.e(PERFORMANCE_TAG, otherCostStr);
			Log.e(PERFORMANCE_TAG, totalCostStr);
		}

		PerformFileUtil.getInstance(type).add(poiPageExitStr);
		PerformFileUtil.getInstance(type).add(loadCostStr);
		PerformFileUtil.getInstance(type).add(abstractCostStr);
		PerformFileUtil.getInstance(type).add(otherCostStr);
		PerformFileUtil.getInstance(type).add(totalCostStr);

	}

	/**
	 * Called only for types 4 and 5. Writes map initialization plus two durations stored by
	 * addEndTime.
	 */
	private static void recordInitTimeDiff(int type) {
		// 驾车页创建时间(普通流程) = 驾车页创建完成时间 - APP启动时间
		long recordAppToMapCost = getTimeByKey("route_result_page_create")
				- getTimeByKey("app_start_time");

		// OpenApi进导航时取导航初始化时刻
		if (type == 4) {
			// Type 4 ends the map initialization figure at the navi_init mark instead of route
			// result page creation.
			recordAppToMapCost = getTimeByKey("navi_init")
					- getTimeByKey("app_start_time");

		}

		// These "cost_" keys are durations already stored by addEndTime for "navi_init_engine" and
		// "navi_init", so they are printed without subtraction.
		long recordNaviInitToStart = getTimeByKey("cost_navi_init_engine");
		long recordsdkinit = getTimeByKey("cost_navi_init");

		String initUICostStr = "[R"+type+"]地图初始化时间：" + recordAppToMapCost;
		String sdkinitUICostStr = "[R"+type+"]导航初始化时间：" + recordsdkinit;
		String initEngineCostStr = "[R"+type+"]导航引擎初始化时间：" + recordNaviInitToStart;

		if (LogUtil.LOGGABLE) {
			Log.e(PERFORMANCE_TAG, initUICostStr);
			Log.e(PERFORMANCE_TAG, sdkinitUICostStr);
			Log.e(PERFORMANCE_TAG, initEngineCostStr);
		}

		PerformFileUtil.getInstance(type).add(initUICostStr);
		PerformFileUtil.getInstance(type).add(sdkinitUICostStr);
		PerformFileUtil.getInstance(type).add(initEngineCostStr);
	}

	/**
	 * Engine-side figures shared by types 1, 2, 4, 5, 6 and 7: route request gap, cars fetch gap,
	 * base-map stabilization and the stored route-plan duration.
	 */
	private static void recordCommonEngineLog(int type) {
		long recordRPPCost = getTimeByKey("rp_post_data_to_na")
				- getTimeByKey("rp_start");
		long recordCarsCost = getTimeByKey("rp_get_cars_end")
				- getTimeByKey("rp_get_cars_start");


		String eagleStartCalRouteStr = "[R"+type+"]引擎视角算路耗时："+ recordRPPCost;
		String eagleGetCarsStr = "[R"+type+"]引擎视角获取Cars耗时："+ recordCarsCost;
		String eagleFinishCalRouteStr = "[R"+type+"]引擎视角图像稳定耗时："+ getBaseMapStableTime(type);
		// Reads a duration stored by addEndTime("navi_routeplan_lib"), not a mark pair.
		String upFinishCalRouteStr = "[R"+type+"]上层视角算路耗时："+getTimeByKey("cost_navi_routeplan_lib");

		if (LogUtil.LOGGABLE) {
			Log.e(PERFORMANCE_TAG, eagleStartCalRouteStr);
			Log.e(PERFORMANCE_TAG, eagleGetCarsStr);
			Log.e(PERFORMANCE_TAG, eagleFinishCalRouteStr);
			Log.e(PERFORMANCE_TAG, upFinishCalRouteStr);
		}
		PerformFileUtil.getInstance(type).add(eagleStartCalRouteStr);
		PerformFileUtil.getInstance(type).add(eagleGetCarsStr);
		PerformFileUtil.getInstance(type).add(eagleFinishCalRouteStr);
		PerformFileUtil.getInstance(type).add(upFinishCalRouteStr);
	}

	/**
	 * 导航页点击退出按钮到OpenApi到首页UI创建耗时
	 */
	private static void recordQuitNaviToOpenApi(int type){

		// 导航页点击到导航页消亡或完成
		long recordNaviExitTime = max(getTimeByKey("on_quit_nav_end"),
				getTimeByKey("navi_page_destroy"))
				- getTimeByKey("on_quit_nav_click");
		// 地图首页创建完成时间 = 地图首页恢复
		long recordMapHomeInit = getTimeByKey("map_map_frame_page_resume")
				- getTimeByKey("map_map_frame_page_create");

		// Types 8 and 10 measure stabilization from the mode-change mark only.
		long recordBaseMapStableTime = getBaseMapStableTime(type);

		// Total = later of base-map end and home frame resume, minus the quit click.
		long recordTotalTime = max(getBaseMapEndTime(type),
				getTimeByKey("map_map_frame_page_resume")) - getTimeByKey("on_quit_nav_click");


		String mapNaviPageExitStr = "[R"+type+"]导航页面退出耗时："+ recordNaviExitTime;
		String homePageUIInitStr = "[R"+type+"]首页UI创建耗时：" + recordMapHomeInit;
		String homePageBaseMapStableStr = "[R"+type+"]引擎视角图像稳定耗时："+recordBaseMapStableTime;
		String naviExitToHomeTotalStr = "[R"+type+"]OPENAPI退导航到首页总耗时："+ recordTotalTime;

		if (LogUtil.LOGGABLE) {
			Log.e(PERFORMANCE_TAG, mapNaviPageExitStr);
			Log.e(PERFORMANCE_TAG, homePageUIInitStr);
			Log.e(PERFORMANCE_TAG, homePageBaseMapStableStr);
			Log.e(PERFORMANCE_TAG, naviExitToHomeTotalStr);
		}


		PerformFileUtil.getInstance(type).add(mapNaviPageExitStr);
		PerformFileUtil.getInstance(type).add(homePageUIInitStr);
		PerformFileUtil.getInstance(type).add(homePageBaseMapStableStr);
		PerformFileUtil.getInstance(type).add(naviExitToHomeTotalStr);


	}

	/**
	 * 导航页点击退出按钮到POI详情页UI创建耗时
	 */
	private static void recordQuitNaviToPOIPage(int type){
		// 导航页点击到导航页消亡或完成
		long recordNaviExitTime = max(getTimeByKey("on_quit_nav_end"),
				getTimeByKey("navi_page_destroy"))
				- getTimeByKey("on_quit_nav_click");
		// poi详情页创建完成时间 = poi详情页恢复显示
		long recordMapHomeInit = getTimeByKey("map_poi_detail_page_resume")
				- getTimeByKey("map_poi_detail_page_create_view");

		// Type 8 report. Exit phase, POI page resume, base-map stabilization and total, in the
		// same order as type 10.
		long recordBaseMapStableTime = getBaseMapStableTime(type);

		// Total waits for both the base map and the POI page resume, measured from the quit click.
		long recordTotalTime = max(getBaseMapEndTime(type),
				getTimeByKey("map_poi_detail_page_resume")) - getTimeByKey("on_quit_nav_click");


		String mapNaviPageExitStr = "[R"+type+"]导航页面退出耗时："+ recordNaviExitTime;
		String homePageUIInitStr = "[R"+type+"]POI详情页页面恢复耗时：" + recordMapHomeInit;
		String homePageBaseMapStableStr = "[R"+type+"]引擎视角图像稳定耗时："+recordBaseMapStableTime;
		String naviExitToHomeTotalStr = "[R"+type+"]导航退出到POI详情页总耗时："+ recordTotalTime;

		if (LogUtil.LOGGABLE) {
			Log.e(PERFORMANCE_TAG, mapNaviPageExitStr);
			Log.e(PERFORMANCE_TAG, homePageUIInitStr);
			Log.e(PERFORMANCE_TAG, homePageBaseMapStableStr);
			Log.e(PERFORMANCE_TAG, naviExitToHomeTotalStr);
		}


		PerformFileUtil.getInstance(type).add(mapNaviPageExitStr);
		PerformFileUtil.getInstance(type).add(homePageUIInitStr);
		PerformFileUtil.getInstance(type).add(homePageBaseMapStableStr);
		PerformFileUtil.getInstance(type).add(naviExitToHomeTotalStr);
	}

	/**
	 * 导航页退出到路线页
	 */
	private static void recordQuitNaviToRRPage(int type){
		// 导航页点击到导航页消亡或完成
		long recordLoadCost = max(getTimeByKey("on_quit_nav_end"),
				getTimeByKey("navi_page_destroy"))
				- getTimeByKey("on_quit_nav_click");

		// 驾车页展示时间 = 驾车页展示完成时间 - 驾车页onLoadData时间
		long recordShowRPCost = getTimeByKey("route_result_page_show_complete")
				- getTimeByKey("route_result_page_onloaddata");

		// Gap from the page showing to the first route part success.
		long recordStableRPCost = getTimeByKey("route_result_part_success")
				- getTimeByKey("route_result_page_show_complete");

		// Gap between the base-map mode change and road data ready.
		long recordShowRPRoutesCost = getTimeByKey("bm_navi_road_data_ready")
				- getTimeByKey("bm_navi_change_mode");

		long recordBaseMapStableTime = getBaseMapStableTime(type);

		// Type 9 total waits for the latest of three marks. Example: base-map end 900, page show
		// 700, part success 950 with click 100 gives 850.
		long recordTotalTime = max(getBaseMapEndTime(type),max(getTimeByKey("route_result_page_show_complete"),
				getTimeByKey("route_result_part_success"))) - getTimeByKey("on_quit_nav_click");


		String mapNaviPageExitStr = "[R"+type+"]导航页面退出耗时："+ recordLoadCost;
		String showRPUICostStr = "[R"+type+"]驾车页页面展示耗时：" + recordShowRPCost;
		String stableRPUICostStr = "[R"+type+"]驾车页UI稳定耗时：" + recordStableRPCost;
		String showRPRoutesCostStr = "[R"+type+"]驾车页三条路线数据OK耗时："+recordShowRPRoutesCost;
		String showRPBaseMapStableStr = "[R"+type+"]驾车页底图稳定耗时："+recordBaseMapStableTime;
		String naviExitToRPTotalStr = "[R"+type+"]导航退出到驾车页总耗时："+ recordTotalTime;

		if (LogUtil.LOGGABLE) {
			Log.e(PERFORMANCE_TAG, mapNaviPageExitStr);
			Log.e(PERFORMANCE_TAG, showRPUICostStr);
			Log.e(PERFORMANCE_TAG, stableRPUICostStr);
			Log.e(PERFORMANCE_TAG, showRPRoutesCostStr);
			Log.e(PERFORMANCE_TAG, showRPBaseMapStableStr);
			Log.e(PERFORMANCE_TAG, naviExitToRPTotalStr);
		}


		PerformFileUtil.getInstance(type).add(mapNaviPageExitStr);
		PerformFileUtil.getInstance(type).add(showRPUICostStr);
		PerformFileUtil.getInstance(type).add(stableRPUICostStr);
		PerformFileUtil.getInstance(type).add(showRPRoutesCostStr);
		PerformFileUtil.getInstance(type).add(showRPBaseMapStableStr);
		PerformFileUtil.getInstance(type).add(naviExitToRPTotalStr);

	}

	/**
	 * 地图引擎图像稳定耗时 = 底图稳定时刻 - 底图模式切换/路线数据就绪的最晚时刻
	 */
	private static long getBaseMapStableTime(int type) {
		// Stays 0 for unlisted types. The end time is then also 0, so the result is 0.
		long modeChangeAndRoute = 0;
		switch (type) {
			case 7:
			case 1:
			case 6:
			case 4:
			case 5: {
				// Latest of mode change, road data ready and route animation. Example: 300, 450
				// and 400 give 450, and an end of 900 yields 450.
				modeChangeAndRoute = max(getTimeByKey("bm_navi_change_mode"),
						getTimeByKey("bm_navi_road_data_ready"),
						getTimeByKey("bm_navi_route_anim"));
			}
				break;
			case 8:
			case 9:
			case 10:{
					modeChangeAndRoute = getTimeByKey("bm_navi_change_mode");
			}
				break;
			case 2: {// routeresult to navi
				// Type 2 starts from the route-result-to-navigation animation mark instead.
				modeChangeAndRoute = getTimeByKey("rr_enter_navi_anim");
			}
				break;
			default: {
				break;
			}
		}
		// Result is a duration: the base map's end moment minus the chosen start moment.
		return getBaseMapEndTime(type) - modeChangeAndRoute;
	}

	/**
	 * 底图模式稳定时刻：动画结束、数据加载完并绘制到图层上的最晚时刻
	 */
	private static long getBaseMapEndTime(int type) {
		// Types 8 and 10 leave out the navigation draw-end mark; every other type here takes the
		// latest of four marks. Any unlisted type returns 0.
		switch (type) {
			case 1:
			case 2:
			case 4:
			case 5:
			case 6:
			case 7:
			case 9:
				return max(getTimeByKey("bm_navi_anim_end"), getTimeByKey("bm_bl_load_data_end"),
						getTimeByKey("bm_navi_navigation_draw_end"), getTimeByKey("bm_bl_draw_layer_end"));
			case 8:
			case 10:
				return max(getTimeByKey("bm_navi_anim_end"), getTimeByKey("bm_bl_load_data_end"),
						getTimeByKey("bm_bl_draw_layer_end"));
			default:
				return 0;
		}
	}

	/**
	 * Overloads pick the latest timestamp; missing marks read as 0 and never win over a recorded
	 * one.
	 */
	private static long max(long N1, long N2){
		return Math.max(N1, N2);
	}
	
	private static long max(long N1, long N2, long N3) {
		return max(N1, max(N2, N3));
	}

	/**
	 * Pairs are compared first, and the winners of the two pairs are then compared.
	 */
	private static long max(long N1, long N2, long N3, long N4) {
		return max(max(N1, N2), max(N3, N4));
	}
	
	/**
	 * One log line: which key was marked, when, whether it overrides, and the gap or duration it
	 * carries.
	 */
	private static class LogInfo {
		
		String mKey;
		
		String mExtInfo;
		
		/**
		 * Override flag as passed by the caller; it is printed even when the map kept an earlier
		 * value.
		 */
		boolean isOverride;
		
		/**
		 * Wall-clock ms used only for the printed timestamp.
		 */
		long mCurrentTimeMillis;
		
		/**
		 * Gap from the previous logging mark, or a duration for cost entries.
		 */
		long mDiffTime;
		
		@Override
		public String toString() {
			// Line shape: "[LOG]" + formatted time + ",true,rp_start,120", plus ",ext" when extra
			// info is present.
			StringBuilder sb = new StringBuilder();
			sb.append("[LOG]");
			// Locks the shared formatter, since threads logging marks and the report task can
			// format at the same time.
			synchronized (SDF) {
				sb.append(SDF.format(new Date(mCurrentTimeMillis)));
			}
			sb.append(",");
			sb.append(isOverride);
			sb.append(",");
			sb.append(mKey);
			sb.append(",");
			sb.append(mDiffTime);
			// Null or empty extra info adds no trailing comma, so the line ends at the diff.
			if (!TextUtils.isEmpty(mExtInfo)) {
				sb.append(",");
				sb.append(mExtInfo);
			}
			return sb.toString();
		}
	}
}
