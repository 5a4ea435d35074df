/*
 * Keeps navigation position data and sensor batches in the LOG and SENSORLOG tables of the shared
 * VdrDatabase handle and sends them to LocationUtils.getServerUrl() as cltrw requests through
 * three HttpTask subclasses. Bundles given to addPendingBundle are buffered and written to LOG in
 * bulk. JSON fixes given to addGpsRecord become encoded records in pendingLogs, which
 * BatchUploadTask sends directly without touching the tables. tryUploadLogs has LogUploadTask read
 * the newest stored rows, LOG before SENSORLOG, and delete them once the reply parses as JSON. One
 * instance from getInstance holds the buffers and the ims and oms states that each record carries.
 */
package com.baidu.location.indoor.mapversion.vdr;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.baidu.location.Jni;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.location.indoor.mapversion.vdr.SensorCollector.SensorBatch;
import com.baidu.location.util.LocationConfig;
import com.baidu.location.util.HttpTask;
import com.baidu.location.util.LocationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public class VdrLogStore {
   /**
    * Filled in by the static block when the class loads; the limits built into these four
    * statements bound both how many rows are kept and how many one upload sends.
    */
   private static final String selectLogSql;
   private static final String selectSensorLogSql;
   private static final String trimLogSql;
   private static final String trimSensorLogSql;
   /**
    * Guards lazy creation in getInstance; it is assigned in the static block, which runs before
    * any call to getInstance.
    */
   private static Object lock;
   private static VdrLogStore instance;


/**
 * Bundles with a long "time" and a String "data" waiting for writeBundles; created on the first
 * addPendingBundle, so null means nothing was ever added.
 */
private List<Bundle> pendingBundles;
/**
 * Encoded GPS records from addGpsRecord waiting for uploadPendingLogs, which hands them to
 * BatchUploadTask and then empties the list.
 */
private List<String> pendingLogs;
/**
 * -1 means unset: both states start at -1, go back to -1 on reset, and are sent as &ims= and &oms=
 * in every record.
 */
private int omsState = -1;
private int imsState = -1;
/**
 * Last position passed to updateIndoorState; 0.0 again after reset.
 */
private double lastLat = 0.0;
   private double lastLon = 0.0;
   /**
    * Shared handle from VdrDatabase that may be null or closed; then the constructor creates no
    * tables and later statements fail inside their own catch blocks.
    */
   private final SQLiteDatabase database;
   private VdrLogStore.LogUploadTask logUploadTask;
private VdrLogStore.SingleUploadTask singleUploadTask;
private VdrLogStore.BatchUploadTask batchUploadTask;

   /**
    * Creates the tables only when the database is open, each in its own try, so a failure on LOG
    * still lets SENSORLOG be created. Because timestamp is the primary key, a second row with the
    * same time is dropped by INSERT OR IGNORE.
    */
   private VdrLogStore() {
      this.database = VdrDatabase.getInstance().getDatabase();
      if(this.database != null && this.database.isOpen()) {
         try {
            this.database.execSQL("CREATE TABLE IF NOT EXISTS LOG(timestamp LONG PRIMARY KEY, log VARCHAR(4000))");
         } catch (Exception e) {
            ;
         }

         try {
            this.database.execSQL("CREATE TABLE IF NOT EXISTS SENSORLOG(timestamp LONG PRIMARY KEY, log VARCHAR(20000))");
         } catch (Exception e) {
            ;
         }
      }

   }

   /**
    * Creates the single instance under lock on the first call; later calls return the same object.
    */
   public static VdrLogStore getInstance() {
      synchronized(lock) {
         if(instance == null) {
            instance = new VdrLogStore();
         }

         return instance;
      }
   }

   /**
    * Turns a matched-position JSON into the query fragment
    * &mmd=1&mmt=<seconds>&vdrll=..&vdrll_mm=..&dis=..&cvs=..&typ=..&gao=..&sui=..&yaw=... It
    * returns null when gpsType is absent, and also when lat, lon, lat_mm, lon_mm, dis_cross,
    * cur_viaduct_state or is_yaw_state is missing or of the wrong type, because the exception is
    * swallowed.
    */
   public static String buildParams(JSONObject json) {
      String result = null;

      try {
         if(json.has("gpsType")) {
            int gpsType = json.getInt("gpsType");
            StringBuffer buffer = new StringBuffer();
            buffer.append("&mmd=1&mmt=" + System.currentTimeMillis() / 1000L);
            // Five decimals under Locale.US, so the separator is always a dot: lat 39.9 and lon
            // 116.4 give &vdrll=39.90000|116.40000.
            buffer.append(String.format(Locale.US, "&vdrll=%.5f|%.5f", new Object[]{Double.valueOf(json.getDouble("lat")), Double.valueOf(json.getDouble("lon"))}));
            buffer.append(String.format(Locale.US, "&vdrll_mm=%.5f|%.5f", new Object[]{Double.valueOf(json.getDouble("lat_mm")), Double.valueOf(json.getDouble("lon_mm"))}));
            buffer.append("&dis=" + json.getInt("dis_cross"));
            buffer.append("&cvs=" + json.getInt("cur_viaduct_state"));
            buffer.append("&typ=" + gpsType);
            // Both flags stay 0 when matchAreaType is absent; a value of 2 gives &gao=0&sui=1 and
            // a value of 3 gives &gao=1&sui=1.
            boolean areaFlag0 = false;
            boolean areaFlag1 = false;
            if(json.has("matchAreaType")) {
               int matchAreaType = json.getInt("matchAreaType");
               // bit 0 and bit 1 of the match area type
               if(LocationUtils.getBit(matchAreaType, 0) == 1) {
                  areaFlag0 = true;
               }

               if(LocationUtils.getBit(matchAreaType, 1) == 1) {
                  areaFlag1 = true;
               }
            }

            buffer.append(areaFlag0 ? "&gao=1" : "&gao=0");
            buffer.append(areaFlag1 ? "&sui=1" : "&sui=0");
            buffer.append(json.getBoolean("is_yaw_state") ? "&yaw=1" : "&yaw=0");
            result = buffer.toString();
         }
      } catch (Throwable e) {
         ;
      }

      return result;
   }

   /**
    * Reads the same fields as buildParams but returns one comma-separated line: gpsType, seconds,
    * lat, lon, lat_mm, lon_mm, dis_cross, for example
    * 5,<seconds>,39.90000,116.40000,39.90010,116.40020,12. Returns null when gpsType or any of
    * these fields is missing.
    */
   public static String formatLogLine(JSONObject json) {
      String result = null;

      try {
         if(json.has("gpsType")) {
            int gpsType = json.getInt("gpsType");
            long seconds = System.currentTimeMillis() / 1000L;
            result = String.format(Locale.US, "%d,%d,%.5f,%.5f,%.5f,%.5f,%d", new Object[]{Integer.valueOf(gpsType), Long.valueOf(seconds), Double.valueOf(json.getDouble("lat")), Double.valueOf(json.getDouble("lon")), Double.valueOf(json.getDouble("lat_mm")), Double.valueOf(json.getDouble("lon_mm")), Integer.valueOf(json.getInt("dis_cross"))});
         }
      } catch (Throwable e) {
         ;
      }

      return result;
   }

   /**
    * Once at least minSize bundles are queued, writes all of them in one multi-row INSERT and then
    * trims LOG to its newest 90000 rows. addPendingBundle passes 60 and flushBundles passes 1.
    */
   private void writeBundles(int minSize) {
      if(this.pendingBundles != null && this.pendingBundles.size() >= minSize) {
         try {
            StringBuffer buffer = new StringBuffer();

            // Three bundles produce INSERT OR IGNORE INTO LOG SELECT t0,"e0" UNION ALL SELECT
            // t1,"e1" UNION ALL SELECT t2,"e2"; where each e is the data string encoded by
            // Jni.encodeOfflineLocationUpdateRequest and each t is the bundle time used as key.
            for(int index = 0; index < this.pendingBundles.size(); ++index) {
               Bundle bundle = this.pendingBundles.get(index);
               long time = bundle.getLong("time");
               String encoded = Jni.encodeOfflineLocationUpdateRequest(bundle.getString("data"));
               String format;
               if(index == 0) {
                  format = "INSERT OR IGNORE INTO LOG SELECT %d,\"%s\"";
               } else {
                  format = " UNION ALL SELECT %d,\"%s\"";
               }

               Object[] args = new Object[]{Long.valueOf(time), encoded};
               buffer.append(String.format(Locale.US, format, args));
            }

            StringBuffer statement = buffer.append(";");
            this.database.execSQL(statement.toString());
            this.database.execSQL(trimLogSql);
         } catch (Throwable e) {
            ;
         }

         // Runs after the try block, so the queue is emptied whether or not encoding and the
         // insert succeeded.
         this.pendingBundles.clear();
      }

   }

   /**
    * timestamps is a comma-separated list such as 100,200,300, built by LogUploadTask; a null or
    * empty string issues no statement.
    */
   private void deleteLogByTimestamps(String timestamps) {
      if(timestamps != null) {
         String sql = String.format("DELETE FROM LOG WHERE timestamp in (%s);", new Object[]{timestamps});

         try {
            if(timestamps.length() > 0) {
               this.database.execSQL(sql);
            }
         } catch (Throwable e) {
            ;
         }
      }

   }

   /**
    * Same rules as deleteLogByTimestamps, applied to SENSORLOG after a sensor-mode upload.
    */
   private void deleteSensorLogByTimestamps(String timestamps) {
      if(timestamps != null) {
         String sql = String.format("DELETE FROM SENSORLOG WHERE timestamp in (%s);", new Object[]{timestamps});

         try {
            if(timestamps.length() > 0) {
               this.database.execSQL(sql);
            }
         } catch (Throwable e) {
            ;
         }
      }

   }

   /**
    * Applies up to three side effects from one JSON, then returns an encoded upload record only
    * for gpsType 5 or 8; every other case, including any exception, returns null.
    */
   private String buildGpsRecord(JSONObject json) {
      try {
         // When isFree is present it is passed to setVdrOnly; a failure here does not stop the
         // later steps.
         if(json.has("isFree")) {
            try {
               boolean vdrOnly = json.getBoolean("isFree");
               VdrSimpleManager.getInstance().setVdrOnly(vdrOnly);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         if(json.has("is_ori_in_poi") && json.has("is_match_in_poi") && json.has("lat") && json.has("lon")) {
            try {
               double lat = json.getDouble("lat");
               double lon = json.getDouble("lon");
               // Indoor state is pushed only when both lat and lon differ from the last pushed
               // pair, which is then remembered; is_match_in_poi must be present but its value is
               // not read.
               if(this.lastLat != lat && this.lastLon != lon) {
                  this.lastLat = lat;
                  this.lastLon = lon;
                  boolean inPoi = json.getBoolean("is_ori_in_poi");
                  VdrSimpleManager.getInstance().updateIndoorState(inPoi, false);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         if(json.has("gpsType")) {
            int gpsType = json.getInt("gpsType");
            String params = buildParams(json);
            // The mm result is stored for every gpsType, and it is null when buildParams could not
            // build the fragment.
            VdrDatabase.getInstance().setMmResult(params);
            if(gpsType == 5 || gpsType == 8) {
               // The record is &vtyp=0&ims=<imsState>&oms=<omsState> followed by the buildParams
               // fragment, all encoded; with both states unset it begins &vtyp=0&ims=-1&oms=-1.
               return Jni.encodeOfflineLocationUpdateRequest(new StringBuffer().append("&vtyp=0").append("&ims=" + this.imsState).append("&oms=" + this.omsState).append(params).toString());
            }
         }
      } catch (Exception e) {
         ;
      }

      return null;
   }

   /**
    * Called at the start of each addGpsRecord, so the &ims= value in that record holds the current
    * motion state from VdrJniBridge.
    */
   private void updateImsState() {
      this.imsState = VdrJniBridge.getMotionState();
   }

   /**
    * Returns up to 60 LOG rows, newest first, as bundles with "time" from column 0 and "data" from
    * column 1. It returns null rather than an empty list when there are no rows or the query
    * fails, and the cursor is closed in every case.
    */
   private ArrayList<Bundle> queryRecentLogs() {
      ArrayList<Bundle> logs = null;
      Cursor cursor = null;

      try {
         cursor = this.database.rawQuery(selectLogSql, null);
         if(cursor != null && cursor.getCount() > 0) {
            new StringBuffer();
            cursor.moveToFirst();

            while(!cursor.isAfterLast()) {
               Bundle bundle = new Bundle();
               bundle.putString("data", cursor.getString(1));
               bundle.putLong("time", cursor.getLong(0));
               if(logs == null) {
                  logs = new ArrayList<Bundle>();
               }

               logs.add(bundle);
               cursor.moveToNext();
            }
         }
      } catch (Throwable e) {
         ;
      }

      if(cursor != null) {
         try {
            cursor.close();
         } catch (Throwable e) {
            ;
         }
      }

      return logs;
   }

   /**
    * Same as queryRecentLogs, but reads at most 6 SENSORLOG rows.
    */
   private ArrayList<Bundle> querySensorLogs() {
      ArrayList<Bundle> logs = null;
      Cursor cursor = null;

      try {
         cursor = this.database.rawQuery(selectSensorLogSql, null);
         if(cursor != null && cursor.getCount() > 0) {
            new StringBuffer();
            cursor.moveToFirst();

            while(!cursor.isAfterLast()) {
               Bundle bundle = new Bundle();
               bundle.putString("data", cursor.getString(1));
               bundle.putLong("time", cursor.getLong(0));
               if(logs == null) {
                  logs = new ArrayList<Bundle>();
               }

               logs.add(bundle);
               cursor.moveToNext();
            }
         }
      } catch (Throwable e) {
         ;
      }

      if(cursor != null) {
         try {
            cursor.close();
         } catch (Throwable e) {
            ;
         }
      }

      return logs;
   }

   public void setOmsState(int omsState) {
      this.omsState = omsState;
   }

   /**
    * Null bundles are ignored; each add checks the queue, but a write only happens once 60 bundles
    * are queued.
    */
   public void addPendingBundle(Bundle bundle) {
      if(bundle != null) {
         if(this.pendingBundles == null) {
            this.pendingBundles = new ArrayList<Bundle>();
         }

         this.pendingBundles.add(bundle);
         this.writeBundles(60);
      }

   }

   /**
    * Stores sensor batches in SENSORLOG within one transaction. Each row is keyed by its batch's
    * own timestamp and holds the encoded string &t=<time>&data=<batch data>, so all rows of one
    * call carry the same time.
    */
   public void insertSensorLogs(ArrayList<SensorBatch> batches, long time) {
      try {
         this.database.beginTransaction();
         StringBuffer buffer = null;
         int count = 0;

         for(int index = 0; index < batches.size(); ++index) {
            if(buffer == null) {
               buffer = new StringBuffer();
            }

            long timestamp = batches.get(index).timestamp;
            String encoded = Jni.encodeOfflineLocationUpdateRequest(String.format(Locale.US, "&t=%d&data=%s", new Object[]{Long.valueOf(time), batches.get(index).data}));
            // count goes back to 0 after each flush, so the first row of every group opens a new
            // INSERT OR IGNORE statement.
            if(count == 0) {
               buffer = buffer.append(String.format(Locale.US, "INSERT OR IGNORE INTO SENSORLOG SELECT %d,\"%s\"", new Object[]{Long.valueOf(timestamp), encoded}));
            } else {
               buffer = buffer.append(String.format(Locale.US, " UNION ALL SELECT %d,\"%s\"", new Object[]{Long.valueOf(timestamp), encoded}));
            }

            // rows are written in groups of three
            ++count;
            // Seven batches give statements of 3, 3 and 1 rows, each followed by a trim to the
            // newest 100 SENSORLOG rows.
            if(count == 3) {
               StringBuffer statement = buffer.append(";");
               this.database.execSQL(statement.toString());
               this.database.execSQL(trimSensorLogSql);
               buffer = null;
               count = 0;
            }
         }

         // Writes the leftover rows when the number of batches is not a multiple of three; an
         // empty list runs no statement and still marks the empty transaction successful.
         if(buffer != null && count > 0) {
            StringBuffer statement = buffer.append(";");
            this.database.execSQL(statement.toString());
            this.database.execSQL(trimSensorLogSql);
         }

         if(this.database != null) {
            // Any exception skips this line, so endTransaction rolls back every statement of the
            // call.
            this.database.setTransactionSuccessful();
         }
      } catch (Throwable e) {
         ;
      } finally {
         // The transaction is ended only while the handle is still open.
         if(this.database != null && this.database.isOpen()) {
            this.database.endTransaction();
         }

      }

   }

   /**
    * Returns true as soon as a non-null encoded string is handed to the request, not when the
    * server accepts it, and false only when encoding yields null. The task object is created once
    * and reused.
    */
   public boolean submitSingleUpload(String data) {
      if(this.singleUploadTask == null) {
         this.singleUploadTask = new VdrLogStore.SingleUploadTask();
      }

      String encoded = Jni.encodeOfflineLocationUpdateRequest(data);
      return this.singleUploadTask.sendData(encoded);
   }

   /**
    * Synchronized because it both reads and clears pendingLogs. The list is cleared even when
    * BatchUploadTask is busy or has reached 10 failures and refuses the batch, so those records
    * are not sent.
    */
   public synchronized void uploadPendingLogs() {
      if(this.pendingLogs != null && this.pendingLogs.size() > 0) {
         if(this.batchUploadTask == null) {
            this.batchUploadTask = new VdrLogStore.BatchUploadTask();
         }

         this.batchUploadTask.enqueueBatch(this.pendingLogs);
      }

      if(this.pendingLogs != null) {
         this.pendingLogs.clear();
      }

   }

   /**
    * A record is queued only when buildGpsRecord returns one, that is for gpsType 5 or 8; the 31st
    * queued record sets off an upload.
    */
   public void addGpsRecord(JSONObject json) {
      this.updateImsState();
      if(json != null) {
         String record = this.buildGpsRecord(json);
         if(record != null) {
            if(this.pendingLogs == null) {
               this.pendingLogs = new ArrayList<String>();
            }

            this.pendingLogs.add(record);
            if(this.pendingLogs.size() > 30) {
               this.uploadPendingLogs();
            }

         }
      }
   }

   /**
    * Does nothing and returns false while VdrDatabase reports that it is running; otherwise
    * returns whether LogUploadTask started a request.
    */
   public boolean tryUploadLogs() {
      boolean running = VdrDatabase.getInstance().isRunning();
      if(running) {
         return false;
      } else {
         if(this.logUploadTask == null) {
            this.logUploadTask = new VdrLogStore.LogUploadTask(this);
         }

         return this.logUploadTask.tryUpload();
      }
   }

   /**
    * At the end of a navigation: hands the buffered records to upload and forgets its states.
    */
   public void reset() {
      this.uploadPendingLogs();
      this.omsState = -1;
      this.imsState = -1;
      this.lastLat = 0.0;
      this.lastLon = 0.0;
   }

   /**
    * Writes any queued bundles without waiting for the 60-bundle threshold.
    */
   public void flushBundles() {
      this.writeBundles(1);
   }

   static {
      lock = new Object();
      String trimLogFormat = "DELETE FROM LOG WHERE timestamp NOT IN (SELECT timestamp FROM LOG ORDER BY timestamp DESC LIMIT %d);";
      String selectLogFormat = "SELECT * FROM LOG ORDER BY timestamp DESC LIMIT %d;";
      String trimSensorLogFormat = "DELETE FROM SENSORLOG WHERE timestamp NOT IN (SELECT timestamp FROM SENSORLOG ORDER BY timestamp DESC LIMIT %d);";
      String selectSensorLogFormat = "SELECT * FROM SENSORLOG ORDER BY timestamp DESC LIMIT %d;";
      // LOG keeps at most 90000 rows and one upload reads 60 of them; SENSORLOG keeps 100 and one
      // upload reads 6. Locale.US keeps the digits in the SQL ASCII.
      trimLogSql = String.format(Locale.US, trimLogFormat, new Object[]{Integer.valueOf(90000)});
      trimSensorLogSql = String.format(Locale.US, trimSensorLogFormat, new Object[]{Integer.valueOf(100)});
      selectLogSql = String.format(Locale.US, selectLogFormat, new Object[]{Integer.valueOf(60)});
      selectSensorLogSql = String.format(Locale.US, selectSensorLogFormat, new Object[]{Integer.valueOf(6)});
   }

/**
 * Sends one encoded string as cltr[0] of a cltrw request.
 */
private class SingleUploadTask extends HttpTask {
   private String payload = null;
   private boolean busy = false;
   private boolean succeeded = false;

   SingleUploadTask() {
      this.params = new HashMap<String, String>();
   }

   /**
    * Each non-null call starts a request, on the shared executor when ThreadManager provides one,
    * or through startRequest otherwise.
    */
   private boolean sendData(String data) {
      if(data != null) {
         this.payload = data;
         ExecutorService executor = ThreadManager.getInstance().getExecutor();
         if(executor != null) {
            this.executeRequest(executor, LocationUtils.getServerUrl());
         } else {
            this.startRequest(LocationUtils.getServerUrl());
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public void buildParams() {
      this.params.clear();
      this.requestUrl = LocationUtils.getServerUrl();
      this.params.put("qt", "cltrw");
      this.params.put("cltr[0]", this.payload);
      this.params.put("cfg", "1");
      this.params.put("info", Jni.encode(LocationConfig.getInstance().getClientInfo() + "&isvdr=1"));
      String time = String.format(Locale.CHINA, "%d", new Object[]{Long.valueOf(System.currentTimeMillis())});
      this.params.put("trtm", time);
   }

   @Override
   public void onRequestComplete(boolean success) {
      this.succeeded = false;
      if(success && this.response != null) {
         try {
            String response = this.response;
            new JSONObject(response);
            this.succeeded = true;
         } catch (Exception e) {
            ;
         }
      }
   }
}

/**
 * Uploads the GPS records gathered by addGpsRecord as cltr[0], cltr[1], ... of one request, one
 * batch at a time.
 */
private class BatchUploadTask extends HttpTask {
   private List<String> records;
   private boolean busy;
   private boolean succeeded;
   /**
    * Counts failed requests in a row; a success sets it back to 0.
    */
   private int failureCount;

   BatchUploadTask() {
      this.records = null;
      this.busy = false;
      this.succeeded = false;
      this.params = new HashMap<String, String>();
      this.failureCount = 0;
   }

   /**
    * Refuses new batches and returns false while a request is in flight or after 10 failures in a
    * row. Accepted logs are appended to records, and a request starts whenever records is not
    * empty.
    */
   private boolean enqueueBatch(List<String> logs) {
      if(!this.busy && this.failureCount < 10) {
         if(logs != null) {
            for(String log : logs) {
               if(this.records == null) {
                  this.records = new ArrayList<String>();
               }

               this.records.add(log);
            }
         }

         if(this.records != null && this.records.size() > 0) {
            this.busy = true;
            ExecutorService executor = ThreadManager.getInstance().getExecutor();
            if(executor != null) {
               this.executeRequest(executor, LocationUtils.getServerUrl());
               return true;
            }

            this.startRequest(LocationUtils.getServerUrl());
            return true;
         }
      }

      return false;
   }

   @Override
   public void buildParams() {
      this.params.clear();
      this.params.put("qt", "cltrw");
      this.requestUrl = LocationUtils.getServerUrl();

      // Records map to cltr[0] through cltr[n-1] in list order; three records give cltr[0],
      // cltr[1] and cltr[2].
      for(int index = 0; index < this.records.size(); ++index) {
         this.params.put("cltr[" + index + "]", this.records.get(index));
      }

      this.params.put("cfg", "1");
      this.params.put("info", Jni.encode(LocationConfig.getInstance().getClientInfo() + "&isvdr=1"));
      String time = String.format(Locale.CHINA, "%d", new Object[]{Long.valueOf(System.currentTimeMillis())});
      this.params.put("trtm", time);
      this.records.clear();
   }

   @Override
   public void onRequestComplete(boolean success) {
      this.succeeded = false;
      if(success && this.response != null) {
         try {
            String response = this.response;
            new JSONObject(response);
            this.succeeded = true;
         } catch (Exception e) {
            ;
         }
      }

      // Three failures and then one success leave failureCount at 0; ten failures in a row block
      // enqueueBatch.
      if(!this.succeeded) {
         ++this.failureCount;
      }

      if(this.succeeded) {
         this.failureCount = 0;
      }

      this.records.clear();
      // Clearing busy last lets the next enqueueBatch start a new request.
      this.busy = false;
   }
}

/**
 * Drains the stored LOG rows, or the SENSORLOG rows when LOG is empty, and deletes the sent rows
 * only after a successful reply.
 */
private class LogUploadTask extends HttpTask {
   /**
    * Set by tryUpload to mark which table the current batch came from; it picks the info suffix
    * and the table to delete from.
    */
   private boolean sensorMode = false;
   private VdrLogStore owner;
   /**
    * Comma-separated timestamps of the rows in the current batch, used as the IN list when
    * deleting them.
    */
   private String idList;
   private List<String> records;
   private boolean busy;
   private boolean succeeded;
   private int failureCount;

   LogUploadTask(VdrLogStore owner) {
      this.owner = owner;
      this.idList = null;
      this.records = null;
      this.busy = false;
      this.succeeded = false;
      this.params = new HashMap<String, String>();
      this.failureCount = 0;
   }

   /**
    * LOG comes first: sensor rows are read only when queryRecentLogs returns null, so they wait
    * until LOG is empty.
    */
   private boolean tryUpload() {
      if(!this.busy && this.failureCount < 10) {
         ArrayList<Bundle> logs = this.owner.queryRecentLogs();
         if(logs != null && logs.size() > 0) {
            this.sensorMode = false;

            for(int index = 0; index < logs.size(); ++index) {
               if(this.records == null) {
                  this.records = new ArrayList<String>();
               }

               this.records.add(logs.get(index).getString("data"));
               StringBuilder builder = new StringBuilder();
               String separator;
               if(index == 0) {
                  separator = "";
               } else {
                  builder.append(this.idList);
                  separator = ",";
               }

               // The list grows one row at a time: times 300, 200, 100 give 300, then 300,200,
               // then 300,200,100.
               this.idList = builder.append(separator).append(logs.get(index).getLong("time")).toString();
            }
         } else {
            ArrayList<Bundle> sensorLogs = this.owner.querySensorLogs();
            if(sensorLogs != null && sensorLogs.size() > 0) {
               this.sensorMode = true;

               for(int index = 0; index < sensorLogs.size(); ++index) {
                  if(this.records == null) {
                     this.records = new ArrayList<String>();
                  }

                  this.records.add(sensorLogs.get(index).getString("data"));
                  StringBuilder builder = new StringBuilder();
                  String separator;
                  if(index == 0) {
                     separator = "";
                  } else {
                     builder.append(this.idList);
                     separator = ",";
                  }

                  this.idList = builder.append(separator).append(sensorLogs.get(index).getLong("time")).toString();
               }
            }
         }

         // A request starts only when rows were found, and busy stays true until
         // onRequestComplete.
         if(this.records != null && this.records.size() > 0) {
            this.busy = true;
            ExecutorService executor = ThreadManager.getInstance().getExecutor();
            if(executor != null) {
               this.executeRequest(executor, LocationUtils.getServerUrl());
               return true;
            }

            this.startRequest(LocationUtils.getServerUrl());
            return true;
         }
      }

      return false;
   }

   @Override
   public void buildParams() {
      this.params.clear();
      this.params.put("qt", "cltrw");
      this.requestUrl = LocationUtils.getServerUrl();

      for(int index = 0; index < this.records.size(); ++index) {
         this.params.put("cltr[" + index + "]", this.records.get(index));
      }

      this.params.put("cfg", "1");
      // Sensor batches are marked with &issensor=1 in info and position rows with &isvdr=1.
      if(this.sensorMode) {
         String info = new StringBuilder().append(LocationConfig.getInstance().getClientInfo()).append("&issensor=1").toString();
         this.params.put("info", Jni.encode(info));
      } else {
         String info = new StringBuilder().append(LocationConfig.getInstance().getClientInfo()).append("&isvdr=1").toString();
         this.params.put("info", Jni.encode(info));
      }

      String time = String.format(Locale.CHINA, "%d", new Object[]{Long.valueOf(System.currentTimeMillis())});
      this.params.put("trtm", time);
   }

   @Override
   public void onRequestComplete(boolean success) {
      this.succeeded = false;
      if(success && this.response != null) {
         try {
            String response = this.response;
            new JSONObject(response);
            this.succeeded = true;
         } catch (Exception e) {
            ;
         }
      }

      // Same failure counting as BatchUploadTask: ten failures in a row make tryUpload return
      // false without querying.
      if(!this.succeeded) {
         ++this.failureCount;
      }

      // uploaded rows are removed from the local tables
      if(this.succeeded) {
         this.failureCount = 0;
         if(this.sensorMode) {
            this.owner.deleteSensorLogByTimestamps(this.idList);
         } else {
            this.owner.deleteLogByTimestamps(this.idList);
         }
      }

      // On failure the rows stay in their table and a later tryUpload reads them again; resetting
      // sensorMode and busy lets that call choose a table afresh.
      this.records.clear();
      this.sensorMode = false;
      this.busy = false;
   }
}
}
