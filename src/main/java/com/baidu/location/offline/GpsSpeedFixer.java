/*
 * Runs one short GPS listening session in the app's main process and keeps the latest fix reported
 * with at least three satellites. start checks the process, a BlobCodec status value and the
 * fine-location permission, then posts message 1 to a handler on the caller's looper. Message 1
 * registers the listener and schedules message 2, which unregisters it five seconds later.
 * Accepted fixes are stored unconverted for getFreshLocation and handed to the callback as a copy
 * with converted coordinates.
 */
package com.baidu.location.offline;

import android.app.ActivityManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.baidu.location.Jni;
import com.baidu.location.util.BlobCodec;
import com.baidu.location.util.LogConfig;

import java.util.Iterator;
import java.util.List;

public class GpsSpeedFixer
{

	private static String TAG = "FixGpsSpeed";
	private static final Object lock = new Object();
	private static GpsSpeedFixer instance = null;
	private LocationManager locationManager = null;
	private KeyboardFinishListeners gpsListener = null;
	private Context context = null;

	private Handler handler;
	private android.location.Location lastGpsLocation = null;
	/**
	 * Wall-clock milliseconds of the last accepted fix; while it is still 0, getFreshLocation's
	 * age window fails and it returns null.
	 */
	private long lastFixTime = 0;
	/**
	 * True from message 1 until message 2; the listener drops every fix while it is false.
	 */
	private boolean gpsActive = false;
	/**
	 * Set on the first start call and never cleared, so the setup below is attempted at most once
	 * per instance.
	 */
	private boolean started = false;

	private DialogShowHideListener callback = null;

	private GpsSpeedFixer()
	{
	}

	public static GpsSpeedFixer getInstance()
	{

		synchronized (lock)
		{
			if (instance == null)
			{
				instance = new GpsSpeedFixer();
			}
			return instance;
		}
	}

	/**
	 * Scans the running processes for this pid and returns its name, or "" when there is no match
	 * or the lookup throws.
	 */
	private String getProcessName()
	{
		String processName = "";
		ActivityManager am = null;
		List l = null;
		int pid = android.os.Process.myPid();

		try
		{
			am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
			l = am.getRunningAppProcesses();
			if (l != null)
			{
				Iterator i = l.iterator();

				while (i.hasNext())
				{
					ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
					if (info.pid == pid)
					{
						processName = info.processName;
					}
				}
			}
		}
		catch (Exception e)
		{

		}

		return processName;
	}

	public void start(Context ctx, DialogShowHideListener listener)
	{

		// Assigned before the started check, so a repeated call replaces the context even though
		// nothing else runs again.
		this.context = ctx;
		if (started)
			return;
		this.callback = listener;

		// Marked before the checks below, so a start that returns early on process, status or
		// permission is not retried by later calls.
		started = true;

		if (!isMainProcess())
		{
			return;
		}

		if (BlobCodec.getStatus(context) < 1)
		{
			return;
		}

		if (BlobCodec.checkPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0)
		{
			return;
		}

		// Bound to the calling thread's looper, so start needs a thread with a Looper, and both
		// messages run on that thread.
		handler = new Handler(Looper.myLooper())
		{
			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
				case 1:
				{
					if (gpsActive)
					{
						return;
					}
					// Registration only happens while the manager field is null; message 2 does
					// not clear it, so a later message 1 does nothing.
					if (locationManager == null)
					{
						try
						{
							locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
							gpsListener = new KeyboardFinishListeners();
							Log.d(LogConfig.TAG, "start gps first...");
							locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0.0f,
									gpsListener);
						}
						catch (Throwable e)
						{
							e.printStackTrace();
						}

						// Set even when the request threw, so message 2 is still scheduled and the
						// state is reset.
						gpsActive = true;

						// stop listening again after 5 seconds
						handler.sendEmptyMessageDelayed(2, 5000);
					}

					break;
				}
				case 2:
				{

					if (!gpsActive)
					{
						return;
					}

					if (locationManager != null && gpsListener != null)
					{
						try
						{
							locationManager.removeUpdates(gpsListener);
						}
						catch (Throwable e)
						{
							e.printStackTrace();
						}
						// Cleared only when a manager and listener exist; otherwise gpsActive
						// stays true.
						gpsActive = false;
					}
					break;
				}
				default:
					break;
				}
			}
		};
		handler.sendEmptyMessage(1);
	}

	public Location getFreshLocation()
	{
		long curFixTime = System.currentTimeMillis();

		// Accepts fixes from up to 1 s in the future to just under 10 s old: a fix taken 4000 ms
		// ago passes, one 12000 ms ago returns null.
		if (!(curFixTime - lastFixTime > -1000 && curFixTime - lastFixTime < 10 * 1000))
			return null;
		if (lastGpsLocation == null)
			return null;
		if (!lastGpsLocation.getProvider().equals("gps"))
			return null;

		// Returns a copy so callers cannot alter the stored fix.
		return new Location(lastGpsLocation);
	}

	public boolean isMainProcess()
	{

		if (context == null)
		{
			return false;
		}

		return context.getPackageName().equals(getProcessName());
	}

	private class KeyboardFinishListeners implements LocationListener
	{
		@Override
		public void onLocationChanged(Location loc)
		{
			int sateCount = 0;
			if (loc != null && loc.getProvider().equals("gps"))
			{
				try
				{
					// A fix without extras throws here, the exception is swallowed and the count
					// stays 0, so the fix is dropped.
					sateCount = loc.getExtras().getInt("satellites");
				}
				catch (Exception e)
				{
				}
			}

			if (sateCount < 3)
				return;

			// Drops callbacks that arrive after message 2 has stopped the session.
			if (!gpsActive)
				return;

			// Stored before conversion, so getFreshLocation returns the raw provider coordinates.
			lastGpsLocation = loc;
			lastFixTime = System.currentTimeMillis();
			if (callback != null)
			{
				// convert WGS84 to BD09 coordinates before handing the fix out
				double[] gpsArr = { 0.0, 0.0 };
				Location newLoc = new Location(loc);
				gpsArr = Jni.coorEncrypt(newLoc.getLongitude(), newLoc.getLatitude(), "gps2gcj");
				gpsArr = Jni.coorEncrypt(gpsArr[0], gpsArr[1], "bd09");
				newLoc.setLongitude(gpsArr[0]);
				newLoc.setLatitude(gpsArr[1]);
				callback.onReceiveGpsLocation(newLoc);
			}

		}

		@Override
		public void onProviderDisabled(String arg0)
		{

		}

		@Override
		public void onProviderEnabled(String arg0)
		{

		}

		@Override
		public void onStatusChanged(String arg0, int arg1, Bundle arg2)
		{

		}
	}

	public interface DialogShowHideListener
	{

		public void onReceiveGpsLocation(Location loc);

	}
}
