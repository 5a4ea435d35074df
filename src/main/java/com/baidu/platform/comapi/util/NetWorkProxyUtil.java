/*
 * Chooses a proxy host and port from the device's active network and passes them to the native
 * engine through NAEngine.setProxyInfo, where null and 0 mean no proxy. A connected Wi-Fi network
 * clears the proxy at once. A mobile network, or Wi-Fi that NetworkUtil reports as not connected,
 * is matched on the network's extra info, lowercased first. If there is no extra info, the system
 * default proxy host decides instead.
 */
package com.baidu.platform.comapi.util;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.Proxy;

import com.baidu.platform.comjni.engine.NAEngine;

public class NetWorkProxyUtil {
	public static void updateNetworkProxy(Context context) {
		boolean useProxy = false;
		String proxyHost = null;
		int proxyPort = 0;

		NetworkInfo activeNetworkInfo = NetworkUtil
				.getActiveNetworkInfo(context);
		String defaultHost = android.net.Proxy.getDefaultHost();
		int defaultPort = android.net.Proxy.getDefaultPort();

		if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
			String networkInfo = activeNetworkInfo.getTypeName().toLowerCase();
			// Returning here skips the shared setProxyInfo call at the end of the method.
			if (networkInfo.equals("wifi") && activeNetworkInfo.isConnected()) {
				NAEngine.setProxyInfo(null, 0);
				return;
			} else if ((networkInfo.equals("mobile"))
					|| (networkInfo.equals("wifi") && !NetworkUtil
							.isWifiConnected(context))) {
				// Only these prefixes set a proxy; an unlisted one leaves useProxy false, so the
				// proxy is cleared.
				String extraInfo = activeNetworkInfo.getExtraInfo();

				if (extraInfo != null) {
					extraInfo = extraInfo.toLowerCase();
					if (extraInfo.startsWith("cmwap")
							|| extraInfo.startsWith("uniwap")
							|| extraInfo.startsWith("3gwap")
							|| extraInfo.startsWith("cuwap")) {
						useProxy = true;
						proxyHost = "10.0.0.172";
						proxyPort = 80;
					} else if (extraInfo.startsWith("ctwap")) {
						useProxy = true;
						proxyHost = "10.0.0.200";
						proxyPort = 80;
					} else if (extraInfo.startsWith("cmnet")
							|| extraInfo.startsWith("uninet")
							|| extraInfo.startsWith("ctnet")
							|| extraInfo.startsWith("3gnet")) {
						useProxy = false;
					}
				} else {
					// Trimming lets a padded host still match, and any other host clears the
					// proxy.
					String currentHost = Proxy.getDefaultHost();
					int currentPort = Proxy.getDefaultPort();
					if (currentHost != null && currentHost.length() > 0) {
						if ("10.0.0.172".equals(currentHost.trim())) {
							useProxy = true;
							proxyHost = "10.0.0.172";
							proxyPort = currentPort;
						} else if ("10.0.0.200".equals(currentHost.trim())) {
							useProxy = true;
							proxyHost = "10.0.0.200";
							proxyPort = 80;
						} else {
							useProxy = false;
						}
					} else {
						useProxy = false;
					}
				}

			}
		} else {
			useProxy = false;
		}
		// Network types other than wifi or mobile skip both branches and reach this point with
		// useProxy false.
		if (useProxy) {
			NAEngine.setProxyInfo(proxyHost, proxyPort);
		} else {
			NAEngine.setProxyInfo(null, 0);
		}

	}
}
