/*
 * Keeps one shared instance that lazily opens a SQLite file in the service's private files
 * directory and tracks whether a native dead-reckoning run is active. start and stop switch the
 * run on and off through VdrJniBridge and record when it began. notifyPianhang and setMotionState
 * pass events to the native engine only while the running flag is set. formatNaviPoints turns a
 * location list into a request parameter without touching instance state.
 */
package com.baidu.location.indoor.mapversion.vdr;

import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationApp;
import com.baidu.location.indoor.mapversion.IndoorJni;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class VdrDatabase {
   /**
    * Guards creation of the single instance in getInstance.
    */
   private static Object lock = new Object();
   private static VdrDatabase instance = null;
   private SQLiteDatabase database;
   private boolean initialized = false;
   private boolean dbReady = false;
   private double lastValue = 0.0D;
   private long lastUpdateTime = 0L;
   private long lastCheckTime = 0L;
   private long lastSaveTime = 0L;
   private boolean enabled = false;
   private int state = -1;
   private String cityName = "";
   private String buildingId = null;
   private long startTime = 0L;
   private boolean running = false;
   private String version = null;
   private boolean versionReady = false;
   private float speed = 0.0F;
   private long lastSeenTime = 0L;
   public float offsetX = 0.0F;
   public float offsetY = 0.0F;
   public float offsetZ = 0.0F;
   public float offsetW = 0.0F;
   private int errorCount = 0;
   private String tag = "";
   private float accuracy = 0.0F;
   public int scale = 1;
   private BDLocation lastLocation = null;
   private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
   private long lastDbTime = 0L;
   private String mmResult = null;

   /**
    * Any throwable while reading the config is swallowed, leaving versionReady false.
    */
   VdrDatabase() {
      try {
         this.versionReady = LocationConfig.getInstance().vdrDbEnabled;
      } catch (Throwable e) {
      }

   }

   /**
    * Every call takes the lock, so concurrent first calls still create only one instance.
    */
   public static VdrDatabase getInstance() {
      synchronized(lock) {
         if(instance == null) {
            instance = new VdrDatabase();
         }

         return instance;
      }
   }

   /**
    * Synchronized so that only one thread opens the file. The handle is cached after a successful
    * open. A failed open leaves it null and returns null, so the next call tries again.
    */
   public synchronized SQLiteDatabase getDatabase() {
      if(this.database == null) {
         File dir = null;
         try {
            // A failure to create the "ofld" directory is ignored here; it only shows up when the
            // database file below cannot be created.
            dir = new File(LocationApp.getServiceContext().getFilesDir(), "ofld");
            try {
               if(!dir.exists()) {
                  dir.mkdir();
               }
            } catch (Exception e) {
            }
         } catch (Exception e) {
         }

         try {
            File dbFile = new File(dir, "location_vdr.db");
            if(!dbFile.exists()) {
               dbFile.createNewFile();
            }

            // Passing a null cursor factory makes queries use the default cursor.
            this.database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
         } catch (Exception e) {
         }
      }

      return this.database;
   }

   public boolean isRunning() {
      return this.running;
   }

   /**
    * Starts a dead-reckoning run of the native engine along the given navigation points.
    */
   public synchronized void start(ArrayList<Location> points) {
      if(points == null || points.isEmpty()) {
         return;
      }
      // Starting again while a run is active stops the old run first, so the engine never gets two
      // start calls in a row.
      if(this.running) {
         VdrJniBridge.stopVdr();
      }
      VdrJniBridge.startVdr();
      this.running = true;
      this.startTime = System.currentTimeMillis();
   }

   /**
    * Does nothing when no run is active; otherwise it also clears startTime back to 0.
    */
   public synchronized void stop() {
      if(this.running) {
         VdrJniBridge.stopVdr();
         this.running = false;
         this.startTime = 0L;
      }
   }

   /**
    * The route was left (pianhang): the run's particle filter starts over.
    */
   public void notifyPianhang() {
      if(this.running) {
         IndoorJni.resetVdrPf();
      }
   }

   /**
    * 0 stopped, 1 moving, -1 unknown; handed to the engine while a run is on.
    */
   public void setMotionState(int state) {
      // The value is kept even when no run is active, but start does not send it, so the engine
      // only gets states set during a run.
      this.state = state;
      if(this.running) {
         IndoorJni.setOutsideMotionState(state);
      }
   }

   /**
    * The latest map-matching result parameters of the navigation.
    */
   public void setMmResult(String params) {
      this.mmResult = params;
   }

   /**
    * "&nlk=lat|lon;lat|lon..." with 5 decimals, or "" when there are no points.
    */
   public static String formatNaviPoints(ArrayList<Location> points) {
      // Example: points (39.9, 116.4) and (39.91, 116.41) give
      // "&nlk=39.90000|116.40000;39.91000|116.41000". Locale.US keeps the decimal separator a dot.
      if(points == null || points.isEmpty()) {
         return "";
      }
      StringBuilder builder = new StringBuilder("&nlk=");
      for(int index = 0; index < points.size(); ++index) {
         Location point = points.get(index);
         builder.append(index == 0 ? "" : ";").append(String.format(Locale.US, "%.5f|%.5f", point.getLatitude(), point.getLongitude()));
      }
      return builder.toString();
   }

   public boolean isInitialized() {
      return this.initialized;
   }
}
