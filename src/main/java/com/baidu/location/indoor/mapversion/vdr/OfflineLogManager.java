/*
 * Keeps an on-device SQLite store with two log tables, LOG and SENSORLOG3, and uploads their rows
 * over HTTP. addPendingBundle buffers location log bundles in memory and writes them in one
 * statement once 60 have accumulated, while insertSensorLog writes sensor rows one at a time, and
 * both writes trim their table to its newest rows. sendLogs drives LogUploadTask, which reads up
 * to 60 LOG rows or, when none are found, up to 20 SENSORLOG3 rows, sends them, and deletes those
 * timestamps only after a valid response. uploadLogs sends a single payload through
 * ConfigUploadTask; while the connectivity receiver is registered, failed payloads are queued and
 * retryUpload resends them when a network becomes available.
 */
package com.baidu.location.indoor.mapversion.vdr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.location.Jni;
import com.baidu.location.LocationApp;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.location.core.UploadMonitor;
import com.baidu.location.util.BlobCodec;
import com.baidu.location.util.HttpTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public class OfflineLogManager {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile OfflineLogManager INSTANCE;
    private static Object LOCK = new Object();
    public static boolean enabled = false;
    /**
     * Shared by retryUpload and ConfigUploadTask. It is true while a combined retry is in flight,
     * so a failed retry is not queued again and a successful one empties the queue.
     */
    private static boolean uploadPending = false;
    /**
     * Keeps the newest 90000 LOG rows by timestamp; flushBuffer uses the 100-row variant below
     * instead when VdrManager.offlineUploadEnabled is set.
     */
    private static final String deleteLogSql = String.format(Locale.US,
            "DELETE FROM LOG WHERE timestamp NOT IN (SELECT timestamp FROM LOG ORDER BY timestamp DESC LIMIT %d);", 90000);
    private static final String deleteLogSqlSmall = String.format(Locale.US,
            "DELETE FROM LOG WHERE timestamp NOT IN (SELECT timestamp FROM LOG ORDER BY timestamp DESC LIMIT %d);", 100);
    /**
     * Keeps the newest 3000 SENSORLOG3 rows and runs after each sensor insert.
     */
    private static final String deleteSensorLogSql = String.format(Locale.US,
            "DELETE FROM SENSORLOG3 WHERE timestamp NOT IN (SELECT timestamp FROM SENSORLOG3 ORDER BY timestamp DESC LIMIT %d);", 3000);
    /**
     * Upload batch sizes: at most 60 LOG rows or 20 SENSORLOG3 rows, newest first.
     */
    private static final String queryLogSql = String.format(Locale.US,
            "SELECT * FROM LOG ORDER BY timestamp DESC LIMIT %d;", 60);
    private static final String querySensorLogSql = String.format(Locale.US,
            "SELECT * FROM SENSORLOG3 ORDER BY timestamp DESC LIMIT %d;", 20);
    private LogUploadTask logUploadTask;
    private ConfigUploadTask configUploadTask;
    private List<Bundle> pendingBundles;
    private ConnectivityManager connectivityManager;
    private NetworkInfo activeNetwork;
    private int lastNetworkType = -1;
    private int lastNetworkState = -1;
    private boolean receiverRegistered = false;
    /**
     * On a connectivity change with an available active network, asks the singleton to resend
     * queued config payloads; it returns at once when the receiving context is null.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null) {
                return;
            }
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                OfflineLogManager.this.connectivityManager = (ConnectivityManager) LocationApp.getServiceContext().
                        getApplicationContext().
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                OfflineLogManager.this.activeNetwork = OfflineLogManager.this.connectivityManager.getActiveNetworkInfo();
                if (OfflineLogManager.this.activeNetwork != null && OfflineLogManager.this.activeNetwork.isAvailable()) {
                    OfflineLogManager.this.activeNetwork.getTypeName();
                    OfflineLogManager.getInstance().retryUpload();
                }
            }
        }
    };
    private double lastLatitude = 0D;
    private double lastLongitude = 0D;
    /**
     * May be null or closed. Then table creation is skipped, and later statements fail inside
     * their own try blocks and are ignored.
     */
    private final SQLiteDatabase database;
    private IntentFilter connectivityFilter;

    /**
     * Double-checked locking on LOCK creates the single instance on first use.
     */
    public static OfflineLogManager getInstance() {
        if (INSTANCE == null) {
            synchronized (LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new OfflineLogManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Creates both tables if absent, each in its own try so that one failure does not block the
     * other. The receiver is registered only when LocationConfig enables it, and
     * receiverRegistered also decides whether failed config uploads are queued for retry.
     */
    private OfflineLogManager() {
        this.database = VdrDatabase.getInstance().getDatabase();
        if (database != null && database.isOpen()) {
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS LOG(timestamp LONG PRIMARY KEY, log VARCHAR(4000))");
            } catch (Exception ignored) {

            }
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS SENSORLOG3(timestamp LONG PRIMARY KEY, log VARCHAR(40000))");
            } catch (Exception ignored) {

            }
        }
        this.connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        if (LocationConfig.getInstance().connectivityRetryEnabled && !this.receiverRegistered && this.connectivityFilter != null) {
            LocationApp.getServiceContext().registerReceiver(
                    connectivityReceiver, connectivityFilter);
            receiverRegistered = true;
        }
    }

    /**
     * Does nothing until at least minCount bundles are buffered, then writes them all in one
     * statement and trims LOG. The buffer is cleared even when the write throws, so a failed batch
     * is dropped rather than kept.
     */
    private void flushBuffer(int minCount) {
        if (this.pendingBundles == null || this.pendingBundles.size() < minCount) {
            return;
        }

        try {
            StringBuffer sqlBuilder = new StringBuffer();

            for (int i = 0; i < this.pendingBundles.size(); i++) {
                Bundle bundle = this.pendingBundles.get(i);
                long timestamp = bundle.getLong("time");
                // Each bundle must carry a long under "time", which becomes the primary key, and a
                // string under "data", which is encoded before storage.
                String data = Jni.encodeOfflineLocationUpdateRequest(bundle.getString("data"));

                if (i == 0) {
                    sqlBuilder.append(String.format(Locale.US, "", timestamp, data));
                } else {
                    sqlBuilder.append(String.format(Locale.US, "", timestamp, data));
                }
            }

            sqlBuilder.append(";");
            database.execSQL(sqlBuilder.toString());

            if (VdrManager.offlineUploadEnabled) {
                database.execSQL(deleteLogSqlSmall);
            } else {
                database.execSQL(deleteLogSql);
            }
        } catch (Throwable ignored) {
        }

        this.pendingBundles.clear();
    }

    /**
     * Deletes the LOG rows whose timestamp appears in the given text, which is spliced into IN
     * (...); null or empty input runs nothing.
     */
    private void deleteLogs(String timestamps) {
        if (timestamps != null) {
            String sql = String.format("DELETE FROM LOG WHERE timestamp in (%s);", timestamps);
            try {
                if (timestamps.length() > 0) {
                    database.execSQL(sql);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Same as deleteLogs, for SENSORLOG3.
     */
    private void deleteSensorLogs(String timestamps) {
        if (timestamps != null) {
            String sql = String.format("DELETE FROM SENSORLOG3 WHERE timestamp in (%s);", timestamps);
            try {
                if (timestamps.length() > 0) {
                    database.execSQL(sql);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Reads the newest LOG rows into bundles, taking column 0 as "time" and column 1 as "data".
     * Returns null, not an empty list, when there are no rows or the query fails; the cursor is
     * closed in either case.
     */
    private ArrayList<Bundle> queryLogs() {
        ArrayList<Bundle> results = null;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(queryLogSql, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                StringBuffer buffer = new StringBuffer();
                while (!cursor.isAfterLast()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("data", cursor.getString(1));
                    bundle.putLong("time", cursor.getLong(0));
                    if (results == null) {
                        results = new ArrayList<>();
                    }
                    results.add(bundle);
                    cursor.moveToNext();
                }
            }
        } catch (Throwable ignored) {
        }

        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable ignored) {
            }
        }
        return results;
    }

    /**
     * Same shape as queryLogs, over SENSORLOG3 with the 20-row limit.
     */
    private ArrayList<Bundle> querySensorLogs() {
        ArrayList<Bundle> results = null;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(querySensorLogSql, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                StringBuffer buffer = new StringBuffer();
                while (!cursor.isAfterLast()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("data", cursor.getString(1));
                    bundle.putLong("time", cursor.getLong(0));
                    if (results == null) {
                        results = new ArrayList<>();
                    }
                    results.add(bundle);
                    cursor.moveToNext();
                }
            }
        } catch (Throwable ignored) {
        }

        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable ignored) {
            }
        }
        return results;
    }

    /**
     * Null bundles are ignored. The 59th buffered bundle stays in memory, and the 60th triggers
     * the write of all 60.
     */
    public void addPendingBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (this.pendingBundles == null) {
            this.pendingBundles = new ArrayList<>();
        }
        this.pendingBundles.add(bundle);

        flushBuffer(60);
    }

    /**
     * Encodes the payload and hands it to the single ConfigUploadTask; returns false for a null
     * payload or while that task is already sending.
     */
    public boolean uploadLogs(String payload) {
        if (payload == null) {
            return false;
        }
        if (this.configUploadTask == null) {
            this.configUploadTask = new ConfigUploadTask();
        }

        String encoded = Jni.encodeOfflineLocationUpdateRequest(payload);
        return this.configUploadTask.startUpload(encoded);
    }

    /**
     * Returns false without touching the database while either guard below holds. Otherwise it
     * lazily creates the single LogUploadTask and reports whether that task started a request.
     */
    public boolean sendLogs(boolean sensorOnly) {
        if (VdrDatabase.getInstance().isInitialized()) {
            return false;
        }
        if (SensorDataCollector.getInstance().isCollecting()) {
            return false;
        }

        if (logUploadTask == null) {
            logUploadTask = new LogUploadTask(this);
        }

        return logUploadTask.tryLoadLogs(sensorOnly);
    }

    /**
     * Needs a registered receiver and a non-empty retry queue. It joins every queued payload end
     * to end into one string and sends it as one request; uploadPending marks that send so that
     * onRequestComplete treats it as a retry.
     */
    public void retryUpload() {
        if (!this.receiverRegistered || this.configUploadTask == null || this.configUploadTask.pendingParams == null || this.configUploadTask.pendingParams.size() <= 0) {
            return;
        }

        uploadPending = true;

        String combined = "";
        for (String param : this.configUploadTask.pendingParams) {

            if (TextUtils.isEmpty(combined)) {
                combined = param;
            } else {
                combined += param;
            }
        }
        if (combined == null) {
            return;
        }

        if (configUploadTask == null) {
            configUploadTask = new ConfigUploadTask();
        }

        configUploadTask.startUpload(combined);
    }

    /**
     * Sends one payload at a time; sending blocks new starts until onRequestComplete clears it.
     */
    private class ConfigUploadTask extends HttpTask {

        /**
         * Payloads of failed requests, queued only while the receiver is registered. The queue
         * never exceeds 11: at 11 the oldest is removed before the new one is added, and at 10 or
         * fewer the new one is simply added.
         */
        private List<String> pendingParams = null;
        private String logData = null;
        private boolean sending = false;
        private boolean responseValid = false;

        ConfigUploadTask() {
            this.params = new HashMap<>();
            if (pendingParams == null) {
                pendingParams = new ArrayList<>();
            }
        }

        /**
         * Runs the request on the shared executor when one exists, otherwise through startRequest;
         * true means a request was dispatched.
         */
        private boolean startUpload(String logData) {
            if (logData != null && !sending) {
                this.logData = logData;
                sending = true;
                ExecutorService executor = ThreadManager.getInstance().getExecutor();
                if (executor != null) {
                    executeRequest(executor, BlobCodec.getUploadUrl());
                } else {
                    startRequest(BlobCodec.getUploadUrl());
                }

                return true;
            }
            return false;
        }

        /**
         * Rebuilds params for every request: the payload, cfg=1, the encoded client info with an
         * abtest suffix when AbTestConfig holds a value, and a timestamp entry.
         */
        @Override
        public void buildParams() {
            this.params.clear();
            requestUrl = BlobCodec.getUploadUrl();
            this.params.put("", "");
            this.params.put("", this.logData);
            this.params.put("cfg", "1");
            String info = com.baidu.location.util.LocationConfig.getInstance().getClientInfo() + "";
            if (AbTestConfig.getInstance().abTest != null) {
                info += "&abtest=" + AbTestConfig.getInstance().abTest;
            }

            params.put("info", Jni.encode(info));

            String timestamp = String.format(Locale.CHINA, "", System.currentTimeMillis());
            this.params.put("", timestamp);
        }

        /**
         * The retry queue reacts to success plus a non-null response, not to whether the body
         * parses as JSON. After a successful retry the queue is emptied. After a failure a fresh
         * payload is queued, but a failed retry is not, because its parts are already in the
         * queue.
         */
        @Override
        public void onRequestComplete(boolean success) {
            this.responseValid = false;
            if (success && this.response != null) {
                try {
                    String jsonStr = this.response;
                    JSONObject json = new JSONObject(jsonStr);
                    this.responseValid = true;

                } catch (Exception ignored) {
                }

                if (receiverRegistered && uploadPending) {
                    uploadPending = false;
                    this.pendingParams.clear();
                }
            } else if (receiverRegistered) {
                if (this.pendingParams.size() > 10) {
                    this.pendingParams.remove(0);
                }
                if (!uploadPending) {
                    this.pendingParams.add(this.logData);
                }
            }
            this.sending = false;
        }
    }

    /**
     * Uploads stored rows from one table per request and deletes them only after a valid response.
     */
    private class LogUploadTask extends HttpTask {

        private boolean fromSensorTable = false;
        private OfflineLogManager owner;
        private String logIds = null;
        private List<String> pendingLogs = null;
        private boolean sending = false;
        private boolean responseValid = false;
        /**
         * Counts consecutive invalid responses; tryLoadLogs refuses once it reaches 10, and only a
         * valid response resets it.
         */
        private int failCount = 0;

        LogUploadTask(OfflineLogManager logManager) {
            this.owner = logManager;
            this.logIds = null;
            this.pendingLogs = null;
            this.sending = false;
            this.responseValid = false;
            this.params = new HashMap<>();
            this.failCount = 0;
        }

        /**
         * Prefers LOG when LocationConfig allows LOG uploads and sensorOnly is false, and reads
         * SENSORLOG3 when that yields no rows. Each row's data goes into pendingLogs and its
         * timestamp into logIds, so that the completion handler deletes exactly these rows.
         */
        private boolean tryLoadLogs(boolean sensorOnly) {
            if (this.sending || this.failCount >= 10) {
                return false;
            }

            ArrayList<Bundle> logs = null;
            if (LocationConfig.getInstance().logTableUploadEnabled && !sensorOnly) {
                logs = owner.queryLogs();
            }

            if (logs != null && logs.size() > 0) {
                this.fromSensorTable = false;
                for (int i = 0; i < logs.size(); i++) {
                    if (this.pendingLogs == null) {
                        this.pendingLogs = new ArrayList<>();
                    }

                    this.pendingLogs.add(logs.get(i).getString("data"));
                    if (i == 0) {
                        this.logIds = "" + logs.get(i).getLong("time");
                    } else {
                        this.logIds += "" + logs.get(i).getLong("time");
                    }
                }

            } else {
                ArrayList<Bundle> sensorLogs = owner.querySensorLogs();
                if (sensorLogs != null && sensorLogs.size() > 0) {
                    this.fromSensorTable = true;
                    for (int i = 0; i < sensorLogs.size(); i++) {
                        if (this.pendingLogs == null) {
                            this.pendingLogs = new ArrayList<>();
                        }
                        this.pendingLogs.add(sensorLogs.get(i).getString("data"));
                        if (i == 0) {
                            this.logIds = "" + sensorLogs.get(i).getLong("time");
                        } else {
                            this.logIds += "" + sensorLogs.get(i).getLong("time");
                        }
                    }
                }
            }

            // Nothing is sent when both reads came back empty; sending stays true until
            // onRequestComplete.
            if (this.pendingLogs != null && this.pendingLogs.size() > 0) {
                this.sending = true;
                startRequest(BlobCodec.getUploadUrl());
                return true;
            }
            return false;
        }

        /**
         * One parameter per pending log, keyed by its index, plus cfg=1, the encoded client info
         * and a timestamp entry.
         */
        @Override
        public void buildParams() {
            this.params.clear();
            this.params.put("", "");
            requestUrl = BlobCodec.getUploadUrl();
            for (int i = 0; i < this.pendingLogs.size(); i++) {
                this.params.put("" + i + "]", this.pendingLogs.get(i));
            }

            this.params.put("cfg", "1");

            if (this.fromSensorTable) {
                this.params.put("info", Jni.encode(com.baidu.location.util.LocationConfig.getInstance().getClientInfo() + "" + ""));
            } else {
                this.params.put("info", Jni.encode(com.baidu.location.util.LocationConfig.getInstance().getClientInfo() + "" + ""));
            }

            String timestamp = String.format(Locale.CHINA, "", System.currentTimeMillis());
            this.params.put("", timestamp);
        }

        /**
         * A response is valid only when the request succeeded, returned a body and that body
         * parses as a JSON object. After an invalid response the rows stay stored for the next
         * attempt; a valid response deletes the sent rows from the table they came from.
         */
        @Override
        public void onRequestComplete(boolean success) {
            this.responseValid = false;
            if (success && this.response != null) {
                try {
                    JSONObject json = new JSONObject(this.response);
                    this.responseValid = true;

                } catch (Exception ignored) {
                }
            }

            if (!this.responseValid) {
                this.failCount++;
            }

            if (this.responseValid) {
                this.failCount = 0;
                if (this.fromSensorTable) {
                    owner.deleteSensorLogs(this.logIds);
                } else {
                    owner.deleteLogs(this.logIds);
                }
            }

            // Cleared on every outcome so that the next tryLoadLogs rebuilds its batch from the
            // database.
            this.pendingLogs.clear();
            this.fromSensorTable = false;
            this.params.clear();
            this.sending = false;
            if (this.responseValid) {
                UploadMonitor.getInstance().onUploadSuccess();
            }
        }
    }

    /**
     * Inserts with bound arguments. INSERT OR IGNORE keeps the existing row when a timestamp
     * repeats, a missing data string is stored as the text "null", and the table is trimmed to its
     * newest 3000 rows after each insert.
     */
    public void insertSensorLog(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        try {
            long timestamp = bundle.getLong("time");
            String data = bundle.getString("data");
            database.execSQL("INSERT OR IGNORE INTO SENSORLOG3 (timestamp,log) VALUES (?,?);",
                    new Object[]{timestamp, String.valueOf(data)});
            database.execSQL(deleteSensorLogSql);
        } catch (Throwable ignored) {
        }
    }
}
