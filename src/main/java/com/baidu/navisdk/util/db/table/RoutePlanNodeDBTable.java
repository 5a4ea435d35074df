package com.baidu.navisdk.util.db.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.navisdk.util.db.object.RoutePlanNodeDBObject;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.JNIInitializer;

import java.util.ArrayList;
import java.util.List;

/**
 * The route node table (routeplan_node in navi_nodes.db): one row per stored node, routeplan_id its
 * row id, arg1 the list it belongs to. Without the app's context nothing is read or written.
 */
public class RoutePlanNodeDBTable {
    private static final String TABLE = "routeplan_node";
    private static Helper sHelper;

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "navi_nodes.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (routeplan_id INTEGER PRIMARY KEY AUTOINCREMENT, arg1 INTEGER,"
                    + " name TEXT, description TEXT, uid TEXT, longitude INTEGER, latitude INTEGER,"
                    + " node_from INTEGER, node_type INTEGER, district_id INTEGER, city_name TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static synchronized SQLiteDatabase db() {
        if (sHelper == null) {
            Context context = JNIInitializer.getCachedContext();
            if (context == null) {
                return null;
            }
            sHelper = new Helper(context.getApplicationContext());
        }
        return sHelper.getWritableDatabase();
    }

    public void beginTransaction() {
        SQLiteDatabase db = db();
        if (db != null) {
            db.beginTransaction();
        }
    }

    public void endTransaction() {
        SQLiteDatabase db = db();
        if (db != null && db.inTransaction()) {
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    /** Stores the node and gives it its new row id. */
    public void insert(RoutePlanNodeDBObject obj) {
        SQLiteDatabase db = db();
        if (db == null || obj == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("arg1", obj.getArg1());
        values.put("name", obj.mName);
        values.put("description", obj.mDescription);
        values.put("uid", obj.mUID);
        values.put("longitude", obj.getLongitudeE6());
        values.put("latitude", obj.getLatitudeE6());
        values.put("node_from", obj.mFrom);
        values.put("node_type", obj.mNodeType);
        values.put("district_id", obj.mDistrictID);
        values.put("city_name", obj.mCityName);
        obj.setId((int) db.insert(TABLE, null, values));
    }

    public void delete(int id) {
        delete("routeplan_id=?", new String[] {String.valueOf(id)});
    }

    public void delete(String where, String[] args) {
        SQLiteDatabase db = db();
        if (db != null) {
            db.delete(TABLE, where, args);
        }
    }

    /** The rows matching where, ordered by a column, "ASC" or "DESC"; null without a database. */
    public List<RoutePlanNodeDBObject> queryMulti(String where, String[] args, String orderColumn, String order) {
        SQLiteDatabase db = db();
        if (db == null) {
            return null;
        }
        List<RoutePlanNodeDBObject> result = new ArrayList<>();
        try (Cursor c = db.query(TABLE, null, where, args, null, null, orderColumn + " " + order)) {
            while (c.moveToNext()) {
                RoutePlanNodeDBObject obj = new RoutePlanNodeDBObject();
                obj.setId(c.getInt(c.getColumnIndexOrThrow("routeplan_id")));
                obj.setArg1(c.getInt(c.getColumnIndexOrThrow("arg1")));
                obj.mName = c.getString(c.getColumnIndexOrThrow("name"));
                obj.mDescription = c.getString(c.getColumnIndexOrThrow("description"));
                obj.mUID = c.getString(c.getColumnIndexOrThrow("uid"));
                obj.mGeoPoint = new GeoPoint(c.getInt(c.getColumnIndexOrThrow("longitude")),
                        c.getInt(c.getColumnIndexOrThrow("latitude")));
                obj.mFrom = c.getInt(c.getColumnIndexOrThrow("node_from"));
                obj.mNodeType = c.getInt(c.getColumnIndexOrThrow("node_type"));
                obj.mDistrictID = c.getInt(c.getColumnIndexOrThrow("district_id"));
                obj.mCityName = c.getString(c.getColumnIndexOrThrow("city_name"));
                result.add(obj);
            }
        }
        return result;
    }
}
