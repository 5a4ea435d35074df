/*
 * Singleton that pairs one native NALogStatistics object with a list of LogListeners. addLog and
 * saveLog forward to the native object and return false once dispose has cleared it. The native
 * object is created only in the constructor, so it cannot be recreated after dispose. dispatchLog
 * hands each LogRecord to every listener registered at the moment of the call. Listener add,
 * remove and snapshot all lock the list itself.
 */
package com.baidu.platform.comapi.log;

import com.baidu.platform.comapi.util.SysOSAPIv2;
import com.baidu.platform.comjni.base.logstatistics.NALogStatistics;

import java.util.ArrayList;

public class LogStatisticsManager {
	private NALogStatistics stats = null;
	private ArrayList<LogListener> listeners = null;
	
	private LogStatisticsManager() {
		this.listeners = new ArrayList<LogListener>();
		// Created eagerly so that addLog and saveLog work as soon as getInstance returns.
		ensureStats();
	}

	public static LogStatisticsManager getInstance() {
		return InstanceHolder.instance;
	}

	private boolean ensureStats() {
		if (this.stats == null) {
			this.stats = new NALogStatistics();
		}
		return true;
	}

	public void dispose() {
		if (this.stats != null) {
			this.stats.dispose();
			this.stats = null;
		}
	}

	public boolean addLog(int runningTime, int opType, String act, String eventLable) {
		if (this.stats != null) {
			// The network type is read on every call, so each entry records the connection current
			// at that moment.
			return this.stats.addLog(
					runningTime,
					opType,
					SysOSAPIv2.getInstance().getNetType(),
					act,
					eventLable);
		}
		return false;
	}

	public boolean saveLog() {
		if (this.stats != null) {
			return this.stats.saveLog();
		}
		return false;
	}
	
	public boolean dispatchLog(LogRecord logRecord) {
		if (this.listeners != null && !this.listeners.isEmpty()) {
			ArrayList<LogListener> snapshot;
			synchronized (this.listeners) {
				// The listeners are copied under the lock and called outside it. A listener can
				// then add or remove listeners during onLog without a
				// ConcurrentModificationException, and without holding the lock while the
				// callbacks run.
				snapshot = new ArrayList<LogListener>(this.listeners);
			}
			for (LogListener l : snapshot) {
				l.onLog(logRecord);
			}
		}
		
		// The result is false whether or not any listener received the record.
		return false;
	}
	
	public void addListener(LogListener l) {
		if (this.listeners != null) {
			synchronized (this.listeners) {
				this.listeners.add(l);
			}
		}
	}
	
	public void removeListener(LogListener l) {
		if (this.listeners != null) {
			synchronized (this.listeners) {
				this.listeners.remove(l);
			}
		}
	}

	    private static class InstanceHolder {
        private static final LogStatisticsManager instance = new LogStatisticsManager();
    }
}
