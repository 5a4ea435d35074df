/*
 * Exposes compile-time engine switches and keys together with a lazily created singleton whose
 * accessors return fixed answers: reads hand back the caller's default, null or false, and writes
 * and mode setters have no effect. Nothing is stored, so a value passed to putValue is never seen
 * by a later getValue.
 */
package com.baidu.platform.comapi;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

public class EngineSettings {

	public static final boolean DEBUG_ENABLED = false;

	public static final boolean TRACE_ENABLED = false;

	public static final String PROXY_NAME = "mmproxy";

	public static final boolean STAT_ENABLED = false;

	public static final String CLOUD_UPLOAD_URL = "http://devmap.example/ulog/public/up.php";

	public static final String CLOUD_INDEX_URL = "http://devmap.example/ulog/public/index.php";

	public static final String BUILD_DATE = "201808011200";

	public static final boolean OFFLINE_ENABLED = false;

	public static final boolean CRASH_REPORT_ENABLED = false;

	public static final boolean LOG_TO_FILE = false;

	public static final boolean DIAG_ENABLED = false;

	public static final boolean CACHE_ENABLED = true;

	public static final boolean NET_CHECK_ENABLED = true;

	public static final String BRANCH_NAME_KEY = "branchname";

	public static final String COMMIT_ID_KEY = "commitid";

	private static final String LONG_LINK_KEY = "longlink";

	private SharedPreferences preferences;

	private SharedPreferences.Editor editor;

	private EngineSettings() {
	}

	public static EngineSettings getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Ignores the key and target class and always returns the caller's defaultValue, e.g.
	 * getValue("x", Integer.class, 5) returns 5.
	 */
	@SuppressLint("NewApi")
    public Object getValue(String key, Class<?> targetClass, Object defaultValue) {
        return defaultValue;
    }
	
	@SuppressLint("NewApi")
    public void removeKey(String key) {
	}

	@SuppressLint("NewApi")
    public void setDebugMode(boolean enable) {
	}

	/**
	 * Reports false for every key and value, so callers cannot tell a stored write from a rejected
	 * one.
	 */
	@SuppressLint("NewApi")
    public boolean putValue(String key, Object value) {
        return false;
    }

	public String getBranchName() {
		return null;
	}
	
	@SuppressLint("NewApi")
    public void setBranchName(String branchName) {
	}

	@SuppressLint("NewApi")
    public void setTraceMode(boolean enable) {
	}
	
	@SuppressLint("NewApi")
    public void setStatEnabled(boolean enable) {
	}
	
	public boolean isOfflineEnabled() {
		return false;
	}

	@SuppressLint("NewApi")
    public void setCrashReportEnabled(boolean enable) {
	}
	
	public boolean isCrashReportEnabled() {
		return false;
	}

	public String getCommitId() {
		return null;
	}

	/**
	 * The only accessor that reads one of the constants above; the other accessors return
	 * literals.
	 */
	public boolean isLogToFile() {
		return LOG_TO_FILE;
	}

	public boolean isCacheEnabled() {
		return false;
	}

	public boolean isNetCheckEnabled() {
		return false;
	}

	/**
	 * Class-holder idiom: the JVM creates INSTANCE on first access from getInstance, and class
	 * initialisation makes that creation happen once.
	 */
	private static final class SingletonHolder {
		private static EngineSettings INSTANCE = new EngineSettings();
	}
}
