/*
 * Keeps a concurrent map from IP address to the host names recorded for it, and forwards host
 * lookups to the native engine. Addresses pass through DNSProxyUtils.formatIP on write and read,
 * so "[::1]" and "::1" share one entry.
 */
package com.baidu.platform.comapi.network;

import com.baidu.platform.comjni.engine.NAEngine;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DNSProxyManager implements DNSProxy{
	
	private Map<String, Set<String>> ip2HostsMap;
	
	private DNSProxyManager(){
		ip2HostsMap = new ConcurrentHashMap<String, Set<String>>();
	}
	
	public static DNSProxyManager getInstance() {
		// The holder class delays creation until first use, and class initialization runs it once.
		return HOLDER.INSTANCE;
	}
	
	public void clear(){
		ip2HostsMap.clear();
	}
	
	public void putIP2DomainsRecord(String ip, String domain) {
		ip = DNSProxyUtils.formatIP(ip);
		Set<String> hostSet;
		// The lock makes the get-then-put a single step, so two threads cannot each create a set
		// for one IP; adding to the concurrent set needs no lock.
		synchronized (ip2HostsMap) {
			hostSet = ip2HostsMap.get(ip);
			if(hostSet == null){
				hostSet = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
				ip2HostsMap.put(ip, hostSet);
			}
		}
		hostSet.add(domain);
	}
	
	public String getIP(String url){
		try {
			return NAEngine.getIP(url);
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Returns the live set, or null when nothing was recorded for that IP.
	 */
	public Set<String> getDomains(String ip) {
		ip = DNSProxyUtils.formatIP(ip);
		return ip2HostsMap.get(ip);
	}
	
	private static class HOLDER {
		private static final DNSProxyManager INSTANCE = new DNSProxyManager();
	}
	
}
