/*
 * Caches binary data per grid cell in two tables of the shared VdrDatabase file, chosen by the
 * isVdr flag. Each row is keyed by the grid key with its size and stores the save time and grid
 * size, which lets deleteExpired remove stale rows. Blobs for the non-vdr table pass through
 * BlobCodec on save and load; vdr blobs are stored raw. When the database could not be opened,
 * every method does nothing and loadGrid returns null.
 */
package com.baidu.location.indoor.mapversion.vdr;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.location.util.BlobCodec;

import java.util.Locale;

public class VdrGridCache {
   private static VdrGridCache instance;
   private static Object lock = new Object();
   /**
    * Field initializers run before the constructor body, so the tables are created on this handle.
    * If it is null here, it stays null for the whole life of the singleton.
    */
   private final SQLiteDatabase database = VdrDatabase.getInstance().getDatabase();

   private VdrGridCache() {
      if(this.database != null && this.database.isOpen()) {
         try {
            // IF NOT EXISTS keeps existing rows when the tables are already there.
            this.database.execSQL("CREATE TABLE IF NOT EXISTS vdrRD(grid VARCHAR(100) PRIMARY KEY, timestamp LONG, data BLOB, length LONG)");
            this.database.execSQL("CREATE TABLE IF NOT EXISTS pdrRD(grid VARCHAR(100) PRIMARY KEY, timestamp LONG, data BLOB, length LONG)");
         } catch (Exception e) {
         }
      }

   }

   public static VdrGridCache getInstance() {
      synchronized(lock) {
         if(instance == null) {
            instance = new VdrGridCache();
         }

         return instance;
      }
   }

   /**
    * Uses insert, not replace. Because grid is the primary key, saving an existing key fails
    * inside SQLiteDatabase.insert, which returns -1 without throwing. The first row for a key
    * therefore stays until deleteExpired removes it.
    */
   public void saveGrid(GridInfo info, byte[] data, boolean isVdr) {
      if(this.database != null) {
         ContentValues values = new ContentValues();
         values.put("timestamp", Long.valueOf(System.currentTimeMillis()));
         // pdr data is stored encoded, vdr data as is
         if(!isVdr) {
            data = BlobCodec.encode(data);
         }

         values.put("data", data);
         // The grid size is stored so that rows written under a different configured size can be
         // purged later.
         values.put("length", Integer.valueOf(info.getGridSize()));
         values.put("grid", info.getKeyWithSize());
         if(isVdr) {
            this.database.insert("vdrRD", null, values);
         } else {
            this.database.insert("pdrRD", null, values);
         }
      }

   }

   /**
    * Returns null when the database is missing, no row matches, or any error occurs. The cursor is
    * closed in finally on every path.
    */
   public byte[] loadGrid(GridInfo info, boolean isVdr) {
      byte[] result = null;
      if(this.database != null) {
         Cursor cursor = null;

         try {
            String[] args = new String[]{info.getKeyWithSize()};
            if(isVdr) {
               cursor = this.database.rawQuery("SELECT * FROM vdrRD WHERE grid = ?;", args);
            } else {
               cursor = this.database.rawQuery("SELECT * FROM pdrRD WHERE grid = ?;", args);
            }

            if(cursor != null && cursor.moveToFirst()) {
               byte[] blob = cursor.getBlob(cursor.getColumnIndex("data"));
               if(isVdr) {
                  result = blob;
               } else {
                  result = BlobCodec.decode(blob);
               }
            }
         } catch (Throwable e) {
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

      return result;
   }

   public void deleteExpired() {
      if(this.database != null) {
         // drop rows of another grid size or older than 30 days
         try {
            // 2592000000 ms is 30 × 24 × 3600 × 1000. A row saved at time t is deleted once t +
            // 2592000000 < now. With a single value, NOT IN acts as "not equal".
            String sql = String.format(Locale.US, "DELETE FROM vdrRD WHERE length NOT IN (%d) OR timestamp+%d < %d;", new Object[]{Integer.valueOf(LocationConfig.getInstance().gridSize), Long.valueOf(2592000000L), Long.valueOf(System.currentTimeMillis())});
            this.database.execSQL(sql);
         } catch (Throwable e) {
         }

         // Runs in its own try block, so a failure on the first table does not skip this one.
         try {
            String sql = String.format(Locale.US, "DELETE FROM pdrRD WHERE length NOT IN (%d) OR timestamp+%d < %d;", new Object[]{Integer.valueOf(LocationConfig.getInstance().gridSize), Long.valueOf(2592000000L), Long.valueOf(System.currentTimeMillis())});
            this.database.execSQL(sql);
         } catch (Throwable e) {
         }
      }

   }
}
