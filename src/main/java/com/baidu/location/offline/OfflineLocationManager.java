/*
 * Offline positioning from locally cached grid tables of Wi-Fi access points and cell towers, plus
 * the upkeep of that cache from a remote service. recordLocation counts visits to the grids around
 * known positions in the UPAP table. syncCache, run by handler message 1, renews authorization,
 * expires old grids and downloads one frequently visited grid at a time through DataUploader.
 * DataUploader writes a per-grid table and an AP row, mirrored in the cells map. locate reads
 * those tables through locateByCell and locateByWifi and keeps counters and samples in
 * preferences, which handler message 2 sends through StatUploader. The static lock is held around
 * the database work on each of these paths.
 */
package com.baidu.location.offline;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.Jni;
import com.baidu.location.LocationApp;
import com.baidu.location.core.PrefsStore;
import com.baidu.location.core.StateManager;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.location.pb.DataValue;
import com.baidu.location.pb.GridKey;
import com.baidu.location.pb.GridValue;
import com.baidu.location.pb.Loc;
import com.baidu.location.pb.OffAuthReq;
import com.baidu.location.pb.OffAuthRes;
import com.baidu.location.pb.OffDataReq;
import com.baidu.location.pb.OffDataRes;
import com.baidu.location.pb.OffStatReq;
import com.baidu.location.pb.OffStatRes;
import com.baidu.location.pb.StatData;
import com.baidu.location.settings.SettingsManager;
import com.baidu.location.util.BlobCodec;
import com.baidu.location.util.HttpTask;
import com.baidu.location.util.LocationConfig;
import com.baidu.location.wireless.CellInfo;
import com.baidu.location.wireless.CellManager;
import com.baidu.location.wireless.WifiInfo2;
import com.google.protobuf.micro.ByteStringMicro;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Process-wide singleton obtained through getInstance. The constructor opens the database and
 * loads the grid index, so the cells map reflects the AP table before locate is first called. The
 * uploaders are inner classes that read the credentials held here.
 */
public class OfflineLocationManager {
   private static Object instanceLock = new Object();
   private static OfflineLocationManager instance = null;
   private String authParam = null;
   private String clientInfo = null;
   private String serialNumber = null;
   private String verifyKey = null;
   private String cuid = null;
   /**
    * Static, so one ReentrantLock serializes locate, recordLocation, DataUploader.onResult and
    * both handler messages. locate also holds the instance monitor, but the other paths rely only
    * on this lock.
    */
   private static Lock lock = new ReentrantLock();
   /**
    * Last position accepted by recordLocation, after Jni.coorEncrypt conversion. syncCache passes
    * these to requestAuth. While both stay at 0.0, requestAuth never sends anything because of its
    * 0.1 lower bound.
    */
   private double latitude = 0.0D;
   private double longitude = 0.0D;
   /**
    * Keyed by grid table name, for example "AP_5820_1995" or "CL_0_1455_498". Each key mirrors a
    * row of the AP table, and each value names a SQLite table holding that grid's records. The map
    * is concurrent because uploader callbacks add entries while lookups iterate it.
    */
   ConcurrentMap<String, OfflineLocationManager.CellEntry> cells;
   OfflineLocationManager.DataUploader dataUploader;
   OfflineLocationManager.StatUploader statUploader;
   OfflineLocationManager.AuthUploader authUploader;
   private Handler handler;
   /**
    * One-entry cache for locate's cell result, reused for the same cell key for up to 600 seconds.
    */
   private CachedLocation lastCachedLocation;
   private final SQLiteDatabase database;
   private File dbFile;
   /**
    * Minimum UPAP visit counts (fre) before syncCache asks for a grid. Wi-Fi grids use 1200 and
    * cell grids 200, both set in the constructor.
    */
   private int wifiFreqThreshold;
   private int freqThreshold;
   /**
    * These four counters are only snapshots. The authoritative values live in PrefsStore and are
    * re-read before each increment, so the fields can lag behind stored values.
    */
   private int loadSuccessCount;
   private int loadFailCount;
   private int offLocSuccessCount;
   private int offLocFailCount;
   /**
    * Wall-clock milliseconds of the last statistics run, persisted so the interval check in
    * scheduleStatUpload survives restarts.
    */
   private long lastStatTime;
   private long lastAuthTime;
   private BDLocation baseLocation;

