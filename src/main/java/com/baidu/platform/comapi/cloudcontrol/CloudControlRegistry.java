/*
 * Thread-safe map from command type to its single listener, used to route parsed cloud payloads.
 */
package com.baidu.platform.comapi.cloudcontrol;

import com.baidu.carlife.core.LogUtil2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class CloudControlRegistry {
	
	private static final String COMMAND_CCTC = "cctc";

	private Map<String, CloudControlListener> listeners = new HashMap<>();

	/**
	 * Returns true only for a new type; a duplicate type still replaces the stored listener but
	 * returns false.
	 */
	boolean register(String type, CloudControlListener listener) {
		if (type == null || listener == null) {
			return false;
		}

		synchronized (this) {
			if (!listeners.containsKey(type)) {
				listeners.put(type, listener);
				return true;
			} else {
				listeners.put(type, listener);
				return false;
			}
		}
	}

	/**
	 * The listener argument only has to be non-null; whichever listener is stored under the type
	 * is removed.
	 */
	boolean unregister(String type, CloudControlListener listener) {
		if (type == null || listener == null) {
			return false;
		}

		synchronized (this) {
			if (listeners.containsKey(type)) {
				listeners.remove(type);
				return true;
			}
		}
		return false;
	}
	
	synchronized void clear(){
	    this.listeners.clear();
	}

	int size() {
		return listeners.size();
	}

	boolean dispatch(String type, String json) {
		// Listeners run while the lock is held, so register or unregister on another thread waits
		// for the callback. Returns true whenever a listener exists, even if parsing or the
		// callback throws.
		synchronized (this) {
			if (listeners.containsKey(type)) {
				try {
					// Only cctc with a raw listener skips JSON parsing; any other type needs
					// content that parses as a JSON object.
					if (COMMAND_CCTC.equals(type) && listeners.get(type) instanceof RawCloudControlListener) {
						((RawCloudControlListener) listeners.get(type)).onRawResult(type, json);
					} else {
						listeners.get(type).onCloudControlResult(type, new JSONObject(json));
					}
				} catch (Exception e) {
					LogUtil2.log("CloudControl onCloudControlResult", "get exception with command: " + type);
				}
				return true;
			}
		}
		return false;
	}

}
