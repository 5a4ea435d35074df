/*
 * Keeps at most one registered package and sends it commands as broadcasts. register() stores the
 * package and sets the flag; unregister() clears both. sendCmd() only works between those calls:
 * it checks isRegisted(), then sends an ACTION_CALLBACK broadcast limited to the stored package.
 * Every caller shares the single instance from getInstance(), so a later register() replaces the
 * earlier target.
 */
package com.baidu.che.codriver.safeapp;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.che.codriver.util.CoDriverUtil;
import com.baidu.che.codriversdk.LogUtil;

public class SafeAppManager {
    private static final String TAG = "SafeAppManager";
    private static final String ACTION_CALLBACK = "com.baidu.duerosauto.safe_app.callback";

    public static final String ACTION_REGISTER = "com.baidu.duerosauto.safe_app.register";
    public static final String ACTION_UNREGISTER = "com.baidu.duerosauto.safe_app.unregister";
    public static final String ACTION_RESULT_CALLBACK = "com.baidu.duerosauto.safe_app.result_callback";
    public static final String KEY_PKG_NAME = "pkg_name";
    public static final String KEY_CMD = "cmd";
    public static final String KEY_EXTRA = "extra";
    public static final String KEY_RESULT_CODE = "result_code";
    public static final String KEY_RESULT_MSG = "result_msg";
    private static final String BUBBLE_UPPER = "BUBBLE";
    private static final String BUBBLE_LOWER = "bubble";

    private String currentPkg = null;
    private boolean isRegisted = false;

    /**
     * Holder idiom: the JVM initializes the nested class on the first getInstance() call, which
     * creates the one instance lazily without explicit locking.
     */
    private static class SingletonHolder {
        private static SafeAppManager instance = new SafeAppManager();
    }

    public static SafeAppManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Returns false and sends nothing when no package is registered or cmd is null or empty.
     * Otherwise it returns true once the broadcast is handed to the context. An empty extra is
     * left out of the intent rather than sent as an empty value.
     */
    public boolean sendCmd(String cmd, String extra) {
        LogUtil.d(TAG, "sendCmd() cmd = " + cmd + ", extra = " + extra);
        if (!isRegisted() || TextUtils.isEmpty(cmd)) {
            return false;
        }

        // 发广播
        Intent intent = new Intent();
        intent.setAction(ACTION_CALLBACK);
        intent.putExtra(KEY_CMD, cmd);
        if (!TextUtils.isEmpty(extra)) {
            intent.putExtra(KEY_EXTRA, extra);
        }
        // setPackage limits delivery to the registered package, so other apps listening for
        // ACTION_CALLBACK do not receive the command.
        intent.setPackage(currentPkg);
        CoDriverUtil.getContext().sendBroadcast(intent);
        return true;
    }

    /**
     * 注册
     */
    public void register(String pkg) {
        // A null or empty pkg still sets the flag, but isRegisted() then reports false, so
        // sendCmd() refuses to send.
        isRegisted = true;
        currentPkg = pkg;
        LogUtil.d(TAG, "register() pkg = " + pkg);
    }

    /**
     * 反注册
     */
    public void unregister() {
        isRegisted = false;
        currentPkg = null;
        LogUtil.d(TAG, "unregister()");
    }

    /**
     * 是否已注册
     */
    private boolean isRegisted() {
        // Both the flag and a non-empty package are required, so a registration without a package
        // counts as unregistered.
        return isRegisted && !TextUtils.isEmpty(currentPkg);
    }
}
