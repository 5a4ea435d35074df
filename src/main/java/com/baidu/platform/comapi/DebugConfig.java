/*
 * Exposes build-time debug switches and test-upload settings as constants, plus a lazily created
 * singleton for debug settings. Every getter on the singleton returns false, null or the caller's
 * default, and every setter does nothing. Debug options therefore cannot change at runtime through
 * this class.
 */
package com.baidu.platform.comapi;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

/**
 * DebugConfig
 * 调试使用
 */
public class DebugConfig {

    /**
     * These static final primitives and strings are compile-time constants, so javac inlines them
     * into callers; changing one requires recompiling every class that reads it.
     */
    public static final boolean USERTEST = false;

    public static final String USERTEST_VERTIME = "201808011200";
    public static final boolean XRAYSDK_OPEN = false;
    public static final boolean DISPLAY_DEBUG_UI = false;
    public static final String USERTEST_GET_URL = "http://dev.example/ulog/public/index.php";
    public static final String USERTEST_POST_URL = "http://dev.example/ulog/public/up.php";
    public static final String COMMIT_ID = "commitid";
    public static final String TEST_BRANCH_NAME = "branchname";

    // Debug模块开关
    public static final boolean DEBUG = false;
    // 用于判断是否为baseline版本
    public static final boolean BASELINE_RELEASE = false;
    public static final boolean MONKEY_COPY_CRASH = true;
    public static final boolean ONLINE_DATA_OPEN = true;

    public static final boolean QA_PERFORMANCE_TEST = false;
    public static final boolean QA_PERFORMANCE_TEST_MAP_LEVEL = false;

    private static final String LONGLINK_KEY = "longlink";
    public static final String MMPROXY_KEY = "mmproxy";

    /**
     * Class initialization of HOLDER creates the single instance on the first getInstance call,
     * once and without explicit locking.
     */
    private static final class HOLDER {
        private static DebugConfig instance = new DebugConfig();
    }

    private SharedPreferences sp;
    private SharedPreferences.Editor ed;

    private DebugConfig() {
    }

    /**
     * Returns the same instance on every call.
     */
    public static DebugConfig getInstance() {
        return HOLDER.instance;
    }

    public boolean getUseMmproxy() {
        return false;
    }

    @SuppressLint("NewApi")
    public void setUseMmproxy(boolean use) {
    }

    public boolean getHttpsConfig() {
        return false;
    }

    public boolean getUseAimeDebug() {
        return false;
    }

    public String getAimeDebugDomain() {
        return null;
    }

    @SuppressLint("NewApi")
    public void setUseAimeDebug(boolean use) {
    }

    @SuppressLint("NewApi")
    public void setAimeDebugDomain(String domain) {
    }

    @SuppressLint("NewApi")
    public void setNeedResetAimeDB(boolean need) {
    }

    public boolean getResetAimeDB() {
        return false;
    }

    @SuppressLint("NewApi")
    public void setLongLinkDebugDomain(String domain) {
    }

    public String getLongLinkDebugDomain() {
        return null;
    }

    public boolean getDisablePosture() {
        return false;
    }

    @SuppressLint("NewApi")
    public void setDisablePosture(boolean disable) {
    }

    /**
     * 写入DebugConfig配置已关闭, 始终返回false
     */
    @SuppressLint("NewApi")
    public boolean putDebugConfig(String key, Object value) {
        return false;
    }

    /**
     * 获取DebugConfig配置, 始终返回默认值
     */
    @SuppressLint("NewApi")
    public Object getDebugConfig(String key, Class<?> clazz, Object defValue) {
        // key and clazz are ignored, so callers get back exactly what they passed, including null.
        return defValue;
    }
}
