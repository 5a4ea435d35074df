/*
 * Singleton wrapper around one native NAAimeControl that exists only between init and dispose.
 * init runs at most once per lifecycle and only in the main process: it creates the control,
 * passes it the static dbUpdateFlag, then resets that flag. Every other public method forwards to
 * the control. When the control is absent they return a fixed fallback instead: 0, an empty
 * string, false or -1, or they do nothing. dispose releases the control and clears the initialized
 * flag, so init can build a new one later.
 */
package com.baidu.platform.comapi.aime;

import android.text.TextUtils;

import com.baidu.mapframework.commonlib.utils.ProcessUtil;
import com.baidu.platform.comapi.EngineSettings;
import com.baidu.platform.comapi.MapSdk;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.platform.comjni.map.aime.NAAimeControl;

public class AimeManager {
	private NAAimeControl control = null;
	/**
	 * Read only by init, which hands it to the native control and then resets it to 0, so a value
	 * set before init affects just that one init.
	 */
	public static int dbUpdateFlag = 0;
	/**
	 * Volatile so a dispose on one thread is seen by a later init check on another. It is true
	 * from a successful init until dispose.
	 */
	private volatile static boolean initialized = false;
	private AimeManager() {
	}

	public static AimeManager getInstance() {
		return InstanceHolder.instance;
	}



	public void init() {
		// A non-main process, or a second call, leaves the control untouched. In either case every
		// forwarding method keeps returning its fallback, or keeps using the existing control.
		if(!ProcessUtil.isMainProcess(MapSdk.getAppContext()) || initialized) {
			return;
		}
		if (control == null) {
			control = new NAAimeControl();
		}
		LogUtil2.debug("MaterialCenter","NAAimeControl init: isDbupdate = "+dbUpdateFlag);
		control.init(dbUpdateFlag);
		// Reset so that an init after a dispose sends 0 unless a caller sets the flag again first.
		dbUpdateFlag = 0;
		initialized = true;
	}
	
	public void dispose() {
		if (control != null) {
			control.dispose();
			// With the control gone, every forwarding method returns its fallback until init runs
			// again.
			control = null;
		}
		initialized = false;
	}
	
	public void locateClass() {
		if (control != null) {
			control.findClass();
		}
	}
	
	public long regListener(AimeListener listener, String keyword, String params) {
		if (control == null)
			return 0;
		return control.regAimeListener(listener, keyword, params);
	}
	
	public boolean unregListener(AimeListener listener, String keyword, String params) {
		if (control != null)
			return control.unRegAimelListener(listener.getNativeListenerPtr(), keyword, params);
		return false;
	}
	
	public String getContentSync(String key, String levelId) {
		if (control == null)
			return "";
		String content =  control.getContentSync(key, levelId);
		LogUtil2.debug("NAAimeControl","NAAimeControl getContentSync = "+content);
		return content;
	}
	
	public long getContentAsync(AimeListener listener, String key, String levelId) {
		if (control == null)
			return 0;
		return control.getContentAsync(listener, key, levelId);
	}
	
	public String getHistorySync(int levelId, int dataType, int num, long endTime) {
		if (control == null)
			return "";
		return control.getHistorySync(levelId, dataType, num, endTime);
	}
	
	public void getHistoryAsync(AimeListener listener, long endTime, int levelId, int dataType, int num, long timeout) {
		if (control == null)
			return;
		control.getHistoryAsync(listener, endTime, levelId, dataType, num, timeout);
	}
	
	public long contentRefresh(AimeListener listener, int cityId, String contentType, String version) {
		if (control == null)
			return 0;
		return control.contentRefresh(listener, cityId, contentType, version);
	}
	
	public boolean addHistorySync(String history) {
		if (control == null)
			return false;
		return control.addHistorySync(history);
	}
	
	private void syncDebugDomain() {
		if (EngineSettings.getInstance().isCacheEnabled()) {
			setDebugDomain(EngineSettings.getInstance().getCommitId());
		} else {
			clearDebugDomain();
		}
	}
	
	public boolean setCollectInfo(String info) {
		LogUtil2.debug("MaterialCenter", info);
		if (control == null)
			return false;
		return control.setCollectInfo(info);
	}
	
	public int getCurrentPosture() {
		// -1 is the value returned when there is no control, distinct from any value the control
		// itself returns.
		if (control == null)
			return -1;
		return control.getCurrentPosture();
	}
	
	public long createNAObserver() {
		if (control != null) {
			return control.createNAObserver();
		}
		return 0;
	}
	
	public void delNAObserver(long mPtr) {
		if (control == null)
			return;
		control.delNAObserver(mPtr);
	}
	
	public void setDebugDomain(String prefix) {
		// A null or empty prefix is ignored, so this cannot clear the domain; clearDebugDomain
		// does that.
		if (TextUtils.isEmpty(prefix) || control == null)
			return;
		control.setDebugDomain(prefix);
	}
	
	public void clearDebugDomain() {
		if (control == null)
			return;
		control.delDebugDomain();
	}
	
	public boolean setUDCDataSync(String key, int value) {
		if (control != null) {
			return control.setUDCDataSync(key, value);
		}
		return false;
	}
	
	public boolean setLinkUserAddr(String addr) {
		if (control != null) {
			return control.setLinkUserAddr(addr);
		}
		return false;
	}
	
	public void setUDCDataAsync(String key, long observer, int value) {
		if (control == null)
			return;
		control.setUDCDataAsync(key, observer, value);
	}
	
	public String getUDCDataSync(String[] keys) {
		if (control == null)
			return "";
		return control.getUDCDataSync(keys);
	}
	
	public String getUDCLinkData(String[] keys) {
		if (control == null)
			return "";
		return control.getUDCLinkData(keys);
	}
	
	public boolean attachUDCObserver(String[] keys, long observer) {
		if (control != null) {
			return control.attachUDCObserver(keys, observer);
		}
		return false;
	}
	
	public boolean detachUDCObserver(long observer) {
		if (control != null) {
			return control.detachUDCObserver(observer);
		}
		return false;
	}
	
	public boolean startUDCSync(long observer) {
		if (control != null) {
			return control.startUDCSync(observer);
		}
		return false;
	}
	
	public boolean isOutOfLocalCity(int cityId) {
		if (control != null) {
			return control.isOutOfLocalCity(cityId);
		}
		return false;
	}
	
	/**
	 * The JVM creates the instance on the first getInstance call and runs that class
	 * initialization exactly once, so no explicit locking is needed.
	 */
	private static final class InstanceHolder {
		private static AimeManager instance = new AimeManager();
	}
}
