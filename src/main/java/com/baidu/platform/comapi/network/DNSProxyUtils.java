/*
 * String helpers that put an IP into a URL in place of a host name, bracketing IPv6 forms, and
 * strip those brackets again.
 */
package com.baidu.platform.comapi.network;

import android.text.TextUtils;

public class DNSProxyUtils {

	public static String replaceHostToIP(String url, String domain, String ip){
		if(TextUtils.isEmpty(ip)){
			return url;
		}
		if (!ip.contains(".")) {//IPV6
			return url.replace(domain, "["+ip+"]");
		} else if (ip.startsWith("::")) {
			return url.replace(domain, "["+ip+"]");
		} else {
			return url.replace(domain, ip);
		}
	}

	public static String formatIP(String domain){
		if(domain != null && (domain.contains("[") || domain.contains("]"))){
			return domain.replace("[", "").replace("]","");
		}
		return domain;
	}

}
