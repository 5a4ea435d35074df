/*
 * Keeps a list of string keys in the table Fvorite_Order of a database handle supplied by the
 * caller. You can add one key or many, delete a key or all keys, rename a key, check whether a key
 * is present, and read every key back. Each write opens its own transaction and commits it only if
 * no exception is thrown first; errors come back as false or null and are not thrown. Keys are
 * inserted in list order and read back in the order the cursor returns rows, with repeated keys
 * dropped. An empty table reads back as null, not as an empty list.
 */
package com.baidu.navi.favorite.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.carlife.core.Logger;

import java.util.ArrayList;
import java.util.List;

public class FavoriteOrderDao {

    public static final String TAG = "FavoriteOrderDao";

    /**
     * The caller passes this handle in and it is never replaced. If it is null, the writers and
     * isExist return false and getAllKey returns null.
     */
    private SQLiteDatabase mDatabase;

    public FavoriteOrderDao(SQLiteDatabase database) {
        mDatabase = database;
    }

    /**
     * Returns what addToDB reports. If an exception escapes before setTransactionSuccessful,
     * endTransaction rolls the insert back. A throw from endTransaction itself makes the method
     * return false.
     */
    public boolean add(String data) {
        if (mDatabase == null) {
            return false;
        }
        boolean isSuccess = false;
        try {
            mDatabase.beginTransaction();
            isSuccess = addToDB(data);
            mDatabase.setTransactionSuccessful();
        } catch (Exception ex) {
            // db error
            return isSuccess;
        } finally {
            try {
                mDatabase.endTransaction();
            } catch (Exception ex) {
                return false;
            }
        }
        return isSuccess;
    }

    /**
     * Inserts the items front to back in one transaction. A false from addToDB for one item does
     * not stop the loop or change the result, so the method returns true once the transaction
     * commits. An empty list commits nothing and still returns true.
     */
    public boolean addAll(ArrayList<String> datas) {
        if (datas == null) {
            return false;
        }
        if (mDatabase == null) {
            return false;
        }
        boolean isSuccess = false;
        try {
            mDatabase.beginTransaction();
            for(String data:datas){
                addToDB(data);
            }
            mDatabase.setTransactionSuccessful();
            isSuccess = true;
        } catch (Exception ex) {
            // db error
            return isSuccess;
        } finally {
            try {
                mDatabase.endTransaction();
            } catch (Exception ex) {
                return false;
            }
        }
        return isSuccess;
    }


    /**
     * Only an exception counts as failure here. The row id that insert returns is ignored, so a
     * rejected row still yields true.
     */
    private boolean addToDB(String data) {
        try {
            ContentValues fVolues = new ContentValues();
            fVolues.put("key", data);
            mDatabase.insert("Fvorite_Order", null, fVolues);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public boolean remove(String data) {
        if (mDatabase == null) {
            return false;
        }
        int count = 0;
        boolean isSuccess = false;
        try {
            mDatabase.beginTransaction();
            String whereClause = "key=?";
            // Concatenating with an empty string turns null into the text "null", so remove(null)
            // deletes the rows whose key is that text. True needs at least one deleted row.
            String[] selectionArgs = { data + "" };
            count = mDatabase.delete("Fvorite_Order", whereClause, selectionArgs);
            isSuccess = count > 0 ? true : false;
            mDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            return isSuccess;
        } finally {
            try {
                mDatabase.endTransaction();
            } catch (Exception ex) {
                return false;
            }
        }
        return isSuccess;
    }


    /**
     * Returns true once the delete commits, including when the table was already empty.
     */
    public boolean removeAll() {
        if (mDatabase == null) {
            return false;
        }
        boolean isSuccess = false;
        try {
            mDatabase.beginTransaction();
            mDatabase.delete("Fvorite_Order", null, null);
            mDatabase.setTransactionSuccessful();
            isSuccess = true;
        } catch (Exception ex) {
            // db error
            return isSuccess;
        } finally {
            try {
                mDatabase.endTransaction();
            } catch (Exception ex) {
                return false;
            }
        }
        return isSuccess;
    }

    public List<String> getAllKey() {
        if (mDatabase == null) {
            return null;
        }
        Cursor cursor = null;
        // Stays null unless the query returns at least one row. So an empty table, a null cursor,
        // a failed query or a null database all give null. An exception in the middle of the read
        // returns the rows gathered so far.
        List<String> lists = null;
        try {
            cursor = mDatabase.rawQuery("SELECT key FROM Fvorite_Order", null);
            Logger.log(TAG,"getAllKey: SELECT key FROM Fvorite_Order");
            if (cursor == null) {
                Logger.log(TAG,"cursor ==null ");
            }
            if (cursor != null && cursor.getCount() > 0) {
                Logger.log(TAG,"cursor.getCount()= " + cursor.getCount());
                lists = new ArrayList<>();
                while (cursor.moveToNext()) {
                    String key = cursor.getString(cursor
                            .getColumnIndex("key"));
                    // The first occurrence of a key keeps its place, so rows a, b, a give [a, b].
                    // Each check scans the whole list.
                    if (!lists.contains(key)) {
                        lists.add(key);
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(TAG,"getAllKey DB Exception");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lists;
    }

    public boolean updateKey(String originKey, String key) {
        if (mDatabase == null) {
            return false;
        }
        // Only an exception makes this false, so a rename that matches no row still returns true.
        // A null originKey is matched as the text "null".
        boolean isSuccess = true;
        try {
            mDatabase.beginTransaction();
            ContentValues fVolues = new ContentValues();
            fVolues.put("key", key);
            String whereClause = "key=?";
            String[] selectionArgs = { String.valueOf(originKey)};
            mDatabase.update("Fvorite_Order", fVolues, whereClause,selectionArgs);
            mDatabase.setTransactionSuccessful();
        } catch (Exception ex) {
            // db error
            return false;
        } finally {
            try {
                mDatabase.endTransaction();
            } catch (Exception ex) {
                // db error
                return false;
            }
        }
        return isSuccess;
    }

    public boolean isExist(String key) {
        if (mDatabase == null) {
            return false;
        }
        String sql = "SELECT key FROM Fvorite_Order WHERE key=?";
        Logger.log(TAG,"isExist: " + sql);
        Cursor cursor = null;
        try	{
            // Returning from inside the try still runs the finally block, so the cursor is closed
            // on every path. A query error is logged and reported as false.
            cursor = mDatabase.rawQuery(sql, new String[] { String.valueOf(key) });
            if (cursor != null){
                int count = cursor.getCount();
                if (count > 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.log(TAG,"isExist DB Exception");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }
}
