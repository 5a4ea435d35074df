/*
 * Keeps two short histories of network location fixes, one for wifi-based and one for cell-based
 * results, each holding up to five positions with their times. Both are persisted in shared
 * preferences, so the constructor can reload them. onLocation routes each accepted fix into one
 * history, evicting old entries, or records a GPS position when the fix is of neither kind.
 * getParams turns the histories into delta-encoded strings keyed "cl" and "wf", plus the GPS
 * position as "ll", once a GPS fix has followed a network update.
 */
package com.baidu.location.offline;

import android.content.SharedPreferences;
import android.util.Base64;

import com.baidu.location.BDLocation;
import com.baidu.location.core.PrefsStore;
import com.baidu.location.util.BlobCodec;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;

public class LocationCache
{

	private static Object lock = new Object();
	private static LocationCache instance = null;

	private SharedPreferences prefs = null;

	/**
	 * Each locs queue runs parallel to its times queue: same length and order, with times in
	 * seconds.
	 */
	private Queue<LinkedList<Double>> cellLocs = new LinkedList<LinkedList<Double>>();
	private Queue<Long> cellTimes = new LinkedList<Long>();

	private Queue<LinkedList<Double>> wifiLocs = new LinkedList<LinkedList<Double>>();
	private Queue<Long> wifiTimes = new LinkedList<Long>();

	/**
	 * Timestamps of the last stored fix per history, used to skip a repeat with the same second.
	 */
	private long lastCellTime = 0;
	private long lastWifiTime = 0;

	/**
	 * Set by onLocation and cleared only in the constructor, so once a history has changed it is
	 * included in every later getParams result.
	 */
	private boolean cellUpdated = false;
	private boolean wifiUpdated = false;

	/**
	 * pending means a GPS-only fix arrived after the latest network update; dirty means a history
	 * changed since getParams last reset it.
	 */
	private boolean pending = false;
	private boolean dirty = false;

	/**
	 * Both -1.0 mean no GPS position is held; gpsTime is wall-clock milliseconds, unlike the
	 * second-based history times.
	 */
	private double gpsLongitude = -1.0;
	private double gpsLatitude = -1.0;
	private long updateTime = 0;
	private long gpsTime = 0;

