/*
 * Tracks open report records by request id and batches finished ones for upload. getEntry creates
 * or returns the record for an id, and finishEntry writes its outcome. scheduleUpload serializes
 * the record into pendingLogs and, if no upload is scheduled, starts a one-shot timer that hands
 * the whole pending list to LogUploader after 8 seconds. The map, the pending list and the
 * uploading flag are shared static state, guarded by the class lock through synchronized methods
 * and blocks.
 */
package cn.com.chinatelecom.gateway.lib.report;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class ReportManager {
    private static final String TAG = "e";
    private static Map<String, ReportEntry> entries = new HashMap<>();
    private static List<String> pendingLogs = new ArrayList<>();
    /**
     * 1 while a timer is scheduled and its flush has not yet taken the pending list, 0 otherwise;
     * records that finish during the 8-second wait therefore join the same batch instead of
     * starting more timers.
     */
    private static int uploading = 0;

    /**
     * Creates and stores a record on first use, so later calls with the same id return that same
     * object until scheduleUpload removes it. If anything throws, a fresh record is returned that
     * is not kept in the map.
     */
    public static synchronized ReportEntry getEntry(String requestId) {
        try {
            ReportEntry entry = null;
            if (entries.containsKey(requestId)) {
                entry = entries.get(requestId);
            }

            if (entry == null) {
                entry = new ReportEntry(requestId);
                entries.put(requestId, entry);
            }

            return entry;
        } catch (Throwable e) {
            e.printStackTrace();
            return new ReportEntry(requestId);
        }
    }

    /**
     * An id with no open record adds nothing, but a flush is still scheduled if older logs are
     * pending and none is scheduled yet.
     */
    public static void scheduleUpload(final Context context, String requestId) {
        try {
            synchronized (ReportManager.class) {
                if (entries.containsKey(requestId)) {
                    pendingLogs.add(entries.get(requestId).toString());
                    entries.remove(requestId);
                }

                if (uploading == 1 || pendingLogs.isEmpty()) {
                    return;
                }

                uploading = 1;
            }

            // Each schedule gets its own Timer, and the task cancels it in finally, so the timer
            // thread ends after one run even if the flush throws.
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    try {
                        flushPending(context);
                    } finally {
                        timer.cancel();
                    }
                }
            };
            long delay = 8000L;
            timer.schedule(task, delay);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * resultValue is read as JSON with an integer "result" and an optional "msg"; if it is empty
     * or cannot be parsed, result stays -1 and the record is marked failed. The param is recorded
     * only on failure: {"result":0,"msg":"ok"} stores rt 0 and msg "ok" with no param. A record is
     * created if the id has none.
     */
    public static void finishEntry(String requestId, String resultValue, String param) {
        int result = -1;
        String msg = "";
        try {
            if (!TextUtils.isEmpty(resultValue)) {
                 JSONObject jsonObject = new JSONObject(resultValue);
                 result = jsonObject.getInt("result");
                 msg = jsonObject.optString("msg");
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        if (result == 0) {
            getEntry(requestId).setResultType(result).setMessage(msg);
        } else {
            getEntry(requestId).setResultType(result).setMessage(msg).setParam(param);
        }
    }

    /**
     * With a null context the flag is reset but pendingLogs is kept, so the next scheduleUpload
     * can send them. Otherwise the list is copied and cleared and the flag is reset under one
     * lock, so a record added afterwards starts a new timer rather than waiting for this one; the
     * upload itself runs outside the lock.
     */
    private static void flushPending(Context context) {
        if (context == null) {
            synchronized (ReportManager.class) {
                uploading = 0;
            }
            return;
        }

        try {
            List<String> entries = new ArrayList<>();
            synchronized (ReportManager.class) {
                entries.addAll(pendingLogs);
                uploading = 0;
                pendingLogs.clear();
            }

            if (entries.isEmpty()) {
                return;
            }
            LogUploader.upload(context, entries);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void setLevel(Context context, String level) {
        LogUploader.setLogLevel(context, level);
    }
}
