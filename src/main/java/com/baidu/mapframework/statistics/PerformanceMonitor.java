/*
 * Times named pages or components between a start and an end timestamp and reports each span to
 * LogStatistics as a type 2110 level 1 record. addStartTime stores a TimeSpan per name in
 * pageTimespan; addEndTime or addNoLimitEndTime computes the span, puts it as "tm" into the shared
 * static log object next to any addArg values, sends it, then clears the object and removes the
 * name.
 */
package com.baidu.mapframework.statistics;

import com.baidu.platform.comapi.logstatistics.LogStatistics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceMonitor implements PageSwitchTimeMonitor {

	public final static String TAG = "BAIDUMAP_PERFM";
	private static final boolean DEBUG = false;

	private static PerformanceMonitor sInstance = null;

	private static final int MAX_TIME_SPAN = 10 * 1000;

	private static final int MAX_STARTUP_SPAN = 5 * 1000;

	private LogStatistics mLogStatics = null;

	private static JSONObject log;
	private Map<String, TimeSpan> pageTimespan = new HashMap<String, TimeSpan>();

	private Object lock = new Object();

	public static synchronized PerformanceMonitor getInstance() {
		if (sInstance == null) {
			sInstance = new PerformanceMonitor();
		}
		if (log == null) {
			log = new JSONObject();
		}
		return sInstance;
	}

	/**
	 * Holds the start and end ticks of one measurement; toString turns start 100 and end 350 into
	 * "cost: 250ms".
	 */
	public static class TimeSpan {
		public long startTick = 0;
		public long endTick = 0;

		@Override
		public String toString() {
			long cost = endTick - startTick;
			StringBuffer val = new StringBuffer();
			val.append("cost: ").append(cost).append("ms");
			return val.toString();
		}
	}

	@Override
	public boolean addStartTime(String componentName, long startTime) {
		if (componentName == null || DEBUG) {
			return false;
		}
		synchronized (lock) {
			TimeSpan time = pageTimespan.get(componentName);
			if (time == null) {
				time = new TimeSpan();
			}
			if (time != null) {
				time.startTick = startTime;
			}
			// Returns true only when the name already had an entry whose start is being
			// overwritten; the first start for a name returns false.
			if (pageTimespan.put(componentName, time) != null)
				return true;
			else
				return false;
		}
	}

	@Override
	public boolean addEndTime(String componentName, long endTime) {
		return addEndTime(componentName, endTime, false);
	}

	public boolean addEndTime(String componentName, long endTime,
			boolean omit_tm) {
		if (componentName == null || DEBUG) {
			return false;
		}
		synchronized (lock) {
		TimeSpan time = pageTimespan.get(componentName);
		if (time != null) {
			// Spans above MAX_TIME_SPAN, or entries whose start is zero or below, are discarded
			// along with their entry; start 2000 and end 15000 gives 13000, so nothing is logged.
			long span = endTime - time.startTick;
			// TimeSpan only valid in 10 s.
			if (time.startTick > 0 && span <= MAX_TIME_SPAN) {
				// Launch timings have a tighter 5000 ms limit: a launch span of 6000 is dropped
				// here, while the same span under another name is logged.
				if ((componentName.equals("LaunchTime") || componentName
						.equals("New_LaunchTime"))
						&& span > MAX_STARTUP_SPAN) {
					pageTimespan.remove(componentName);
					return false;
				}
				time.endTick = endTime;
				if (mLogStatics == null) {
					mLogStatics = LogStatistics.getInstance();
				}
				synchronized (lock) {
					if (mLogStatics != null && log != null) {
						String dura = String.valueOf(span);
						boolean ret = false;
						try {
							// With omit_tm set, the record carries only the addArg values, not the
							// span.
							if (!omit_tm)
								log.put("tm", dura);
							ret = mLogStatics.addLog(2110,
									1, componentName,
									log.toString());
						} catch (JSONException e) {
						}

						// Reset and removal also run after a failed JSON put, so the next
						// measurement starts without stale arguments.
						resetJsonObject();
						pageTimespan.remove(componentName);
						return ret;
					}
				}
				pageTimespan.remove(componentName);
			} else {
				pageTimespan.remove(componentName);
			}
		}
		}
		return false;
	}

	/**
	 * Reports like addEndTime but with no span limits and no startTick check; "tm" is always
	 * added.
	 */
	public boolean addNoLimitEndTime(String componentName, long endTime) {
		if (componentName == null || DEBUG) {
			return false;
		}
		TimeSpan time = pageTimespan.get(componentName);
		if (time != null) {
			long span = endTime - time.startTick;
			time.endTick = endTime;
			if (mLogStatics == null) {
				mLogStatics = LogStatistics.getInstance();
			}
			synchronized (lock) {
				if (mLogStatics != null && log != null) {
					String dura = String.valueOf(span);
					boolean ret = false;
					try {
						log.put("tm", dura);
						ret = mLogStatics.addLog(2110,
								1, componentName, log.toString());
					} catch (JSONException e) {
					}

					resetJsonObject();
					pageTimespan.remove(componentName);
					return ret;
				}
			}
			pageTimespan.remove(componentName);
		}

		return false;
	}

	@Override
	public float getAverageDuration(String componentName) {
		// Returns endTick minus startTick for the name's current entry, or -1 when there is none.
		TimeSpan time = pageTimespan.get(componentName);
		if (time != null) {
			return time.endTick - time.startTick;
		}
		return -1;
	}

	public void addArg(String key, String value) {
		synchronized (lock) {
			try {
				if (log != null)
					log.put(key, value);
			} catch (JSONException e) {
			}
		}
	}

	public void addArg(String key, int value) {
		synchronized (lock) {
			try {
				if (log != null)
					log.put(key, Integer.toString(value));
			} catch (JSONException e) {
			}
		}
	}

	private void resetJsonObject() {
		log = new JSONObject();
	}
}
