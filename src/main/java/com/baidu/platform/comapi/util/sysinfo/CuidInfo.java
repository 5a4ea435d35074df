/*
 * Supplies the CUID string, preferring the copy saved in the private "cuid" SharedPreferences and
 * otherwise taking it from CommonParam.getCUID and saving it there. getCuid loads lazily through
 * the context cached by SysOSAPIv2. refreshCuid always fetches a fresh value, but it writes that
 * value back only if load has already opened prefs.
 */
package com.baidu.platform.comapi.util.sysinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.android.common.util.CommonParam;
import com.baidu.platform.comapi.util.SysOSAPIv2;

/**
 * CUID信息
 */
public class CuidInfo implements InfoProvider {
    private String cuid;
    private SharedPreferences prefs;

    /**
     * 加载CUID信息
     */
    @Override
    public void load(Context context) {
        prefs = context.getSharedPreferences("cuid", Context.MODE_PRIVATE);
        try {
            if (prefs != null && prefs.contains("cuid")) {
                cuid = prefs.getString("cuid", "");
            }

            if (TextUtils.isEmpty(cuid)) {
                cuid = CommonParam.getCUID(context);
                prefs.edit().putString("cuid", cuid).commit();
            }
        } catch (Exception e) {
            // If reading or writing the preferences throws, the value comes from CommonParam
            // without being saved.
            cuid = CommonParam.getCUID(context);
        }
    }

    public String getCuid() {
        if (TextUtils.isEmpty(cuid)) {
            load(SysOSAPIv2.getInstance().getCachedContext());
        }
        return cuid;
    }

    /**
     * 刷新当前的CUID
     */
    public void refreshCuid () {
        // Uses the cached context rather than one passed in, so SysOSAPIv2 must already hold a
        // context.
        cuid = CommonParam.getCUID(SysOSAPIv2.getInstance().getCachedContext());
        if (prefs != null) {
            prefs.edit().putString("cuid", cuid).commit();
        }
    }
}
