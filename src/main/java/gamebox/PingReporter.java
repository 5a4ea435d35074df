/*
 * Runnable that reads a value for each given key from WifiUtil and reports the non-empty ones in
 * real time under a "gping" object. It does nothing for a null or empty key array. Otherwise it
 * labels the report with the package name, or "home" when the name is empty, and adds the device
 * id.
 */
package gamebox;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Ping 信息上报器
 */
public final class PingReporter {
    public static final class PingReportTask implements Runnable {
        final String[] keys;
        final String pkgName;
        final Context context;

        public PingReportTask(final String[] keys, final String pkgName, final Context context) {
            this.keys = keys;
            this.pkgName = pkgName;
            this.context = context;
        }

        @Override
        public final void run() {
            if (keys != null && keys.length > 0) {
                try {
                    final JSONObject data = new JSONObject();
                    final JSONObject gping = new JSONObject();
                    if (TextUtils.isEmpty(pkgName)) {
                        gping.put("pkg", "home");
                    } else {
                        gping.put("pkg", pkgName);
                    }
                    gping.put("cuid", DeviceUtil2.getUniqueId());
                    for (int i = 0; i < keys.length; ++i) {
                        final String value = WifiUtil.getValue(keys[i]);
                        if (!TextUtils.isEmpty(value)) {
                            gping.put(keys[i], value);
                        }
                    }
                    data.put("gping", gping);
                    // Configuration is ensured before the realtime reporter is obtained; any
                    // exception in building or sending is only printed.
                    LibConfig.ensureConfigured();
                    RealtimeReporter.getInstance(context).report("game", data);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
