/*
 * Caches grid byte data as blobs in the vdrRD table of VdrManager's database, keyed by
 * GridInfo.getFullKey() and stamped with the save time and grid size. saveGrid stores a row,
 * loadGrid reads one back by key, and deleteStaleGrids removes rows whose length differs from
 * VdrConfigManager's vgLimit or that have grown too old.
 */
package com.baidu.location.indoor.mapversion.vdr;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Locale;

public class VdrGridStore {
   private static Object lock = new Object();
   private static VdrGridStore instance;
   private final SQLiteDatabase database = VdrManager.getInstance().getDatabase();

   private VdrGridStore() {
      if(this.database != null && this.database.isOpen()) {
         try {
            this.database.execSQL("CREATE TABLE IF NOT EXISTS vdrRD(grid VARCHAR(100) PRIMARY KEY, timestamp LONG, data BLOB, length LONG)");
         } catch (Exception e) {
            ;
         }
      }

   }

   public static VdrGridStore getInstance() {
      synchronized(lock) {
         if(instance == null) {
            instance = new VdrGridStore();
         }

         return instance;
      }
   }

   /**
    * SQLiteDatabase.insert reports a duplicate grid key by returning -1 rather than replacing the
    * row, so the first row saved for a key stays until deleteStaleGrids removes it.
    */
   public void saveGrid(GridInfo gridInfo, byte[] data) {
      if(this.database != null) {
         ContentValues values = new ContentValues();
         values.put("timestamp", Long.valueOf(System.currentTimeMillis()));
         values.put("data", data);
         values.put("length", Integer.valueOf(gridInfo.getGridSize()));
         String key = gridInfo.getFullKey();
         values.put("grid", key);
         this.database.insert("vdrRD", (String)null, values);
      }
   }

   /**
    * Returns null when the database is missing, no row matches the key, or the query fails.
    */
   public byte[] loadGrid(GridInfo gridInfo) {
      byte[] data = null;
      Cursor cursor = null;
      if(this.database != null) {
         try {
            String key = gridInfo.getFullKey();
            cursor = this.database.rawQuery("SELECT * FROM vdrRD WHERE grid = ?;", new String[]{key});
            if(cursor != null && cursor.moveToFirst()) {
               int column = cursor.getColumnIndex("data");
               data = cursor.getBlob(column);
            }
         } catch (Throwable e) {
            ;
         }

         if(cursor != null) {
            try {
               cursor.close();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }

      return data;
   }

   public void deleteStaleGrids() {
      if(this.database != null) {
         try {
            // drops grids of another length and those older than 30 days
            String sql = String.format(Locale.US, "DELETE FROM vdrRD WHERE length NOT IN (%d) OR timestamp+%d < %d;", new Object[]{Integer.valueOf(VdrConfigManager.getInstance().vgLimit), Long.valueOf(2592000000L), Long.valueOf(System.currentTimeMillis())});
            this.database.execSQL(sql);
         } catch (Throwable e) {
            ;
         }
      }

   }
}
