/*
 * Registered with GameBoxManager.setReportService: a readiness check, the user id, and events with
 * category, action, label, value and JSON properties.
 */
package com.baidu.gamebox.manager.service;

import android.content.Context;

public interface ReportService {
    boolean isReportReady(Context context);
    void reportUserId(Context context, String userId);
    void reportEvent(Context context,
                     String category, String action, String label,
                     long value, String jsonPropStr);
}
