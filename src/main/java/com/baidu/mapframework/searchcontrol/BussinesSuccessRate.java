/*
 * Records search-quality statistics for four search types through the shared UserdataLogStatistics
 * singleton. Each method maps the numeric search type to a record name and skips any other type.
 * It then normalises error 11 to a baseline error via ErrorNoModel and sets the argument values
 * before calling addRecord with that name. The international variant also records whether the
 * search was international.
 */
package com.baidu.mapframework.searchcontrol;

import android.text.TextUtils;

import com.baidu.mapframework.statistics.UserdataLogStatistics;
import com.baidu.platform.comapi.newsearch.ErrorNoModel;

public class BussinesSuccessRate {
    public static final int ONLINEFAIL = 2;
    public static final int ONLINENORESULT = 3;
    public static final int ONLINESUCCESS = 1;
    public static final int ONLINE_DIRECT = 1;
    public static final String QTS_LOG_TYPE_AREASEARCH = "pareaS";
    public static final String QTS_LOG_TYPE_GEOSEARCH = "pgeoS";
    public static final String QTS_LOG_TYPE_ONESEARCH = "poneS";
    public static final String QTS_LOG_TYPE_SUGSEARCH = "psugS";

    /**
     * Example: curtype 932 selects "pgeoS", while curtype 7 leaves recordType empty, so nothing is
     * logged.
     */
    public static void addQTSControlLog(int curtype, int succ, long timeall, int errorno, int offline, int ctype) {
        String recordType = "";
        if (21 == curtype) {
            recordType = QTS_LOG_TYPE_AREASEARCH;
        } else if (11 == curtype) {
            recordType = QTS_LOG_TYPE_ONESEARCH;
        } else if (932 == curtype) {
            recordType = QTS_LOG_TYPE_GEOSEARCH;
        } else if (506 == curtype) {
            recordType = QTS_LOG_TYPE_SUGSEARCH;
        }
        if (!TextUtils.isEmpty(recordType)) {
            UserdataLogStatistics.getInstance().addArg("sta", succ);
            // Error code 11 is replaced by the baseline error that ErrorNoModel derives from the
            // search type and the constant 3; other codes are logged as given.
            if (errorno == 11) {
                errorno = ErrorNoModel.getBaselineError(curtype, 3);
            }
            UserdataLogStatistics.getInstance().addArg("err", errorno);
            UserdataLogStatistics.getInstance().addArg("offline", offline);
            UserdataLogStatistics.getInstance().addArg("sType", ctype);
            // The record name is applied last, after all four arguments have been set on the
            // singleton.
            UserdataLogStatistics.getInstance().addRecord(recordType);
        }
    }

    /**
     * Uses the same type mapping and error handling as addQTSControlLog, plus an "international"
     * argument of "yes" or "no".
     */
    public static void addQTSInternationControlLog(int curtype, int succ, long timeall, int errorno, int offline, int ctype, boolean international) {
        String recordType = "";
        if (21 == curtype) {
            recordType = QTS_LOG_TYPE_AREASEARCH;
        } else if (11 == curtype) {
            recordType = QTS_LOG_TYPE_ONESEARCH;
        } else if (932 == curtype) {
            recordType = QTS_LOG_TYPE_GEOSEARCH;
        } else if (506 == curtype) {
            recordType = QTS_LOG_TYPE_SUGSEARCH;
        }
        if (!TextUtils.isEmpty(recordType)) {
            UserdataLogStatistics.getInstance().addArg("sta", succ);
            if (errorno == 11) {
                errorno = ErrorNoModel.getBaselineError(curtype, 3);
            }
            UserdataLogStatistics.getInstance().addArg("err", errorno);
            UserdataLogStatistics.getInstance().addArg("offline", offline);
            UserdataLogStatistics.getInstance().addArg("sType", ctype);
            UserdataLogStatistics.getInstance().addArg("international", international ? "yes" : "no");
            UserdataLogStatistics.getInstance().addRecord(recordType);
        }
    }
}