   /**
    * Loads credentials and counters first, then creates the "ofld" directory and database file
    * under the service's files directory. If the database cannot be opened, database stays null
    * and the grid index stays empty, so locate returns null at its cells.isEmpty check.
    */
   public OfflineLocationManager() {
      this.cells = new ConcurrentHashMap<>();
      this.dataUploader = new DataUploader();
      this.statUploader = new StatUploader();
      this.authUploader = new AuthUploader();
      this.handler = null;
      this.lastCachedLocation = null;
      this.dbFile = null;
      this.loadSuccessCount = 0;
      this.loadFailCount = 0;
      this.offLocSuccessCount = 0;
      this.offLocFailCount = 0;
      this.lastStatTime = 0L;
      this.lastAuthTime = 0L;
      this.baseLocation = null;
      this.loadConfig();
      this.freqThreshold = 200;
      this.wifiFreqThreshold = 1200;
      File path = null;

      // If the service context is unavailable this throws and path stays null. The next block then
      // fails inside its own try, and the database file is created with a null parent, which File
      // treats as a relative path.
      try {
         path = new File(LocationApp.getServiceContext().getFilesDir(), "ofld");
      } catch (Exception e) {
      }

      try {
         if(!path.exists()) {
            path.mkdir();
         }
      } catch (Exception e) {
      }

      SQLiteDatabase db = null;

      try {
         this.dbFile = new File(path, "ofl_location_v3.db");
         if(!this.dbFile.exists()) {
            this.dbFile.createNewFile();
         }

         db = SQLiteDatabase.openOrCreateDatabase(this.dbFile, null);
      } catch (Exception e) {
         db = null;
      }

      // database is final, so it is assigned exactly once here, either to the open database or to
      // null.
      this.database = db;
      if(this.database != null) {
         try {
            // AP indexes the grids already downloaded. UPAP counts visits to grids that may later
            // be downloaded. Both share one layout: id is the grid table name, x and y the grid
            // indices, ver the grid type (3 for Wi-Fi, 0 to 2 for cells), d the grid size in 1e-5
            // degree units, t the epoch seconds, and fre the visit count.
            this.database.execSQL("CREATE TABLE IF NOT EXISTS AP (id VARCHAR(40) PRIMARY KEY,x INT,y INT,ver INT,d INT,t LONG,fre LONG DEFAULT 0);");
            this.database.execSQL("CREATE TABLE IF NOT EXISTS UPAP (id VARCHAR(40) PRIMARY KEY,x INT,y INT,ver INT,d INT,t LONG,fre LONG DEFAULT 0);");
         } catch (Exception e) {
         }
      }

      Cursor cursor = null;

      try {
         if(this.database != null) {
            // Rebuilds the in-memory index from every AP row. A failure part way leaves the rows
            // read so far in cells, and the cursor is still closed in finally.
            cursor = this.database.rawQuery("SELECT * FROM AP;", null);
            if(cursor != null && cursor.moveToFirst()) {
               while(!cursor.isAfterLast()) {
                  String tableName = cursor.getString(cursor.getColumnIndex("id"));
                  int gridX = cursor.getInt(cursor.getColumnIndex("x"));
                  int gridY = cursor.getInt(cursor.getColumnIndex("y"));
                  int type = cursor.getInt(cursor.getColumnIndex("ver"));
                  int gridSize = cursor.getInt(cursor.getColumnIndex("d"));
                  long timestamp = cursor.getLong(cursor.getColumnIndex("t"));
                  long frequency = cursor.getLong(cursor.getColumnIndex("fre"));
                  OfflineLocationManager.CellEntry data = new OfflineLocationManager.CellEntry(tableName, gridX, gridY, type, gridSize, timestamp, frequency);
                  this.cells.put(tableName, data);
                  cursor.moveToNext();
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         if(cursor != null) {
            try {
               cursor.close();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }
   }

   // Haversine distance in meters
   private double distance(double lat_a, double lng_a, double lat_b, double lng_b) {
      double radLatA = Math.toRadians(lat_a);
      double radLatB = Math.toRadians(lat_b);
      double deltaLng = Math.toRadians(lng_b - lng_a);
      double halfDeltaLat = Math.toRadians(lat_b - lat_a) / 2.0D;
      double halfSinLat = Math.sin(halfDeltaLat) * Math.sin(halfDeltaLat);
      double cosProduct = Math.cos(radLatA) * Math.cos(radLatB);
      double halfDeltaLng = deltaLng / 2.0D;
      double h = halfSinLat + cosProduct * Math.sin(halfDeltaLng) * Math.sin(halfDeltaLng);
      return Math.atan2(Math.sqrt(h), Math.sqrt(1.0D - h)) * 2.0D * 6378137.0D;
   }

   /**
    * Folds the raw cell type into the three grid families used in CL_ table names. For example,
    * type 4 maps to 0, type 5 to 1, and type 3 or 9 to 2. A null argument falls back to the
    * current cell from CellManager, and an invalid or absent cell yields -1, which callers treat
    * as "no cell grid".
    */
   private int getCellType(CellInfo current) {
      int cellType = -1;
      if(current == null) {
         current = CellManager.getInstance().getCurrentCell();
      }

      if(current != null && current.isValid()) {
         int type = current.type;
         if(type == 0 || type == 2 || type == 4 || type == 6) {
            cellType = 0;
         }

         if(type == 1 || type == 5 || type == 7) {
            cellType = 1;
         }

         if(type == 3 || type > 7) {
            cellType = 2;
         }
      }

      return cellType;
   }

   /**
    * Repeatedly removes the single point farthest from the plain (unweighted) mean while that
    * distance exceeds mlc meters, and returns how many were removed. The list is changed in place.
    * Once fewer than 3 points remain, removal stops, so two far-apart points both survive. Example
    * with mlc 1000: points at 0 m, 10 m and 5 km along a line have their mean about 1.67 km from
    * the last point, so it is dropped and the loop stops at two points.
    */
   private int removeOutliers(ArrayList<OfflineLocationManager.WeightedPoint> pointList, double mlc) {
      if(pointList.size() == 0) {
         return 0;
      } else {
         int count = 0;

         boolean out;
         do {
            out = false;
            if(pointList.size() >= 3) {
               double averageLon = 0.0D;
               double averageLat = 0.0D;

               for(int i = 0; i < pointList.size(); ++i) {
                  averageLon += pointList.get(i).longitude;
                  averageLat += pointList.get(i).latitude;
               }

               averageLon /= (double)pointList.size();
               averageLat /= (double)pointList.size();
               double mped = -1.0D;
               int pos = -1;

               double flt;
               for(int j = 0; j < pointList.size(); ++j) {
                  flt = this.distance(averageLat, averageLon, pointList.get(j).latitude, pointList.get(j).longitude);
                  if(flt > mped) {
                     pos = j;
                     mped = flt;
                  }
               }

               if(mped > mlc && pos >= 0 && pos < pointList.size()) {
                  ++count;
                  pointList.remove(pos);
                  out = true;
               }
            }
         } while(out == true);

         return count;
      }
   }

   /**
    * Looks up the encoded cell id in grid tables of the given type, nearest grid first, and
    * returns the first hit with a fixed 500 m radius. Only the x column is read and decoded
    * through the owning CellEntry. A location with loc type 66 and network type "cl" is returned
    * on success, and null on no hit, no grids of this type, or a negative celltype.
    */
   private BDLocation locateByCell(Long id, BDLocation guess, Location gpsLoc, int celltype) {
      if(celltype < 0) {
         return null;
      } else {
         List<OfflineLocationManager.CellEntry> tablenames = new ArrayList<>();

         for(String key : this.cells.keySet()) {
            if(this.cells.get(key).type == celltype) {
               tablenames.add(this.cells.get(key));
            }
         }

         if(tablenames.size() == 0) {
            return null;
         } else {
            // Every grid of this type is keyed with the first entry's size. Example with gridSize
            // 8000: longitude 116.40 becomes 11640000 / 8000 = 1455 by integer division.
            int gridSize = tablenames.get(0).gridSize;
            // With a GPS fix, the grid under the fix must already be cached, otherwise nothing is
            // returned. The fix then replaces the guess used for ordering. The caller's guess
            // object is modified in place.
            if(gpsLoc != null) {
               String targetGrid = "CL_" + celltype + "_" + (int)(gpsLoc.getLongitude() * 100000.0D) / gridSize + "_"
                     + (int)(gpsLoc.getLatitude() * 100000.0D) / gridSize;
               if(!this.cells.containsKey(targetGrid)) {
                  return null;
               }

               if(guess == null) {
                  guess = new BDLocation();
               }

               guess.setLatitude(gpsLoc.getLatitude());
               guess.setLongitude(gpsLoc.getLongitude());
            }

            // Without any guess, tables are searched in the cells map's iteration order. Ties in
            // distance fall back to table name order, so the order is stable for equal distances.
            if(guess != null) {
               final int gridX = (int)(guess.getLongitude() * 100000.0D) / gridSize;
               final int gridY = (int)(guess.getLatitude() * 100000.0D) / gridSize;
               // nearest grids first, by Manhattan distance in grid units
               Collections.sort(tablenames, new Comparator<OfflineLocationManager.CellEntry>() {
                  @Override
                  public int compare(OfflineLocationManager.CellEntry c2, OfflineLocationManager.CellEntry c3) {
                     int dis2 = Math.abs(gridX - c2.gridX) + Math.abs(gridY - c2.gridY);
                     int dis3 = Math.abs(gridX - c3.gridX) + Math.abs(gridY - c3.gridY);
                     if(dis2 > dis3) {
                        return 1;
                     } else {
                        return dis2 < dis3?-1:c2.tableName.compareTo(c3.tableName);
                     }
                  }
               });
            }

            boolean found = false;
            double longitude = 0.0D;
            double latitude = 0.0D;
            int radius = 0;

            // Exceptions from a query, for example a grid table that is indexed but missing, are
            // swallowed and the next grid is tried.
            for(OfflineLocationManager.CellEntry ocl : tablenames) {
               String whereClause = String.format(Locale.US, "SELECT * FROM %s WHERE id = %d;", ocl.tableName, id);
               Cursor cursor = null;

               try {
                  cursor = this.database.rawQuery(whereClause, null);
                  if(cursor != null && cursor.moveToFirst()) {
                     int column = cursor.getColumnIndex("x");
                     int value = cursor.getInt(column);
                     Location loc = ocl.decodeLocation(value);
                     longitude = loc.getLongitude();
                     latitude = loc.getLatitude();
                     radius = 500;
                     found = true;
                  }
               } catch (Exception e) {
               } finally {
                  if(cursor != null) {
                     try {
                        cursor.close();
                     } catch (Exception e) {
                        e.printStackTrace();
                     }
                  }
               }

               if(found) {
                  break;
               }
            }

            BDLocation result = null;
            if(found) {
               result = new BDLocation();
               result.setRadius((float)radius);
               result.setLatitude(latitude);
               result.setLongitude(longitude);
               result.setNetworkLocationType("cl");
               result.setLocType(66);
            }

            return result;
         }
      }
   }

   /**
    * Combines scanned access points into a weighted centroid from one grid table. condictions maps
    * BSSID to RSSI. A guess limits the search to the guessed grid and its eight neighbours and
    * rejects anything over 10 km from it. Without a guess, mlcLocation only orders the grids.
    * minCount and the share of scanned APs found decide acceptance. Success yields network type
    * "wf" and loc type 66.
    */
   private BDLocation locateByWifi(LinkedHashMap<String, Integer> condictions, BDLocation guess, BDLocation mlcLocation, int minCount, Location gpsLoc) {
      List<OfflineLocationManager.CellEntry> wap = new ArrayList<>();

      for(String key : this.cells.keySet()) {
         if(this.cells.get(key).type == 3) {
            wap.add(this.cells.get(key));
         }
      }

      if(wap.size() == 0) {
         return null;
      } else {
         int gridSize = wap.get(0).gridSize;
         // Mirrors locateByCell: a GPS fix requires its own AP_ grid to be cached and replaces
         // mlcLocation's coordinates for ordering. It does not enable the 10 km filter, which
         // depends only on guess.
         if(gpsLoc != null) {
            String targetGrid = "AP_" + (int)(gpsLoc.getLongitude() * 100000.0D) / gridSize + "_"
                  + (int)(gpsLoc.getLatitude() * 100000.0D) / gridSize;
            if(!this.cells.containsKey(targetGrid)) {
               return null;
            }

            if(mlcLocation == null) {
               mlcLocation = new BDLocation();
            }

            mlcLocation.setLatitude(gpsLoc.getLatitude());
            mlcLocation.setLongitude(gpsLoc.getLongitude());
         }

         Map<Long, Integer> rssiMap = new HashMap<>();
         boolean filterByGuess;
         double guessLatitude;
         double guessLongitude;
         // The 3x3 neighbourhood is checked centre first, then dx and dy from -1 to 1. Grids not
         // in cells are skipped, so an empty list results in null.
         if(guess != null) {
            guessLatitude = guess.getLatitude();
            guessLongitude = guess.getLongitude();
            int gridX = (int)(guessLongitude * 100000.0D) / gridSize;
            int gridY = (int)(100000.0D * guessLatitude) / gridSize;
            String targetGrid = "AP_" + gridX + "_" + gridY;
            wap = new ArrayList<>();
            if(this.cells.containsKey(targetGrid)) {
               wap.add(this.cells.get(targetGrid));
            }

            // the eight grids around the guessed one
            for(int dx = -1; dx <= 1; ++dx) {
               for(int dy = -1; dy <= 1; ++dy) {
                  if(dx != 0 || dy != 0) {
                     targetGrid = "AP_" + (gridX + dx) + "_" + (gridY + dy);
                     if(this.cells.containsKey(targetGrid)) {
                        wap.add(this.cells.get(targetGrid));
                     }
                  }
               }
            }

            filterByGuess = true;
         } else {
            if(mlcLocation != null) {
               final int gridX = (int)(mlcLocation.getLongitude() * 100000.0D) / gridSize;
               final int gridY = (int)(mlcLocation.getLatitude() * 100000.0D) / gridSize;
               Collections.sort(wap, new Comparator<OfflineLocationManager.CellEntry>() {
                  @Override
                  public int compare(OfflineLocationManager.CellEntry c2, OfflineLocationManager.CellEntry c3) {
                     int dis2 = Math.abs(gridX - c2.gridX) + Math.abs(gridY - c2.gridY);
                     int dis3 = Math.abs(gridX - c3.gridX) + Math.abs(gridY - c3.gridY);
                     if(dis2 > dis3) {
                        return 1;
                     } else {
                        return dis2 < dis3?-1:c2.tableName.compareTo(c3.tableName);
                     }
                  }
               });
            }

            filterByGuess = false;
            guessLatitude = 0.0D;
            guessLongitude = 0.0D;
         }

         // Builds the SQL IN list from encoded BSSIDs and maps each encoded id to its signal
         // level. RSSI is stored as a positive magnitude, so -75 becomes 75 and smaller numbers
         // mean stronger signals. BSSIDs that encode to null are left out of both.
         StringBuffer where = new StringBuffer();
         Iterator<Map.Entry<String, Integer>> entries = condictions.entrySet().iterator();
         boolean first = true;

         for(int i = 0; i < condictions.size(); ++i) {
            Map.Entry<String, Integer> entry = entries.next();
            String bssid = entry.getKey();
            Integer rssi = entry.getValue();
            if(rssi.intValue() < 0) {
               rssi = Integer.valueOf(-rssi.intValue());
            }

            Long encoded = Jni.encode3(bssid);
            if(encoded != null) {
               if(first) {
                  first = false;
               } else {
                  where.append(',');
               }

               rssiMap.put(encoded, rssi);
               where.append(encoded);
            }
         }

         double latitude = 0.0D;
         double longitude = 0.0D;
         int radius = 0;
         boolean found = false;

         // Grids whose query returns no rows are skipped by the continue, and finally still closes
         // their cursor. The first grid that returns any row decides the result because of the
         // break below, even if the checks then reject it.
         for(OfflineLocationManager.CellEntry result : wap) {
            String query = String.format(Locale.US, "SELECT * FROM %s WHERE id IN (%s);", result.tableName, where);
            Cursor cursor = null;

            try {
               cursor = this.database.rawQuery(query, null);
               if(cursor == null || !cursor.moveToFirst()) {
                  continue;
               }

               ArrayList<OfflineLocationManager.WeightedPoint> points = new ArrayList<>();

               while(!cursor.isAfterLast()) {
                  // Column 0 is the id because the grid tables are created as (id, x). The id
                  // matches a key put into rssiMap above, which the lookup below depends on.
                  Long apId = cursor.getLong(0);
                  Location loc = result.decodeLocation(cursor.getInt(cursor.getColumnIndex("x")));
                  double pointLongitude = loc.getLongitude();
                  double pointLatitude = loc.getLatitude();
                  // Points that decode to zero or negative coordinates are ignored. The 10 km
                  // guess filter drops points one by one before weighting.
                  if(pointLongitude > 0.0D && pointLatitude > 0.0D) {
                     if(filterByGuess && this.distance(guessLatitude, guessLongitude, pointLatitude, pointLongitude) > 10000.0D) {
                        cursor.moveToNext();
                        continue;
                     }

                     // The signal magnitude is clamped to 30..100 and turned into a weight, with
                     // the second factor in the exponent evaluating to 60 (60^0.6 is about 11.67).
                     // Worked numbers: 70 gives factor 1 and weight exp(-0.758), about 0.47. 100
                     // gives factor 2 and weight about 0.22. 30 gives factor 0.2 and weight about
                     // 0.86. Stronger signals therefore pull the centroid harder.
                     int rssi = Math.min(100, Math.max(30, rssiMap.get(apId).intValue()));
                     // signal strength turned into a weight around 70
                     double distance_tmp = (double)(rssi - 70) / (rssi > 70?30.0D:50.0D);
                     double distance = Math.max(50.0D, 60.0D);
                     double weight = Math.exp(Math.pow(distance, 0.6D) * -0.065D * (distance_tmp + 1.0D));
                     points.add(new OfflineLocationManager.WeightedPoint(pointLongitude, pointLatitude, weight));
                  }

                  cursor.moveToNext();
               }

               // Points more than 1000 m from the unweighted mean are trimmed before averaging.
               this.removeOutliers(points, 1000.0D);
               double weightSum = 0.0D;
               double longitudeSum = 0.0D;
               double latitudeSum = 0.0D;

               for(int i = 0; i < points.size(); ++i) {
                  OfflineLocationManager.WeightedPoint point = points.get(i);
                  if(point.weight > 0.0D) {
                     longitudeSum += point.longitude * point.weight;
                     latitudeSum += point.latitude * point.weight;
                     weightSum += point.weight;
                  }
               }

               // The centroid counts only when sums are positive. The radius is the mean distance
               // of the remaining points from the centroid, held within 30..100 m. Example:
               // distances 20, 40 and 90 m average 50 m, so the radius is 50, while an average of
               // 12 m becomes 30.
               if(weightSum > 0.0D && longitudeSum > 0.0D && latitudeSum > 0.0D) {
                  longitude = longitudeSum / weightSum;
                  latitude = latitudeSum / weightSum;
                  found = true;
                  float distanceSum = 0.0F;

                  for(int i = 0; i < points.size(); ++i) {
                     distanceSum = (float)(distanceSum + this.distance(latitude, longitude, points.get(i).latitude, points.get(i).longitude));
                  }

                  radius = Math.round(distanceSum / points.size());
                  if(radius < 30) {
                     radius = 30;
                  } else if(100 < radius) {
                     radius = 100;
                  }
               }

               // Without a guess a single point is never accepted.
               if(!filterByGuess && points.size() <= 1) {
                  found = false;
               }

               // Rejected only when both hold: fewer points than minCount and under half the
               // scanned APs matched. Example with minCount 2 and 4 scanned APs: 1 point gives 1 <
               // 2 and 0.25 < 0.5, so it is rejected. 3 points pass.
               if(points.size() < minCount && points.size() * 1.0D / condictions.size() < 0.5D) {
                  found = false;
               }

               if(filterByGuess && found && this.distance(guessLatitude, guessLongitude, latitude, longitude) > 10000.0D) {
                  found = false;
               }

               break;
            } catch (Exception e) {
            } finally {
               if(cursor != null) {
                  try {
                     cursor.close();
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            }
         }

         BDLocation location = null;
         if(found) {
            location = new BDLocation();
            location.setRadius((float)radius);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setNetworkLocationType("wf");
            location.setLocType(66);
         }

         return location;
      }
   }

   /**
    * One access point position with its signal weight. Longitude comes first in the constructor.
    */
   private static final class WeightedPoint {
      double longitude;
      double latitude;
      double weight;

      private WeightedPoint(double l1, double l2, double w) {
         this.longitude = l1;
         this.latitude = l2;
         this.weight = w;
      }
   }

   /**
    * time is epoch seconds truncated to int and compared with the current truncated time in
    * locate. key is the cell key the location was computed for.
    */
   private class CachedLocation {
      public BDLocation location;
      public String key;
      public int time;

      CachedLocation(BDLocation location, String key, int time) {
         this.location = location;
         this.key = key;
         this.time = time;
      }
   }

   /**
    * One downloaded grid: its table name, grid indices, type (3 for Wi-Fi, 0 to 2 for cells), grid
    * size in 1e-5 degree units, download time in seconds and visit count. Records in the grid
    * table store offsets relative to gridX * gridSize and gridY * gridSize.
    */
   private class CellEntry {
      public int gridX = 0;
      public int gridY = 0;
      public String tableName = null;
      public final int type;
      public final int gridSize;
      public final long timestamp;
      public final long frequency;

      CellEntry(String tableName, int x, int y, int type, int gridSize, long timestamp, long frequency) {
         this.tableName = tableName;
         this.gridX = x;
         this.gridY = y;
         this.type = type;
         this.gridSize = gridSize;
         this.timestamp = timestamp;
         this.frequency = frequency;
      }

      // delta holds the y offset in the high 16 bits and the x offset in the low 16 bits
      public Location decodeLocation(int delta) {
         Location location = new Location("temp");
         double latitude = (this.gridY * this.gridSize + (delta >> 16 & 0xffff)) / 100000.0D;
         double longitude = (this.gridX * this.gridSize + (delta & 0xffff)) / 100000.0D;
         location.setLatitude(latitude);
         location.setLongitude(longitude);
         return location;
      }
   }

   /**
    * Downloads the records of one grid and stores them as its own SQLite table. The uploading flag
    * is set by onPrepare and cleared at the end of onResult, and upload refuses to start while it
    * is set. syncCache also checks it before choosing a grid.
    */
   private final class DataUploader extends HttpTask {
      private GridKey gridKey;
      public boolean uploading = false;
      private int uploadCount = 0;

      public DataUploader() {
      }

      @Override
      public void onPrepare() {
         this.uploading = true;
      }

      /**
       * Sends nothing unless the verify key is currently valid and a serial number is known. Both
       * come from AuthUploader. gridKey is kept so onResult can name the table and index row.
       */
      public void upload(GridKey gridKey) {
         if(OfflineLocationManager.this.isAuthValid() && !TextUtils.isEmpty(OfflineLocationManager.this.serialNumber)) {
            if(this.uploading) {
               return;
            }

            this.gridKey = gridKey;
            OffDataReq requestBody = new OffDataReq();
            requestBody.setClientInfo(ByteStringMicro.copyFromUtf8(OfflineLocationManager.this.clientInfo));
            requestBody.setAk(ByteStringMicro.copyFromUtf8(OfflineLocationManager.this.authParam));
            requestBody.setVkey(ByteStringMicro.copyFromUtf8(OfflineLocationManager.this.verifyKey));
            requestBody.setSn(ByteStringMicro.copyFromUtf8(OfflineLocationManager.this.serialNumber));
            requestBody.setCu(ByteStringMicro.copyFromUtf8(OfflineLocationManager.this.cuid));
            requestBody.setGk(gridKey);
            this.requestBytes = requestBody.toByteArray();
            ExecutorService tp = ThreadManager.getInstance().getExecutor();
            if(tp != null) {
               this.sendOn(tp, "https://offline-sync.example/ofloc/offdis/data");
            } else {
               this.send("https://offline-sync.example/ofloc/offdis/data");
            }
         }
      }

      /**
       * Only a response with errnum 0 changes the database. The grid table is recreated, emptied
       * and refilled, and the AP row and cells entry are added inside one transaction. Download
       * success or failure is counted in preferences either way. The static lock covers this work,
       * and uploading is cleared at the end so syncCache can start the next grid.
       */
      @Override
      public void onResult(boolean rsps) {
         int gridType = this.gridKey.getGt();
         boolean insertSuccess = false;
         if(rsps && this.responseBytes != null) {
            OfflineLocationManager.lock.lock();
            OffDataRes response;

            try {
               response = OffDataRes.parseFrom(this.responseBytes);
            } catch (Exception e) {
               e.printStackTrace();
               response = null;
            }

            if(response != null && response.hasErrnum() && response.getErrnum() == 0) {
               String tableName;
               // These names must match the keys built in recordLocation, locateByCell and
               // locateByWifi, or downloaded grids would never be found.
               if(this.gridKey.getGt() == 3) {
                  tableName = String.format(Locale.US, "AP_%d_%d", this.gridKey.getGx(), this.gridKey.getGy());
               } else {
                  tableName = String.format(Locale.US, "CL_%d_%d_%d", this.gridKey.getGt(), this.gridKey.getGx(), this.gridKey.getGy());
               }

               try {
                  try {
                     OfflineLocationManager.this.database.beginTransaction();
                  } catch (Exception e) {
                  }

                  GridValue value = null;
                  if(response.hasGv()) {
                     value = GridValue.parseFrom(response.getGv().toByteArray());
                  }

                  int len = 0;
                  if(value != null && value.hasGk()) {
                     len = value.getGk().getLen();
                  }

                  if(len != 0) {
                     this.gridKey.getLen();
                  }

                  // The table is cleared and refilled only when the response carries a positive
                  // length and at least one record. A response with a grid value but no records
                  // still gets an AP row below.
                  if(len > 0 && value != null && value.getDvList() != null && value.getDvList().size() > 0) {
                     String create = "CREATE TABLE IF NOT EXISTS " + tableName + " (id LONG PRIMARY KEY,x INT);";
                     String clear = "DELETE FROM " + tableName + ";";
                     if(OfflineLocationManager.this.database != null) {
                        try {
                           OfflineLocationManager.this.database.execSQL(create);
                           OfflineLocationManager.this.database.execSQL(clear);
                        } catch (Exception e) {
                        }
                     }

                     List<DataValue> dvList = value.getDvList();
                     StringBuffer values = new StringBuffer();
                     String insertFormat = "INSERT OR REPLACE INTO " + tableName + " (id,x) VALUES %s;";
                     int count = 0;
                     boolean first = true;

                     // rows are inserted in batches of 100
                     for(DataValue dataValue : dvList) {
                        if(dataValue.hasKey() && dataValue.hasLoc()) {
                           String id = "" + dataValue.getKey();
                           int low = dataValue.getLoc().getX() & 0xffff;
                           String packed = "" + (((dataValue.getLoc().getY() & 0xffff) << 16 & ~0xffff) + low);
                           if(first) {
                              first = false;
                           } else {
                              values.append(',');
                           }

                           values.append('(');
                           values.append(id);
                           values.append(',');
                           values.append("" + packed);
                           values.append(')');
                           if(++count >= 100) {
                              String insert = String.format(insertFormat, values.toString());
                              if(OfflineLocationManager.this.database != null) {
                                 OfflineLocationManager.this.database.execSQL(insert);
                              }

                              values.setLength(0);
                              // count is exactly 100 here, so this resets it to 0 and the next
                              // record starts a new VALUES list.
                              count -= 100;
                              first = true;
                           }
                        }
                     }

                     // Writes the final partial batch, for example the last 50 of 250 records.
                     if(count > 0 && OfflineLocationManager.this.database != null) {
                        OfflineLocationManager.this.database.execSQL(String.format(insertFormat, values.toString()));
                     }
                  }

                  // The AP row takes the response's length as its grid size d, which is later used
                  // for grid keys and for decoding offsets. fre starts at 0 and t is the download
                  // time in seconds. cells is updated before the AP insert, so a failed insert
                  // leaves the grid indexed only in memory.
                  if(value != null) {
                     insertSuccess = true;
                     String insert = String.format(Locale.US, "INSERT OR REPLACE INTO AP VALUES (\"%s\",%d,%d,%d,%d,%d,%d);",
                           tableName, Integer.valueOf(this.gridKey.getGx()), Integer.valueOf(this.gridKey.getGy()),
                           Integer.valueOf(gridType), Integer.valueOf(len),
                           Long.valueOf(System.currentTimeMillis() / 1000L), Integer.valueOf(0));
                     OfflineLocationManager.CellEntry entry = new OfflineLocationManager.CellEntry(tableName, this.gridKey.getGx(),
                           this.gridKey.getGy(), gridType, len, System.currentTimeMillis() / 1000L, 0L);
                     OfflineLocationManager.this.cells.put(tableName, entry);

                     try {
                        if(OfflineLocationManager.this.database != null) {
                           OfflineLocationManager.this.database.execSQL(insert);
                        }
                     } catch (Exception e) {
                     }
                  } else {
                     insertSuccess = false;
                  }

                  // endTransaction in finally commits when this was reached and rolls back
                  // otherwise. An exception while inserting records skips this line, yet
                  // insertSuccess may already be true.
                  if(OfflineLocationManager.this.database != null) {
                     OfflineLocationManager.this.database.setTransactionSuccessful();
                  }
               } catch (Exception e) {
               } finally {
                  try {
                     if(OfflineLocationManager.this.database != null && OfflineLocationManager.this.database.isOpen()) {
                        OfflineLocationManager.this.database.endTransaction();
                     }
                  } catch (Exception e) {
                  }

                  this.responseContent = null;
               }
            } else {
               insertSuccess = false;
            }

            // System.gc is requested after the 1st, 4th, 7th and later completed responses, that
            // is every third one.
            ++this.uploadCount;
            this.responseContent = null;
            if(this.uploadCount % 3 == 1) {
               System.gc();
            }

            // Read, increment and write back through PrefsStore, so the count accumulates across
            // restarts until handler message 2 resets it.
            if(insertSuccess) {
               OfflineLocationManager.this.loadSuccessCount = PrefsStore.getInstance().getInt("OfflineLocationV2Manager_loadSuccessCount", 0);
               PrefsStore.getInstance().putInt("OfflineLocationV2Manager_loadSuccessCount", OfflineLocationManager.this.loadSuccessCount + 1);
            } else {
               OfflineLocationManager.this.loadFailCount = PrefsStore.getInstance().getInt("OfflineLocationV2Manager_loadFailCount", 0);
               PrefsStore.getInstance().putInt("OfflineLocationV2Manager_loadFailCount", OfflineLocationManager.this.loadFailCount + 1);
            }

            OfflineLocationManager.lock.unlock();
         }

         // Reached on failure too, so a failed download never blocks later ones.
         this.responseBytes = null;
         this.uploading = false;
      }
   }

   /**
    * Obtains the serial number and verify key that DataUploader needs. Unlike DataUploader, it
    * sets uploading in upload and clears it at the end of onResult whatever the outcome.
    */
   private final class AuthUploader extends HttpTask {
      public boolean uploading = false;
      private int uploadCount = 0;

      public AuthUploader() {
      }

      @Override
      public void onPrepare() {
      }

      public void upload(OffAuthReq authReq) {
         if(!this.uploading) {
            this.uploading = true;
            this.requestBytes = authReq.toByteArray();
            ExecutorService tp = ThreadManager.getInstance().getExecutor();
            if(tp != null) {
               this.sendOn(tp, "https://offline-sync.example/ofloc/offdis/grid");
            } else {
               this.send("https://offline-sync.example/ofloc/offdis/grid");
            }
         }
      }

      @Override
      public void onResult(boolean rsps) {
         if(rsps) {
            OffAuthRes response = null;

            try {
               response = OffAuthRes.parseFrom(this.responseBytes);
            } catch (Throwable e) {
            }

            if(response != null && response.hasErrnum() && response.getErrnum() == 0) {
               // The check time is stored only on an accepted response. requestAuth therefore
               // waits 60 s after the last success, not after the last attempt. Empty sn or vkey
               // values leave the previous ones in place.
               PrefsStore.getInstance().putLong("OfflineLocationV2Manager_lastCheckTime", System.currentTimeMillis());
               if(response.hasSn() && !TextUtils.isEmpty(response.getSn().toStringUtf8())) {
                  OfflineLocationManager.this.serialNumber = response.getSn().toStringUtf8();
                  PrefsStore.getInstance().putString("OfflineLocationV2Manager_sn", OfflineLocationManager.this.serialNumber);
               }

               if(response.hasVkey() && !TextUtils.isEmpty(response.getVkey().toStringUtf8())) {
                  OfflineLocationManager.this.verifyKey = response.getVkey().toStringUtf8();
                  PrefsStore.getInstance().putString("OfflineLocationV2Manager_vkey", OfflineLocationManager.this.verifyKey);
               }

               if(response.getGksList() != null && response.getGksList().size() > 0) {
                  for(GridKey grid : response.getGksList()) {
                  }
               }
            }
         }

         this.uploading = false;
      }
   }

   /**
    * Sends one StatData snapshot with credentials and the current time in seconds. The reply is
    * parsed but does not affect any state, and uploading is cleared whether or not it succeeded.
    */
   private final class StatUploader extends HttpTask {
      public boolean uploading = false;

      public StatUploader() {
      }

      @Override
      public void onPrepare() {
      }

      public void upload(StatData statData) {
         if(!this.uploading) {
            this.uploading = true;
            OffStatReq requestBody = new OffStatReq();
            requestBody.setClientInfo(ByteStringMicro.copyFromUtf8(OfflineLocationManager.this.clientInfo));
            requestBody.setAk(ByteStringMicro.copyFromUtf8(OfflineLocationManager.this.authParam));
            requestBody.setCu(ByteStringMicro.copyFromUtf8(OfflineLocationManager.this.cuid));
            requestBody.setTs(System.currentTimeMillis() / 1000L);
            requestBody.setSd(statData);
            this.requestBytes = requestBody.toByteArray();
            ExecutorService tp = ThreadManager.getInstance().getExecutor();
            if(tp != null) {
               this.sendOn(tp, "https://offline-sync.example/ofloc/offdis/stat");
            } else {
               this.send("https://offline-sync.example/ofloc/offdis/stat");
            }
         }
      }

      @Override
      public void onResult(boolean rsps) {
         if(rsps && this.responseBytes != null) {
            OffStatRes response = null;

            try {
               response = OffStatRes.parseFrom(this.responseBytes);
            } catch (Exception e) {
               e.printStackTrace();
            }

            if(response != null && response.hasErrnum()) {
               response.getErrnum();
            }
         }

         this.uploading = false;
      }
   }

   /**
    * Skips coordinates below 0.1, which includes the unset 0.0 default. It sends only when auth is
    * not valid and the last successful check is over 60 s old. The position goes out as integers
    * scaled by 1e5, so 116.40 becomes 11640000. Grid types 2, 1, 0 and 3 are requested.
    */
   private void requestAuth(double latitude, double longitude) {
      if(!(latitude < 0.10000000149011612D) && !(longitude < 0.10000000149011612D)) {
         long lastCheckTime = PrefsStore.getInstance().getLong("OfflineLocationV2Manager_lastCheckTime", 0L);
         if(System.currentTimeMillis() - lastCheckTime > 60000L && !this.isAuthValid()) {
            OffAuthReq request = new OffAuthReq();
            request.setAk(ByteStringMicro.copyFromUtf8(this.authParam));
            request.setSrc(ByteStringMicro.copyFromUtf8(LocationConfig.source));
            request.setCu(ByteStringMicro.copyFromUtf8(this.cuid));
            request.setClientInfo(ByteStringMicro.copyFromUtf8(this.clientInfo));
            request.setTs(System.currentTimeMillis() / 1000L);
            int lngint = (int)(longitude * Math.pow(10.0D, 5.0D));
            int latint = (int)(latitude * Math.pow(10.0D, 5.0D));
            Loc loc = new Loc();
            loc.setX(lngint);
            loc.setY(latint);
            request.setLoc(loc);
            request.addGt(2);
            request.addGt(1);
            request.addGt(0);
            request.addGt(3);
            if(this.authUploader != null) {
               this.authUploader.upload(request);
            }
         }
      }
   }

   /**
    * Lazy, lock-protected creation. The first call opens the database and reads the AP index on
    * the calling thread.
    */
   public static OfflineLocationManager getInstance() {
      synchronized(instanceLock) {
         if(instance == null) {
            instance = new OfflineLocationManager();
         }

         return instance;
      }
   }

   /**
    * authParam joins LocationConfig.source and the access key with "|". It is built even if the
    * key is null, in which case the text "null" is used. Serial number, verify key, counters and
    * last stat time come from PrefsStore. cuid falls back to deviceId when LocationConfig has
    * none.
    */
   private void loadConfig() {
      String token = null;
      if(LocationApp.getServiceContext() != null) {
         token = BlobCodec.getAccessKey(LocationApp.getServiceContext());
      }

      this.authParam = LocationConfig.source + "|" + token;
      this.clientInfo = LocationConfig.getInstance().getClientInfo();
      this.serialNumber = PrefsStore.getInstance().getString("OfflineLocationV2Manager_sn", null);
      this.verifyKey = PrefsStore.getInstance().getString("OfflineLocationV2Manager_vkey", null);
      this.loadSuccessCount = PrefsStore.getInstance().getInt("OfflineLocationV2Manager_loadSuccessCount", 0);
      this.loadFailCount = PrefsStore.getInstance().getInt("OfflineLocationV2Manager_loadFailCount", 0);
      this.offLocSuccessCount = PrefsStore.getInstance().getInt("OfflineLocationV2Manager_offLocSuccessCount", 0);
      this.offLocFailCount = PrefsStore.getInstance().getInt("OfflineLocationV2Manager_offLocFailCount", 0);
      this.lastStatTime = PrefsStore.getInstance().getLong("OfflineLocationV2Manager_lastUpdateStaticTime", 0L);
      this.cuid = LocationConfig.getInstance().getCuid() != null?LocationConfig.getInstance().getCuid():LocationConfig.getInstance().deviceId;
   }

   // verifyKey holds "<start>s<end>" as hex epoch seconds
   private boolean isAuthValid() {
      boolean ret = false;
      if(!TextUtils.isEmpty(this.verifyKey)) {
         try {
            String[] parts = this.verifyKey.split("s");
            Long start = Long.parseLong(parts[0], 16);
            Long end = Long.parseLong(parts[1], 16);
            long curTime = (long)((int)(System.currentTimeMillis() / 1000L));
            if(curTime > start && curTime < end) {
               ret = true;
            }
         } catch (Throwable e) {
         }
      }

      return ret;
   }

   /**
    * Runs only with offline location enabled and no transfer in flight. Without a valid key it
    * only requests authorization and returns. Otherwise it expires old grids, then scans types in
    * the order 0, 2, 1, 3 for frequently visited UPAP grids and starts at most one download per
    * call. Candidates older than 30 days are dropped from UPAP instead.
    */
   private void syncCache() {
      if(!SettingsManager.getInstance().isOfflineLocationEnabled()) {
         return;
      }

      if(this.authUploader.uploading || this.dataUploader.uploading) {
         return;
      }

      if(!this.isAuthValid()) {
         this.requestAuth(this.latitude, this.longitude);
         return;
      }

      if(this.cells != null && this.cells.size() > 0) {
         List<String> expired = new ArrayList<>();

         // grids older than 15 days are dropped
         for(String grid : this.cells.keySet()) {
            // A grid's table and AP row are both dropped before the cells entry is removed. If
            // either statement throws, the entry stays and is retried on the next call.
            if(System.currentTimeMillis() / 1000L - this.cells.get(grid).timestamp > 1296000L) {
               expired.add(grid);
            }
         }

         if(expired.size() > 0) {
            for(String grid : expired) {
               try {
                  String drop = "DROP TABLE " + grid + ";";
                  String delete = "DELETE FROM AP WHERE id = \"" + grid + "\";";
                  if(this.database != null) {
                     this.database.execSQL(drop);
                     this.database.execSQL(delete);
                     this.cells.remove(grid);
                  }
               } catch (Exception e) {
               }
            }
         }
      }

      if(this.database == null) {
         return;
      }

      // Cell grids are requested before Wi-Fi grids, so a pending cell grid always takes priority
      // over a Wi-Fi grid.
      int[] types = new int[]{0, 2, 1, 3};

      for(int index = 0; index < types.length; ++index) {
         List<OfflineLocationManager.CellEntry> candidates = new ArrayList<>();
         int type = types[index];
         Cursor cursor = null;

         try {
            String query;
            if(type == 3) {
               // At most 9 grids per type, most visited first. Wi-Fi grids need more than 1200
               // visits and cell grids more than 200.
               query = String.format(Locale.US, "SELECT * FROM %s WHERE (fre>%d AND ver=%d) ORDER BY fre DESC LIMIT %d;", "UPAP", Integer.valueOf(this.wifiFreqThreshold), Integer.valueOf(type), Integer.valueOf(9));
            } else {
               query = String.format(Locale.US, "SELECT * FROM %s WHERE (fre>%d AND ver=%d) ORDER BY fre DESC LIMIT %d;", "UPAP", Integer.valueOf(this.freqThreshold), Integer.valueOf(type), Integer.valueOf(9));
            }

            cursor = this.database.rawQuery(query, null);
            if(cursor != null && cursor.moveToFirst()) {
               while(!cursor.isAfterLast()) {
                  String tableName = cursor.getString(cursor.getColumnIndex("id"));
                  int gridX = cursor.getInt(cursor.getColumnIndex("x"));
                  int gridY = cursor.getInt(cursor.getColumnIndex("y"));
                  int ver = cursor.getInt(cursor.getColumnIndex("ver"));
                  int gridSize = cursor.getInt(cursor.getColumnIndex("d"));
                  long timestamp = cursor.getLong(cursor.getColumnIndex("t"));
                  long frequency = cursor.getLong(cursor.getColumnIndex("fre"));
                  // records not seen for 30 days are removed
                  if(System.currentTimeMillis() / 1000L - timestamp > 2592000L) {
                     try {
                        if(this.cells != null && this.cells.containsKey(tableName)) {
                           String drop = "DROP TABLE " + tableName + ";";
                           String delete = "DELETE FROM AP WHERE id = \"" + tableName + "\";";
                           if(this.database != null && this.cells != null) {
                              this.database.execSQL(drop);
                              this.database.execSQL(delete);
                              this.cells.remove(tableName);
                           }
                        }

                        String deleteUpdate = "DELETE FROM UPAP WHERE id = \"" + tableName + "\";";
                        if(this.database != null) {
                           this.database.execSQL(deleteUpdate);
                        }
                     } catch (Exception e) {
                     }
                  } else {
                     candidates.add(new OfflineLocationManager.CellEntry(tableName, gridX, gridY, ver, gridSize, timestamp, frequency));
                  }

                  cursor.moveToNext();
               }
            }
         } catch (Exception e) {
         } finally {
            if(cursor != null) {
               try {
                  cursor.close();
               } catch (Exception e) {
               }
            }
         }

         if(candidates.size() > 0) {
            // Downloads stop entirely once the database file exceeds 209715200 bytes (200 MiB).
            if(this.dbFile != null && this.dbFile.exists() && this.dbFile.isFile() && this.dbFile.length() > 209715200L) {
               return;
            }

            // Already downloaded grids are skipped. The first missing one is requested and the
            // method returns, so later candidates wait for later calls.
            for(OfflineLocationManager.CellEntry entry : candidates) {
               if(this.cells != null && this.cells.keySet().contains(entry.tableName)) {
                  continue;
               }

               GridKey gridKey = new GridKey();
               gridKey.setGt(type);
               // Requested lengths match the grid sizes recordLocation uses for UPAP keys: 2000
               // for Wi-Fi and 8000 for cells.
               gridKey.setLen(type == 3?2000:8000);
               gridKey.setGx(entry.gridX);
               gridKey.setGy(entry.gridY);
               this.dataUploader.upload(gridKey);
               return;
            }
         }
      }
   }

   /**
    * Returns null when offline location is off, when neither a valid cell nor any Wi-Fi scan is
    * given, or when no grid is cached. Otherwise it tries the cell first (reusing a recent
    * result), then Wi-Fi, and prefers the Wi-Fi fix. The chosen fix is converted and stamped with
    * coordinate type and time. Outcome statistics are written before the lock is released.
    */
   public synchronized BDLocation locate(CellInfo cell, WifiInfo2 wifi, boolean shouldFilter, Location gpsLocation) {
      if(!SettingsManager.getInstance().isOfflineLocationEnabled()) {
         return null;
      } else if((cell == null || !cell.isValid()) && (wifi == null || wifi.getCount() == 0)) {
         return null;
      } else if(this.cells.isEmpty()) {
         return null;
      } else {
         lock.lock();
         long start_time = System.currentTimeMillis();
         BDLocation wf = null;
         BDLocation guess = null;
         BDLocation clc = null;
         BDLocation mlc = null;
         boolean success;
         if(this.baseLocation != null) {
            guess = new BDLocation(this.baseLocation);
            // The base location is run through Jni.coorEncrypt with the named mode. Index 0 of the
            // returned array is read as longitude and index 1 as latitude, the convention used for
            // every coorEncrypt call here.
            double[] tmpGps = Jni.coorEncrypt(guess.getLongitude(), guess.getLatitude(), "gcj2wgs");
            guess.setLatitude(tmpGps[1]);
            guess.setLongitude(tmpGps[0]);
         }

         if(cell != null && cell.isValid()) {
            String cellKey = cell.getCellKey();
            // Reuse needs the same cell key and an age under 600 s. A cached result only skips the
            // table lookup when it is still marked 66.
            if(this.lastCachedLocation != null && this.lastCachedLocation.key.equals(cellKey) && (int)(System.currentTimeMillis() / 1000L) - this.lastCachedLocation.time < 600) {
               clc = this.lastCachedLocation.location;
            }

            if(clc == null || clc.getLocType() != 66) {
               clc = null;

               try {
                  clc = this.locateByCell(Jni.encode3(cell.getCellKey()), guess, gpsLocation, this.getCellType(cell));
               } catch (Throwable e) {
               }

               if(clc != null && clc.getLocType() == 66) {
                  this.lastCachedLocation = null;
                  this.lastCachedLocation = new CachedLocation(clc, cellKey, (int)(System.currentTimeMillis() / 1000L));
               }
            }
         }

         if(wifi != null && wifi.getCount() > 0) {
            try {
               // The cell fix is passed as the guess, which narrows Wi-Fi grids to its 3x3
               // neighbourhood and the 10 km filter. The base location only orders grids, and at
               // least 2 matching APs are required. Any exception is treated as no Wi-Fi fix.
               wf = this.locateByWifi(wifi.getSignalMap(), clc, guess, 2, gpsLocation);
            } catch (Throwable e) {
               wf = null;
            }
         }

         // The chosen fix is copied, so converting it does not alter the cached cell location.
         if(wf != null && wf.getLocType() == 66) {
            mlc = new BDLocation(wf);
         } else if(clc != null && clc.getLocType() == 66) {
            mlc = new BDLocation(clc);
         }

         if(mlc != null && mlc.getLocType() == 66) {
            double[] tmpGps2 = Jni.coorEncrypt(mlc.getLongitude(), mlc.getLatitude(), "bd09ll2gcj");
            mlc.setLongitude(tmpGps2[0]);
            mlc.setLatitude(tmpGps2[1]);
            mlc.setCoorType("gcj02");
            mlc.setTime((new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)).format(new Date(System.currentTimeMillis())));
            success = true;
         } else {
            success = false;
         }

         // Without GPS, the outcome counts and, on success, the elapsed milliseconds are recorded.
         // With GPS, the meters between the converted fix and the result are recorded instead.
         // Both lists are comma-separated strings that grow only while under 500 characters, so
         // later samples are dropped until handler message 2 clears them.
         if(gpsLocation == null) {
            if(!success) {
               this.offLocFailCount = PrefsStore.getInstance().getInt("OfflineLocationV2Manager_offLocFailCount", 0);
               PrefsStore.getInstance().putInt("OfflineLocationV2Manager_offLocFailCount", this.offLocFailCount + 1);
            } else {
               this.offLocSuccessCount = PrefsStore.getInstance().getInt("OfflineLocationV2Manager_offLocSuccessCount", 0);
               PrefsStore.getInstance().putInt("OfflineLocationV2Manager_offLocSuccessCount", this.offLocSuccessCount + 1);
               long cost = System.currentTimeMillis() - start_time;
               String cysNum = PrefsStore.getInstance().getString("OfflineLocationV2Manager_costs", null);
               if(!TextUtils.isEmpty(cysNum)) {
                  if(cysNum != null && cysNum.length() < 500) {
                     PrefsStore.getInstance().putString("OfflineLocationV2Manager_costs", cysNum + "," + cost);
                  }
               } else {
                  PrefsStore.getInstance().putString("OfflineLocationV2Manager_costs", "" + cost);
               }
            }
         } else if(success && mlc != null) {
            double[] tmpGps4 = Jni.coorEncrypt(gpsLocation.getLongitude(), gpsLocation.getLatitude(), "gps2gcj");
            long distance = (long)this.distance(tmpGps4[1], tmpGps4[0], mlc.getLatitude(), mlc.getLongitude());
            String accs = PrefsStore.getInstance().getString("OfflineLocationV2Manager_accuracys", null);
            if(!TextUtils.isEmpty(accs)) {
               if(accs != null && accs.length() < 500) {
                  PrefsStore.getInstance().putString("OfflineLocationV2Manager_accuracys", accs + "," + distance);
               }
            } else {
               PrefsStore.getInstance().putString("OfflineLocationV2Manager_accuracys", "" + distance);
            }
         }

         lock.unlock();
         return mlc;
      }
   }

   /**
    * Throttled to one accepted call per 3 s. Example: 116.40 and 39.90 become 11640000 and
    * 3990000, giving Wi-Fi grid AP_5820_1995 (divided by 2000) and cell grid CL_0_1455_498
    * (divided by 8000) for a type-0 cell. Each grid's UPAP row is inserted once, then gets fre
    * raised by 1 and t refreshed on every call.
    */
   public void recordLocation(double latitude, double longitude) {
      if(!(latitude < 0.10000000149011612D) && !(longitude < 0.10000000149011612D)) {
         // lastAuthTime is updated before the converted coordinates are checked, so a rejected
         // conversion still starts the 3 s wait.
         if(System.currentTimeMillis() - this.lastAuthTime < 3000L) {
            return;
         }

         this.lastAuthTime = System.currentTimeMillis();
         double[] converted = Jni.coorEncrypt(longitude, latitude, "bd09ll");
         double tmpLng = converted[0];
         double tmpLat = converted[1];
         this.latitude = tmpLat;
         this.longitude = tmpLng;
         if(tmpLng > 0.10000000149011612D && tmpLat > 0.10000000149011612D) {
            lock.lock();
            int lngint = (int)(tmpLng * 100000.0D);
            int gridX = lngint / 2000;
            int latint = (int)(tmpLat * 100000.0D);
            int latv = latint / 2000;
            String table = "AP_" + gridX + "_" + latv;
            String insert = String.format(Locale.US, "INSERT OR IGNORE INTO UPAP VALUES (\"%s\",%d,%d,%d,%d,%d,0);", table, Integer.valueOf(gridX), Integer.valueOf(latv), Integer.valueOf(3), Integer.valueOf(2000), Long.valueOf(System.currentTimeMillis() / 1000L));
            String update1 = String.format(Locale.US, "UPDATE UPAP SET fre=fre+1 WHERE id = \"%s\";", table);
            String update2 = String.format(Locale.US, "UPDATE UPAP SET t=%d WHERE id = \"%s\";", Long.valueOf(System.currentTimeMillis() / 1000L), table);

            try {
               this.database.execSQL(insert);
               this.database.execSQL(update1);
               this.database.execSQL(update2);
            } catch (Exception e) {
            }

            // The cell grid is counted only when a valid current cell exists, using its family as
            // both the key part and ver.
            int celltype = this.getCellType(null);
            if(celltype >= 0) {
               int grid1x = lngint / 8000;
               int grid1y = latint / 8000;
               String grid1 = "CL_" + celltype + "_" + grid1x + "_" + grid1y;
               String insert1 = String.format(Locale.US, "INSERT OR IGNORE INTO UPAP VALUES (\"%s\",%d,%d,%d,%d,%d,0);", grid1, Integer.valueOf(grid1x), Integer.valueOf(grid1y), Integer.valueOf(celltype), Integer.valueOf(8000), Long.valueOf(System.currentTimeMillis() / 1000L));
               String update3 = String.format(Locale.US, "UPDATE UPAP SET fre=fre+1 WHERE id = \"%s\";", grid1);
               String update4 = String.format(Locale.US, "UPDATE UPAP SET t=%d WHERE id = \"%s\";", Long.valueOf(System.currentTimeMillis() / 1000L), grid1);

               try {
                  this.database.execSQL(insert1);
                  this.database.execSQL(update3);
                  this.database.execSQL(update4);
               } catch (Exception e) {
               }
            }

            lock.unlock();
         }
      }
   }

   /**
    * Creates the Handler once, bound to the calling thread's Looper, so the first call must come
    * from a thread that has one. Message 2 is posted with a 20 s delay only when more than
    * interval seconds have passed since the last statistics run. Example: interval 3600 needs over
    * an hour since lastStatTime.
    */
   public void scheduleStatUpload(int interval) {
      if(this.handler == null) {
         this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
               switch(msg.what) {
               case 1:
                  // syncCache runs only when StateManager reports state 0. Otherwise the request
                  // is dropped, not deferred.
                  if(StateManager.getInstance().getState() == 0) {
                     OfflineLocationManager.lock.lock();
                     OfflineLocationManager.this.syncCache();
                     OfflineLocationManager.lock.unlock();
                  }
                  break;
               case 2:
                  OfflineLocationManager.lock.lock();
                  OfflineLocationManager.this.loadSuccessCount = PrefsStore.getInstance().getInt("OfflineLocationV2Manager_loadSuccessCount", 0);
                  OfflineLocationManager.this.loadFailCount = PrefsStore.getInstance().getInt("OfflineLocationV2Manager_loadFailCount", 0);
                  OfflineLocationManager.this.offLocSuccessCount = PrefsStore.getInstance().getInt("OfflineLocationV2Manager_offLocSuccessCount", 0);
                  OfflineLocationManager.this.offLocFailCount = PrefsStore.getInstance().getInt("OfflineLocationV2Manager_offLocFailCount", 0);
                  String costs = PrefsStore.getInstance().getString("OfflineLocationV2Manager_costs", null);
                  String accs = PrefsStore.getInstance().getString("OfflineLocationV2Manager_accuracys", null);
                  // A StatData is built only if any counter is nonzero or a sample list exists.
                  // Stored counters are reset to 0 as they are copied, so each count is reported
                  // once.
                  if(costs != null || accs != null || OfflineLocationManager.this.loadFailCount != 0 || OfflineLocationManager.this.loadSuccessCount != 0 || OfflineLocationManager.this.offLocFailCount != 0 || OfflineLocationManager.this.offLocSuccessCount != 0) {
                     StatData statData = new StatData();
                     if(OfflineLocationManager.this.loadSuccessCount != 0 || OfflineLocationManager.this.loadFailCount != 0) {
                        statData.setLoadFailCnt(OfflineLocationManager.this.loadFailCount);
                        statData.setLoadSuccCnt(OfflineLocationManager.this.loadSuccessCount);
                        PrefsStore.getInstance().putInt("OfflineLocationV2Manager_loadSuccessCount", 0);
                        PrefsStore.getInstance().putInt("OfflineLocationV2Manager_loadFailCount", 0);
                     }

                     if(OfflineLocationManager.this.offLocSuccessCount != 0 || OfflineLocationManager.this.offLocFailCount != 0) {
                        statData.setLocFailCnt(OfflineLocationManager.this.offLocFailCount);
                        statData.setLocSuccCnt(OfflineLocationManager.this.offLocSuccessCount);
                        PrefsStore.getInstance().putInt("OfflineLocationV2Manager_offLocFailCount", 0);
                        PrefsStore.getInstance().putInt("OfflineLocationV2Manager_offLocSuccessCount", 0);
                     }

                     // Samples are sent only when the list holds a comma, meaning at least two
                     // values. A single value stays stored until another is appended. A value that
                     // fails to parse skips the reset, so the whole list is kept.
                     if(costs != null && costs.contains(",")) {
                        try {
                           String[] array = costs.split(",");

                           for(String cost : array) {
                              statData.addCosts(Integer.valueOf(cost));
                           }

                           PrefsStore.getInstance().putString("OfflineLocationV2Manager_costs", "");
                        } catch (Throwable e) {
                        }
                     }

                     if(accs != null && accs.contains(",")) {
                        try {
                           String[] array1 = accs.split(",");

                           for(int i = 0; i < array1.length; ++i) {
                              statData.addAccs(Integer.valueOf(array1[i]));
                           }

                           PrefsStore.getInstance().putString("OfflineLocationV2Manager_accuracys", "");
                        } catch (Throwable e) {
                        }
                     }

                     if(OfflineLocationManager.this.statUploader != null) {
                        OfflineLocationManager.this.statUploader.upload(statData);
                     }
                  }

                  OfflineLocationManager.lock.unlock();
                  // Updated even when nothing was sent, which pushes the next scheduled run a full
                  // interval away.
                  OfflineLocationManager.this.lastStatTime = System.currentTimeMillis();
                  PrefsStore.getInstance().putLong("OfflineLocationV2Manager_lastUpdateStaticTime", System.currentTimeMillis());
                  break;
               default:
                  break;
               }
            }
         };
      }

      if(this.handler != null && System.currentTimeMillis() - this.lastStatTime > (long)(interval * 1000)) {
         this.handler.sendEmptyMessageDelayed(2, 20000L);
      }
   }

   /**
    * Does nothing until scheduleStatUpload has created the handler. Otherwise it queues syncCache
    * on the handler's thread.
    */
   public void requestSync() {
      if(this.handler != null) {
         this.handler.sendEmptyMessage(1);
      }
   }
}
