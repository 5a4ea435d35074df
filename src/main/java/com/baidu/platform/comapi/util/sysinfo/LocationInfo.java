/*
 * Records whether the GPS and network location providers are enabled as 1 or 0, with -1 meaning
 * not yet known. Each getter calls load through the context cached by SysOSAPIv2 while its own
 * value is still -1.
 */
package com.baidu.platform.comapi.util.sysinfo;

import android.content.Context;
import android.location.LocationManager;

import com.baidu.platform.comapi.util.SysOSAPIv2;

/**
 * 地理信息
 */
public class LocationInfo implements InfoProvider {
	private int gpsEnabled = -1;
	private int networkEnabled = -1;

	/**
	 * 加载地理信息
	 */
	@Override
	public void load(Context context) {
		// Any exception is swallowed, so a value whose lookup failed stays -1 and the next getter
		// call tries again.
		try {
			LocationManager lm = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			gpsEnabled = lm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER) ? 1 : 0;
			networkEnabled = lm.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER) ? 1 : 0;
		} catch (Exception e) {

		}
	}

	public int getGpsEnabled() {
		if (gpsEnabled == -1) {
			load(SysOSAPIv2.getInstance().getCachedContext());
		}

		return gpsEnabled;
	}

	public int getNetworkEnabled() {
		if (networkEnabled == -1) {
			load(SysOSAPIv2.getInstance().getCachedContext());
		}

		return networkEnabled;
	}

}