	/**
	 * When PrefsStore yields no preferences, both histories start empty.
	 */
	public LocationCache()
	{
		if (prefs == null)
		{
			prefs = PrefsStore.getInstance().getPrefs();
		}
		if (prefs == null)
		{
			return;
		}

		try
		{

			String cellCacheStr = prefs.getString("cache_cl", "");
			String wifiCacheStr = prefs.getString("cache_wf", "");
			String cellTimeCacheStr = prefs.getString("cache_cl_time", "");
			String wifiTimeCacheStr = prefs.getString("cache_wf_time", "");

			loadCache(cellCacheStr, cellLocs, cellTimeCacheStr, cellTimes);
			loadCache(wifiCacheStr, wifiLocs, wifiTimeCacheStr, wifiTimes);

			cellUpdated = false;
			wifiUpdated = false;

		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Converts the fix time to whole seconds in the default time zone, returning 0 when parsing
	 * fails.
	 */
	private long parseTime(String time)
	{
		long ts = 0;
		try
		{
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = format.parse(time);
			ts = date.getTime() / 1000;
		}
		catch (Exception e)
		{

		}
		return ts;
	}

	public static LocationCache getInstance()
	{

		synchronized (lock)
		{
			if (instance == null)
			{
				instance = new LocationCache();
			}
		}
		return instance;
	}

	private void loadCache(String cacheStr, Queue<LinkedList<Double>> locs, String timesStr, Queue<Long> times)
	{
		if ((cacheStr == null || cacheStr == "") || (timesStr == null || timesStr == ""))
		{
			return;
		}

		// Only the locations are Base64 encoded; the times string is plain, matching what
		// saveCache writes.
		cacheStr = new String(Base64.decode(cacheStr.getBytes(), Base64.DEFAULT));
		String[] cacheList = cacheStr.split("\\|");
		String[] timesList = timesStr.split("\\|");

		for (int i = 0; i < cacheList.length; i++)
		{
			// Entries without exactly two fields are skipped; a parse failure or a missing time at
			// this index stores -1 for all three values.
			String[] locItem = cacheList[i].split(",");
			if (locItem.length != 2)
			{
				continue;
			}
			double lon = -1.0;
			double lat = -1.0;
			long ts = -1;

			try
			{
				lon = Double.parseDouble(locItem[0]);
				lat = Double.parseDouble(locItem[1]);
				ts = Long.parseLong(timesList[i]);
			}
			catch (Exception e)
			{
				lon = -1.0;
				lat = -1.0;
				ts = -1;
			}

			long lastTs = 0;
			boolean isFirstItem = true;
			if (times.size() > 0)
			{
				isFirstItem = false;
			}
			else
			{
				lastTs = ts;
			}

			// keep at most 5 entries, dropping the oldest ones more than 10 minutes apart
			while (true)
			{
				// Trace with stored times [100, 500, 900] and a new time of 1200: 100 is 1100 s
				// away and dropped, 500 is 700 s away and dropped, 900 is 300 s away, so the
				// result is [900, 1200].
				if (isFirstItem)
				{
					if (locs.size() >= 5 || Math.abs(ts - lastTs) > 10 * 60)
					{
						locs.poll();
						times.poll();
						if (times.size() > 0)
						{
							lastTs = times.peek();
							isFirstItem = false;
							continue;
						}
					}
					LinkedList<Double> items = new LinkedList<Double>();
					items.add(lon);
					items.add(lat);
					locs.add(items);
					times.add(ts);
					break;
				}
				else
				{
					lastTs = times.peek();
					isFirstItem = true;
				}
			}
		}

	}

	private void saveCache(Queue<LinkedList<Double>> locs, Queue<Long> times, String key)
	{
		if (locs == null || locs.isEmpty())
		{
			return;
		}

		// A length mismatch between the parallel queues skips the write and leaves the stored
		// values as they were.
		if (locs.size() != times.size())
		{
			return;
		}

		StringBuffer cache = new StringBuffer();
		int index = 0;
		for (LinkedList<Double> items : locs)
		{
			cache.append(String.valueOf(items.get(0)));
			cache.append(",");
			cache.append(String.valueOf(items.get(1)));
			if (index != locs.size() - 1)
			{
				cache.append("|");
			}
			index++;
		}
		StringBuffer timeCache = new StringBuffer();
		int tc = 0;
		for (long t : times)
		{
			timeCache.append(t);
			if (tc != times.size() - 1)
			{
				timeCache.append("|");
			}
			tc++;
		}

		try
		{
			String locStr = "cache_" + key;
			String cacheStr = new String(Base64.encode(String.valueOf(cache).getBytes(), Base64.DEFAULT));
			String timeStr = "cache_" + key + "_time";
			String cacheTimeStr = String.valueOf(timeCache);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(locStr, cacheStr);
			editor.putString(timeStr, cacheTimeStr);
			// commit writes synchronously, so the preferences hold both keys when this returns.
			editor.commit();
		}
		catch (Exception e)
		{

		}
	}

	// first entry is absolute, the following ones are deltas to it
	private String buildCacheString(Queue<LinkedList<Double>> locs, Queue<Long> times, String key)
	{

		if (locs == null || times == null)
			return "";
		if (locs.isEmpty() || times.isEmpty())
			return "";
		StringBuffer cache = new StringBuffer();
		LinkedList<Double> first = locs.peek();
		double firstLo = first.get(0);
		double firstLa = first.get(1);

		int index = 0;
		for (LinkedList<Double> items : locs)
		{
			if (index == 0)
			{
				cache.append(String.valueOf(firstLo));
				cache.append(",");
				cache.append(String.valueOf(firstLa));
			}
			else
			{
				double lo = items.get(0) - firstLo;
				// Any delta below 0.000001, including every negative one, is written as 0.
				if (lo < 0.000001)
					lo = 0.0;
				double la = items.get(1) - firstLa;
				if (la < 0.000001)
					la = 0.0;

				// A zero delta leaves its field empty while keeping the separators, so positions
				// still line up with the times.
				if (BlobCodec.nearlyEqual(lo, 0.0) && BlobCodec.nearlyEqual(la, 0.0))
				{
					cache.append("");
				}
				else
				{
					cache.append(String.format(Locale.US, "%.6f,%.6f", lo, la));
				}
			}
			if (index != locs.size() - 1)
			{
				cache.append("|");
			}
			index++;
		}
		index = 0;

		long lastTs = times.peek();
		for (long ts : times)
		{
			if (index == 0)
			{
				// Example for key "cl" with fixes (116.0,39.0) at 100 and (116.5,39.2) at 160:
				// "116.0,39.0|0.500000,0.200000&ccl_t=100|60".
				cache.append("&c" + key + "_t=");
				cache.append(String.valueOf(lastTs));
			}
			else
			{
				long t = ts - lastTs;
				cache.append(t == 0 ? "" : String.valueOf(t));
			}
			if (index != times.size() - 1)
			{
				cache.append("|");
			}
			index++;
		}

		return String.valueOf(cache);
	}

	public void onLocation(BDLocation location)
	{
		if (location == null)
		{
			return;
		}

		LinkedList<Double> items = new LinkedList<Double>();
		items.add(location.getLongitude());
		items.add(location.getLatitude());

		// Seconds since the epoch, or 0 when the time string does not parse.
		Long ts = parseTime(location.getTime());

		String providerStr = location.getNetworkLocationType();
		int loc_gps = location.getLocType();

		// Only location types 61 and 161 are kept; every other type is ignored.
		if (loc_gps != 61 && loc_gps != 161)
		{
			return;
		}
		if (providerStr == null)
		{
			providerStr = "null";
		}

		// "wf" is tested first, so a type string containing both markers goes into the wifi
		// history.
		if (providerStr.contains("wf"))
		{
			if (ts == lastWifiTime)
			{
				return;
			}
			long lastTs = 0;
			boolean isFirstItem = true;

			if (wifiTimes.size() > 0)
			{
				isFirstItem = false;
			}
			else
			{
				lastTs = ts;
			}

			while (true)
			{
				if (isFirstItem)
				{
					if (wifiLocs.size() >= 5 || Math.abs(ts - lastTs) > 10 * 60)
					{
						wifiLocs.poll();
						wifiTimes.poll();

						if (wifiTimes.size() > 0)
						{
							lastTs = wifiTimes.peek();
							isFirstItem = false;
							continue;
						}
					}
					wifiLocs.add(items);
					wifiTimes.add(ts);
					break;
				}
				else
				{
					lastTs = wifiTimes.peek();
					isFirstItem = true;
				}
			}
			// Persisted on every accepted fix, so the stored history always follows the in-memory
			// one.
			saveCache(wifiLocs, wifiTimes, "wf");
			this.lastWifiTime = ts;
			wifiUpdated = true;
		}
		else if (providerStr.contains("cl"))
		{
			if (ts == lastCellTime)
			{
				return;
			}

			long lastTs = 0;
			boolean isFirstItem = true;
			if (cellTimes.size() > 0)
			{
				isFirstItem = false;
			}
			else
			{
				lastTs = ts;
			}
			while (true)
			{
				if (isFirstItem)
				{
					if (cellLocs.size() >= 5 || Math.abs(ts - lastTs) > 10 * 60)
					{
						cellLocs.poll();
						cellTimes.poll();
						if (cellTimes.size() > 0)
						{
							lastTs = cellTimes.peek();
							isFirstItem = false;
							continue;
						}
					}
					cellLocs.add(items);
					cellTimes.add(ts);
					break;
				}
				else
				{
					lastTs = cellTimes.peek();
					isFirstItem = true;
				}
			}
			saveCache(cellLocs, cellTimes, "cl");
			this.lastCellTime = ts;
			cellUpdated = true;
		}
		else if (loc_gps == 61)
		{
			pending = true;
			// Only the first GPS position since the last getParams reset is kept; later ones just
			// keep pending set.
			if (gpsLongitude == -1.0 && gpsLatitude == -1.0)
			{
				gpsLongitude = location.getLongitude();
				gpsLatitude = location.getLatitude();
				gpsTime = System.currentTimeMillis();
			}
			return;
		}
		else
		{
			return;
		}
		// A network update clears pending, so getParams needs another GPS fix after it before it
		// emits anything.
		pending = false;
		dirty = true;
		updateTime = System.currentTimeMillis();
	}

	public HashMap<String, String> getParams()
	{
		HashMap<String, String> param = new HashMap<String, String>();

		// Both flags together mean a history changed and a GPS fix followed that change.
		if (pending && dirty)
		{
			if (cellTimes.isEmpty() && wifiTimes.isEmpty())
			{
				return param;
			}

			if (cellTimes.size() != cellLocs.size())
			{
				return param;
			}

			if (wifiTimes.size() != wifiLocs.size())
			{
				return param;
			}

			// Both values are wall-clock milliseconds, so the GPS position must have been captured
			// within 60 s of the last network update.
			if (Math.abs(gpsTime - updateTime) < 60 * 1000)
			{
				if (cellUpdated)
				{
					param.put("cl", buildCacheString(cellLocs, cellTimes, "cl"));
				}

				if (wifiUpdated)
				{
					param.put("wf", buildCacheString(wifiLocs, wifiTimes, "wf"));
				}

				if (gpsLongitude != -1.0 && gpsLatitude != -1.0)
				{
					param.put("ll", gpsLongitude + "," + gpsLatitude);
				}

			}

			// Reset even when the 60 s check failed; only the early returns above leave the state
			// as it was.
			dirty = false;

			gpsLongitude = -1.0;
			gpsLatitude = -1.0;
		}

		return param;
	}
}
