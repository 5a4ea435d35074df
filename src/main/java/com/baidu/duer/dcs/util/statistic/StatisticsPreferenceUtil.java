/*
 * Keeps two persistent statistics values in the "statistics_config" preference group through
 * PreferenceUtil's static get and put: whether the install event was reported, and a
 * contact-upload last-insert timestamp.
 */
package com.baidu.duer.dcs.util.statistic;

import android.content.Context;

import com.baidu.duer.dcs.util.proguard.KeepClassAll;
import com.baidu.duer.dcs.util.util.PreferenceUtil;

@KeepClassAll
public class StatisticsPreferenceUtil extends PreferenceUtil {

    private static final String STATISTICS_CONFIG = "statistics_config";
    private static final String KEY_INSTALL = "install";
    private static final String KEY_UPLOAD_CONTACTS_LAST_INSERT_TIME = "last_insert_time";

    /**
     * 获取reportInstall
     *
     * @param context
     * @return boolean
     */
    public static boolean getReportInstall(Context context) {
        // Returns false until setReportInstall stores true; the cast needs the stored value to be
        // a Boolean.
        return (boolean) StatisticsPreferenceUtil.get(context, STATISTICS_CONFIG, KEY_INSTALL, false);
    }

    /**
     * 保存reportInstall
     *
     * @param context
     * @param value
     */
    public static void setReportInstall(Context context, boolean value) {
        StatisticsPreferenceUtil.put(context, STATISTICS_CONFIG, KEY_INSTALL, value);
    }

    /**
     * get UploadContactsTime
     */
    public static long getUploadContacts(Context context) {
        // Defaults to 0L, which keeps the cast to long valid before any save.
        return (long) StatisticsPreferenceUtil.get(context, STATISTICS_CONFIG, KEY_UPLOAD_CONTACTS_LAST_INSERT_TIME, 0L);
    }

    public static void saveUploadContacts(Context context, long timestamp) {
        StatisticsPreferenceUtil.put(context, STATISTICS_CONFIG, KEY_UPLOAD_CONTACTS_LAST_INSERT_TIME, timestamp);
    }

}
