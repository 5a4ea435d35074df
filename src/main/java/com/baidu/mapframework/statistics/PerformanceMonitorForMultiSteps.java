/*
 * Times multi-step user flows and reports each completed flow as a statistics log. Callers open a
 * flow with addStartPoint under a page tag, add passing points, and close it with addLastPoint.
 * Each of these posts a task with the shared queue token that reads or updates the per-tag tracker
 * map. A tracker records step names, per-step gaps and comments. When traffic counters are
 * supported, it also splits the app's byte traffic into background, foreground Wi-Fi and
 * foreground mobile totals, updated on foreground, background and network changes. The closing
 * task checks the total cost, attaches CPU and memory details and sends the JSON through
 * LogStatistics.
 */
package com.baidu.mapframework.statistics;

import android.net.TrafficStats;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.mapframework.nirvana.concurrent.ConcurrentManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentTask;
import com.baidu.mapframework.nirvana.concurrent.QueueToken;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.platform.comapi.logstatistics.LogStatistics;
import com.baidu.platform.comapi.util.MLog;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceMonitorForMultiSteps {

    public static final String TAG = "BAIDUMAP_PERFM_MS";
    /**
     * Upper bounds on a flow's total cost, in the units of the timestamps passed in. The startup
     * bound applies only to the LAUNCH_TIME tag; the general bound applies to every tag.
     */
    private static final int MAX_STARTUP_SPAN = 10000;
    private static final int MAX_TIME_SPAN = 20000;
    /**
     * App state codes passed to setFlax. A tracker credits bytes to background or, for foreground,
     * splits them by network type.
     */
    private static final int BACK_GROUND = 0;
    private static final int FORE_GROUND = 1;

	private LogStatistics mLogStatics = null;
	/**
	 * Every task posted by this class carries this token, so the map work is queued under the log
	 * statistics module.
	 */
	private static QueueToken mQueueToken = ConcurrentManager.obtainTaskQueue(
			Module.LOG_STATISTICS_MODULE);

	private static String DEVICE_INFO_NA = "N/A";
	/**
	 * Set only in the constructor. It is false when either per-uid traffic counter reports
	 * UNSUPPORTED, which turns off every traffic baseline and credit and the flax fields in the
	 * output.
	 */
	private static boolean sbSupportFlax;

	/**
	 * Shared by all trackers: the app state and network type in force since the last credit. They
	 * are used when bytes are credited at addLastPoint and on state or network changes.
	 */
	private static int latestAppState = FORE_GROUND; // FORE_GROUND/BACK_GROUND
	private static int latestNetType = -1; // network type, 1 is Wi-Fi
	
	/**
	 * Open flows keyed by page tag. There is at most one tracker per tag, and a new start point
	 * for the same tag replaces the old one.
	 */
	private Map<String, MultiStepTimeTracker> trackerMaps = new HashMap<String, MultiStepTimeTracker>();

	/**
	 * Step names and comment keys used by callers. ROUTE_TYPE and POI_RESULT_TYPE comments also
	 * pick the suffix of the log key.
	 */
	public static class CommonName {
		public static final String APP_ATTACH_BASE_CONTEXT = "AppAttachBaseContext";
		public static final String APP_ON_CREATE = "AppOnCreate";
		public static final String APP_START_UP = "AppStartUp";
		public static final String MAPS_ACTIVITY_ON_ATTACHED_TO_WINDOW = "MapsActivityOnAttachedToWindow";
		public static final String MAPS_FRAME_ON_CREATE_START = "MapsFramePageOnCreateStart";
		public static final String MAPS_FRAME_ON_RESUME_END = "MapsFramePageOnResumeEnd";

		public static final String DATA_MODEL_UPDATED = "DataModelUpdated";

		public static final String START_FROM = "StartFrom";
		public static final String USER_TRIGGER = "UserTrigger";
		public static final String REQ_SEND = "RequestSend";
		public static final String RESP_BACK = "ResponseBack";

		public static final String ON_CREATE_START = "ResultPageOnCreateStart";
		public static final String ON_DATA_HANDLE_START = "ResultPageOnDataHandleStart";
		public static final String ON_VIEW_CREATED_END = "ResultPageCreateEnd";
		public static final String ON_RESUME_END = "ResultPageOnResumeEnd";
		
		public static final String ON_CREATE_VIEW_START = "OnCreateViewStart";

		public static final String ROUTE_TYPE = "RouteType";
		public static final String POI_RESULT_TYPE = "PoiResultType";

		public static final String POI_DETAIL_RESULT = "PoiDetailPage";
		public static final String POI_LIST_RESULT = "PoiListPage";

	}

	/**
	 * Page tags for the monitored flows. LAUNCH_TIME also gets the tighter startup bound.
	 */
	public static class MonitItem {
		public static final String LAUNCH_TIME = "Perf_MS_LaunchTime";
		public static final String POI_SEARCH_TIME = "Perf_MS_PoiSearchTime";
		public static final String POI_SEARCH_PAGE_TIME = "Perf_MS_PoiSearchPage";
		public static final String ROUTE_SEARCH_TIME = "Perf_MS_RouteSearchTime";
		public static final String ROUTE_SEARCH_PAGE_TIME = "Perf_MS_RouteSearchPage";
		public static final String SUG_TIME = "Perf_MS_SugTime";
		public static final String LOCATION_TIME = "Perf_MS_LocationTime";
		public static final String LOCATION_TIME_ONLINE = "Perf_MS_LocationTimeOnline";
		public static final String LOCATION_TIME_OFFLINE = "Perf_MS_LocationTimeOffline";
		public static final String USER_CENTER_PAGE_TIME = "Perf_MS_UserCenterPage";
	}

	/**
	 * Private, so the instance comes only from getInstance. Probing the counters once here decides
	 * traffic support for every tracker.
	 */
	private PerformanceMonitorForMultiSteps() {
        long flagRx = TrafficStats.getUidRxBytes(android.os.Process.myUid());
        long flagTx = TrafficStats.getUidTxBytes(android.os.Process.myUid());
        if (flagRx == TrafficStats.UNSUPPORTED || flagTx == TrafficStats.UNSUPPORTED) {
        	sbSupportFlax = false;
        } else {
        	sbSupportFlax = true;
        }
		MLog.e(TAG, "getInstance.sbSupportFlax=" + sbSupportFlax);
	}

	public static PerformanceMonitorForMultiSteps getInstance() {
		return HOLDER.INSTANCE;
	}

	/**
	 * Holder idiom: the instance and its traffic probe are created on the first getInstance call,
	 * and class initialization makes that happen once.
	 */
	private static final class HOLDER {
		private static final PerformanceMonitorForMultiSteps INSTANCE = new PerformanceMonitorForMultiSteps();
	}

	/**
	 * Opens a flow. The caller supplies the timestamp, and later points for this tag are measured
	 * against it. An empty tag is ignored.
	 */
	public void addStartPoint(final String pageTag, final String stepName, final long timestamp) {
		if (TextUtils.isEmpty(pageTag)) {
			return;
		}

		ConcurrentTask task = new ConcurrentTask() {

			@Override
			public void run() {
				// Restarting a tag discards the earlier partial flow instead of merging steps.
				MultiStepTimeTracker curTracker = trackerMaps.get(pageTag);
				if (curTracker != null) {
					MLog.d(TAG, "pageTag=" + pageTag + ", stepName=" + stepName
							+ ", timestamp=" + timestamp
							+ ". Already have Start. RESET!");
					// 移除原有信息，重新记录
					removeTracker(pageTag);					
				}
				MultiStepTimeTracker curJson = new MultiStepTimeTracker();
				curJson.startTimestamp = timestamp;
				// The first step has cost zero and holds the start timestamp, which the next
				// passing point reads as its previous step.
				curJson.addStep(stepName, 0, timestamp);
				if (sbSupportFlax) {
					// Traffic baseline: only bytes counted after this point are credited to the
					// tracker.
					curJson.setStartFlax(TrafficStats.getUidRxBytes(android.os.Process.myUid()),TrafficStats.getUidTxBytes(android.os.Process.myUid()));
				}
				
				MLog.d(TAG, "pageTag=" + pageTag + ", stepName=" + stepName
						+ ", timestamp=" + timestamp);
				trackerMaps.put(pageTag, curJson);
			}
		};
		task.setQueueToken(mQueueToken);
		ConcurrentManager.executeTask(Module.LOG_STATISTICS_MODULE, task,
				ScheduleConfig.forStatistics());
	}

	/**
	 * Appends a step whose cost is the gap from the previous step. For example, a start at 100 and
	 * a point at 350 give stepCost 250. A tag with no start is ignored.
	 */
	public void addPassingPoint(final String pageTag, final String stepName, final long timestamp) {
		if (TextUtils.isEmpty(pageTag)) {
			return;
		}
		ConcurrentTask task = new ConcurrentTask() {

			@Override
			public void run() {
				MultiStepTimeTracker curTracker = trackerMaps.get(pageTag);
				if (curTracker == null) {
					MLog.d(TAG, "pageTag=" + pageTag + ", stepName=" + stepName
							+ ", timestamp=" + timestamp + " NO START. DROPPED!");
					return;
				}

				if (curTracker.startTimestamp <= 0 || curTracker.steps.length()<=0) {
					// something wrong here, start timestamp not exist, drop data
					removeTracker(pageTag);
					return;
				}
				
				int stepArrLen = curTracker.steps.length();

				// The last entry always has a timestamp, because addStep writes one into every
				// step.
				long preStepTimestamp = ((JSONObject) curTracker.steps.opt(stepArrLen - 1)).optLong("timestamp");
				long stepCost = timestamp - preStepTimestamp;
				if (stepCost < 0) {
					// something wrong here, step cost less than 0, drop data.
					MLog.e(TAG, "addPassingPoint: stepCost<0,drop data. pageTag=" + pageTag + ", stepName=" + stepName
							+ ", timestamp=" + timestamp + "stepCost < 0!!!");
					removeTracker(pageTag);
					return;
				}

				MLog.d(TAG, timestamp + "-" + preStepTimestamp);
				curTracker.addStep(stepName, stepCost, timestamp);
				MLog.d(TAG, "pageTag=" + pageTag + ", stepName=" + stepName + ", timestamp=" + timestamp);
				trackerMaps.put(pageTag, curTracker);
			}
		};
		task.setQueueToken(mQueueToken);
		ConcurrentManager.executeTask(Module.LOG_STATISTICS_MODULE, task,
				ScheduleConfig.forStatistics());
	}

	/**
	 * Same checks as addPassingPoint, but run inline with the outcome reported, so addLastPoint
	 * can add its final step in the same task and stop on failure. False means the point was
	 * dropped and the tag is absent or removed.
	 */
	private boolean syncAddPassingPoint(final String pageTag, final String stepName, final long timestamp) {
		if (TextUtils.isEmpty(pageTag)) {
			return false;
		}
		boolean subProcessRet = true;

		MultiStepTimeTracker curTracker = trackerMaps.get(pageTag);
		if (curTracker == null) {
			subProcessRet = false; // failed
			MLog.d(TAG, "pageTag=" + pageTag + ", stepName=" + stepName + ", timestamp=" + timestamp
					+ " NO START. DROPPED!");
			return subProcessRet;
		}

		if (curTracker.startTimestamp <= 0 || curTracker.steps.length() <= 0) {
			// something wrong here, start timestamp not exist, drop data
			subProcessRet = false; // failed
			removeTracker(pageTag);
			return subProcessRet;
		}

		int stepArrLen = curTracker.steps.length();

		long preStepTimestamp = ((JSONObject) curTracker.steps.opt(stepArrLen - 1)).optLong("timestamp");
		long stepCost = timestamp - preStepTimestamp;
		if (stepCost < 0) {
			// something wrong here, step cost less than 0, drop data.
			subProcessRet = false; // failed
			MLog.e(TAG, "addPassingPoint: stepCost<0,drop data. pageTag=" + pageTag + ", stepName=" + stepName
					+ ", timestamp=" + timestamp
					+ "stepCost < 0!!!");
			removeTracker(pageTag);
			return subProcessRet;
		}

		MLog.d(TAG, timestamp + "-" + preStepTimestamp);
		curTracker.addStep(stepName, stepCost, timestamp);
		MLog.d(TAG, "pageTag=" + pageTag + ", stepName=" + stepName + ", timestamp=" + timestamp);
		trackerMaps.put(pageTag, curTracker);

		return subProcessRet;
	}

	public void addLastPoint(final String pageTag, final String stepName, final long endTime) {
		// Only null is rejected here, while the point methods above also skip an empty tag.
		if (pageTag == null) {
			return;
		}

		ConcurrentTask task = new ConcurrentTask() {

			@Override
			public void run() {
				MultiStepTimeTracker curTracker = trackerMaps.get(pageTag);
				if (curTracker == null) {
					MLog.d(TAG, "pageTag=" + pageTag + ", stepName=" + stepName
							+ ", timestamp=" + endTime
							+ " NO START. DROPPED!");
					return;
				}
				// 同步调用必须在同一线程，使用syncAdd
				boolean saRet = syncAddPassingPoint(pageTag, stepName, endTime);
				if (!saRet) {
					// already remove when error
					removeTracker(pageTag);
					return;
				}

				// Total cost spans from the start point to the end time. For example, start 1000
				// and end 25000 give 24000, which exceeds MAX_TIME_SPAN and drops the flow.
				long startTime = curTracker.startTimestamp;
				long costTime = endTime - startTime;
				curTracker.setCost(costTime);
				
				// something wrong here, step cost time error, drop data.
				if (costTime > MAX_TIME_SPAN) {
					removeTracker(pageTag);
					MLog.d(TAG, "pageTag=" + pageTag + ", stepName=" + stepName
							+ ", timestamp=" + endTime
							+ " TIME TOO LONG. DROPPED!");
					return;
				}
				// app startup too long, maybe something wrong here, step cost time error, drop data.
				if (pageTag.equals(MonitItem.LAUNCH_TIME)) {
					// For the launch tag, a cost such as 12000 passes the general bound but still
					// fails this one.
					if (costTime > MAX_STARTUP_SPAN) {
						MLog.d(TAG, "pageTag=" + pageTag + ", stepName=" + stepName
								+ ", timestamp=" + endTime
								+ " TIME TOO LONG. DROPPED!");
						removeTracker(pageTag);
						return;
					}
				}

				// Credits the bytes since the last credit to the current app state and network
				// type, before the totals are written out.
				if (sbSupportFlax) {
					curTracker.setFlax(TrafficStats.getUidRxBytes(android.os.Process.myUid()),TrafficStats.getUidTxBytes(android.os.Process.myUid()),latestAppState,latestNetType);
				}
				
				// LogStatistics is fetched lazily. If it is unavailable, the task returns early,
				// the tracker stays in the map and nothing is sent.
				if (mLogStatics == null) {
					mLogStatics = LogStatistics.getInstance();
				}
				if (mLogStatics == null) {
					return;
				}
				JSONObject item = new JSONObject();
				JSONObject log = new JSONObject();
				try {
					item.put("cpuname", getCpuName());
					item.put("cpucorenum", getNumberOfCPUCores());
					item.put("cpufreg", getCpuFreq());
					item.put("totalmem", getTotalMemory());

					// The tracker JSON sits beside the device details, and the whole item is
					// stored as a string under mstm.
					item.put("track", curTracker.getJson());

					log.put("mstm", item.toString());
					MLog.d(TAG, "SEND: pageTag=" + pageTag + ",log="
							+ log.toString());
					// A RouteType or PoiResultType comment is appended to the tag to form the log
					// key. With neither, getPageTagType gives an empty string and the tag is used
					// unchanged.
					String typeTag = curTracker.getPageTagType();
					String keyTag = pageTag;
					if (typeTag != null && typeTag != "") {
						keyTag = pageTag + typeTag;
					}
					MLog.d(TAG,
							"SEND:"
									+ mLogStatics.addLog(2110, 1, keyTag,
											log.toString()));
				} catch (Exception e) {
					
				}
				// Reached after a send or a caught exception, so the tag is freed for the next
				// flow either way.
				removeTracker(pageTag);
			}
		};
		task.setQueueToken(mQueueToken);
		ConcurrentManager.executeTask(Module.LOG_STATISTICS_MODULE, task,
				ScheduleConfig.forStatistics());

	}

	/**
	 * Attaches a key/value note to an open flow. Notes go out in the comments object and can
	 * choose the log key suffix.
	 */
	public void addComment(final String trackerName, final String key, final String value) {
		if (trackerName == null) {
			return;
		}
		ConcurrentTask task = new ConcurrentTask() {

			@Override
			public void run() {
				MultiStepTimeTracker curTracker = trackerMaps.get(trackerName);
				if (curTracker == null) {
					MLog.d(TAG, "pageTag=" + trackerName + ", key=" + key
							+ ", value=" + value + " NO START. DROPPED!");
					removeTracker(trackerName);
					return;
				}
				curTracker.addComment(key, value);
			}
		};
		task.setQueueToken(mQueueToken);
		ConcurrentManager.executeTask(Module.LOG_STATISTICS_MODULE, task,
				ScheduleConfig.forStatistics());

}
	
	/**
	 * Runs directly on the caller's thread, unlike the point methods, which post tasks.
	 */
	public void removeTracker(String trackerName){
		trackerMaps.remove(trackerName);
	}
	
	/**
	 * The interval that just ended was spent in the background, so pending bytes are credited to
	 * BACK_GROUND before the state flips.
	 */
	public void onForeground(){
		calcMonitorFlax(BACK_GROUND);
		latestAppState = FORE_GROUND;
	}
	
	/**
	 * The interval that just ended was in the foreground, so pending bytes are credited to
	 * FORE_GROUND before the state flips.
	 */
	public void onBackground(){
		calcMonitorFlax(FORE_GROUND);
		latestAppState = BACK_GROUND;
	}
	
	/**
	 * Credits bytes under the current state and the old network type; calcMonitorFlax reads the
	 * new type afterwards.
	 */
	public void onNetworkChanged(){
		calcMonitorFlax(latestAppState);
	}

	/**
	 * Reads the counters once and credits each open tracker with its own delta from its last
	 * baseline under the given state, then refreshes the shared network type.
	 */
	private void calcMonitorFlax(final int appState) {
		// 统计代码，不需要因为异常退出
		if (!sbSupportFlax) {
			return;
		}
		ConcurrentTask task = new ConcurrentTask() {

			@Override
			public void run() {
				try {
					if (trackerMaps == null) {
						return;
					}
					long aRxBytes = TrafficStats.getUidRxBytes(android.os.Process.myUid());
					long aTxBytes = TrafficStats.getUidTxBytes(android.os.Process.myUid());

					Iterator it = trackerMaps.values().iterator();
					while (it.hasNext()) {
						MultiStepTimeTracker curTracker = (MultiStepTimeTracker) it.next();
						curTracker.setFlax(aRxBytes, aTxBytes, appState, latestNetType);
					}
					// The net type is read only after crediting, so bytes from before a network
					// change go to the old network.
					// Integer.valueOf throws on a non-numeric net type. The catch below keeps
					// the previous value.
					latestNetType = Integer.valueOf(SysOSAPIv2.getInstance().getNetType());
				} catch (Exception e) {
					MLog.e(e.getStackTrace().toString());
					return;
				}
			}
		};
		task.setQueueToken(mQueueToken);
		ConcurrentManager.executeTask(Module.LOG_STATISTICS_MODULE, task,
				ScheduleConfig.forStatistics());
	}

	/**
	 * Closes the route search flow on the elapsed-realtime clock, so its start point needs the
	 * same clock for the cost to mean anything.
	 */
	public void addViewCreateEndPoint() {
		addLastPoint(MonitItem.ROUTE_SEARCH_TIME, CommonName.ON_VIEW_CREATED_END,
				SystemClock.elapsedRealtime());
	}

	/**
	 * Per-flow record, created and updated inside the queued tasks and serialized by getJson into
	 * the log.
	 */
	private static class MultiStepTimeTracker {
		private long startTimestamp;
		public long cost;

		public JSONArray steps;
		public JSONObject comments;

		/**
		 * Byte totals by app state and network, accumulated by setFlax.
		 */
		public long bg_flax;
		public long fg_wifi_flax;
		public long fg_mobile_flax;

		/**
		 * Counter values at the last credit. Each setFlax measures from here and then moves them
		 * forward.
		 */
		public long latestRxBytes 	= 0;
		public long latestTxBytes 	= 0;

		public MultiStepTimeTracker() {
			steps = new JSONArray();
			comments = new JSONObject();

			bg_flax = 0;
			fg_wifi_flax = 0;
			fg_mobile_flax = 0;
		}
		
		public void setCost(long cost) {
			this.cost = cost;
		}
		
		/**
		 * Each step stores its name, its gap from the previous step and its absolute timestamp.
		 */
		public boolean addStep(String stepName, long stepCost, long timestamp) {
			JSONObject item = new JSONObject();
			try {
				item.put("stepName", stepName);
				item.put("stepCost", stepCost);
				item.put("timestamp", timestamp);
				steps.put(item);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		
        /**
         * RouteType takes precedence over PoiResultType when both are set. An empty string means
         * neither is present.
         */
        public String getPageTagType() {
            try {
                if (comments.has(CommonName.ROUTE_TYPE)) {
                    return comments.getString(CommonName.ROUTE_TYPE);
                } else if (comments.has(CommonName.POI_RESULT_TYPE)) {
                    return comments.getString(CommonName.POI_RESULT_TYPE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }

		public JSONObject getJson() {
			JSONObject json = new JSONObject();
			
			try {
				json.put("steps", steps);
				json.put("comments", comments);
				json.put("cost", cost);
				// sum_flax is the total of the three buckets; for example, 300 + 1200 + 500 gives
				// 2000.
				if (sbSupportFlax) {
					json.put("bg_flax", bg_flax);
					json.put("fg_wifi_flax", fg_wifi_flax);
					json.put("fg_mobile_flax", fg_mobile_flax);
                    json.put("sum_flax", bg_flax + fg_wifi_flax + fg_mobile_flax);
				}
				return json;
			} catch (Exception e) {
				MLog.d(TAG, "pageTag=" + steps.toString()
						+ ", comments=" + comments + " NO START. DROPPED!");
				e.printStackTrace();
				return null;
			}
		}
		
		public boolean addComment(String key, String value) {
			try {
				comments.put(key, value);
				return true;
			} catch (Exception e) {
				MLog.d(TAG, "" + e);
				return false;
			}
		}

		/**
		 * Sets only the baseline; the totals stay zero until the first setFlax.
		 */
		public boolean setStartFlax(long start_Rxflax, long start_Txflax) {
			latestRxBytes = start_Rxflax;
			latestTxBytes = start_Txflax;

			return true;
		}

		public boolean setFlax(long curTotalRxBytes, long curTotalTxByte, int appState, int netType) {
			try {
				// Received and sent deltas are summed. For example, baseline 1000/500 and current
				// 1600/900 give 1000 bytes.
				long deltaBytes = curTotalRxBytes - latestRxBytes + curTotalTxByte - latestTxBytes;

				if (appState == BACK_GROUND) {
					bg_flax += deltaBytes;
				} else if (appState == FORE_GROUND) {
					// Type 1 counts as Wi-Fi; any other value, including the initial -1, goes to
					// mobile.
					if (netType == 1) {
						fg_wifi_flax += deltaBytes;
					} else {
						fg_mobile_flax += deltaBytes;
					}
				}
				latestRxBytes = curTotalRxBytes;
				latestTxBytes = curTotalTxByte;
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
	}

	/**
	 * Device details are computed once and cached. A failed read leaves N/A cached, so it is not
	 * retried.
	 */
	private static String mCpuFreq = null;

	/**
	 * 获取CPU0当前频率，信息取自scaling_cur_freq
	 */
	public static String getCpuFreq() {
		if (null == mCpuFreq) {
			mCpuFreq = DEVICE_INFO_NA;
			try {
				try (  FileReader fr = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
					   BufferedReader localBufferedReader = new BufferedReader(fr)) {
					// The sysfs value is in kHz, so dividing by one million gives GHz; for
					// example, 1800000 becomes 1.8.
					mCpuFreq = String.valueOf(Long.valueOf(localBufferedReader.readLine().trim()) / 1000000f);
				}
			} catch (Exception e) {
				MLog.d("" + e);
			}
		}
		return mCpuFreq;
	}
	
	
	private static String mCpuName = null;

	/**
	 * 获取CPU名字
	 */
	public static String getCpuName() {
		if (null == mCpuName) {
			mCpuName = DEVICE_INFO_NA;
			try {
				mCpuName = Build.CPU_ABI;
			} catch (Exception e) {
				MLog.d(""+e);
			}
		}
		return  mCpuName;
	}

	private static String mTotalMem = null;
	/**
	 * 获取总的内存，信息取自/proc/meminfo
	 */
	public static String getTotalMemory() {
		if (null == mTotalMem) {
			mTotalMem = DEVICE_INFO_NA;
			try {
				try (  FileReader fr = new FileReader("/proc/meminfo");
					   BufferedReader localBufferedReader = new BufferedReader(fr)) {
					String procStr = localBufferedReader.readLine();
					// The first meminfo line splits into the label, the value and kB. The value in
					// kB divided by 1024 gives MB, so 3906124 becomes 3814.
					String[] arrayOfString = procStr.split("\\s+");
					if (arrayOfString.length >= 2) {
						mTotalMem = String.valueOf(Long.valueOf(arrayOfString[1]) / 1024);
					}
				}
			} catch (Exception e) {
				MLog.d("" + e);
			}
		}
		return mTotalMem;
		
	}
	
	/**
	 * Accepts names that are cpu followed only by digits, such as cpu0 or cpu12, and rejects
	 * cpufreq or cpuidle. A bare cpu also passes, since the loop has nothing to check.
	 */
	private static final FileFilter CPU_FILTER = new FileFilter() {
		@Override
		public boolean accept(File pathname) {
			String path = pathname.getName();
			// regex is slow, so checking char by char.
			if (path.startsWith("cpu")) {
				for (int i = 3; i < path.length(); i++) {
					if (path.charAt(i) < '0' || path.charAt(i) > '9') {
						return false;
					}
				}
				return true;
			}
			return false;
		}
	};
	
	public static  String getNumberOfCPUCores() {
		String ret = DEVICE_INFO_NA;
		// On API level 10 and below the count is not attempted and N/A is returned.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			return ret;
		}
			
		try {// Get directory containing CPU info
			File dir = new File("/sys/devices/system/cpu/");
			// Filter to only list the devices we care about
			File[] files = dir.listFiles(CPU_FILTER);

			ret = "" + files.length;
		} catch (SecurityException e) {
			// do nothing ret = DEVICE_INFO_NA;
		} catch (NullPointerException e) {
			// do nothing ret = DEVICE_INFO_NA;
		}
		return ret;
	}

}
