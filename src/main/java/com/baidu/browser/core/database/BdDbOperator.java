/*
 * Wraps one SQLite file as an SQLiteOpenHelper and runs the work the manager routes to it. Writes
 * arrive as request objects on the manager's write thread and run against a writable handle that
 * is cached on first open. Reads use the helper's readable handle, either on the caller's thread
 * or on a new thread for each async call. Table DDL is built by reflection from column annotations
 * on a model class, and index statements follow it. Creating and upgrading the file are handed to
 * the version manager registered under the same file name, and an exception from that manager
 * aborts the open.
 */
package com.baidu.browser.core.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.baidu.browser.core.database.callback.CountCallback;
import com.baidu.browser.core.database.callback.QueryCallback;
import com.baidu.browser.core.database.annotation.BdDbColumn;
import com.baidu.browser.core.database.annotation.BdTable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

@SuppressLint("NewApi")
public class BdDbOperator extends SQLiteOpenHelper {

    private String mFileName;

    private Context mContext;

    private int mVersionCode = 0;

    /**
     * Cached writable handle, filled by the first successful getWritableDb call and reused after
     * that.
     */
    private SQLiteDatabase writableDatabase = null;

    public BdDbOperator(String fileName, Context context, int versionCode) {
        // The helper opens nothing here; the file is created or upgraded lazily on the first
        // getWritableDatabase or getReadableDatabase call.
        super(context, fileName, null, versionCode);
        // Runs before the fields below are assigned, so an override of enableWal sees them unset.
        enableWal();
        this.mVersionCode = versionCode;
        this.mFileName = fileName;
        this.mContext = context;
    }

    protected void enableWal() {
        // The setter exists only from API 16, so older systems keep SQLite's default rollback
        // journal; WAL lets readers run alongside the writer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setWriteAheadLoggingEnabled(true);
        }
    }

    /**
     * Runs one queued write, called by DbManager's handler on the write thread.
     */
    void runOperation(DbOperation operation) {

        if (operation == null) {
            return;
        }

        try {
            // If the open fails, this yields null and the operation is dropped without notice.
            SQLiteDatabase db = getWritableDb();
            if (db == null) {
                return;
            }

            // Only the four write request types are dispatched; any other DbOperation, such as a
            // select, falls through and does nothing.
            if (operation instanceof DeleteRequest) {
                ((DeleteRequest)operation).executeOn(db);
            } else if (operation instanceof InsertRequest) {
                ((InsertRequest)operation).executeOn(db);
            } else if (operation instanceof UpdateRequest) {
                ((UpdateRequest)operation).executeOn(db);
            } else if (operation instanceof ReplaceRequest) {
                ((ReplaceRequest)operation).executeOn(db);
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so whoever posted the operation never learns of a
            // failure.
            Log.d("BdDbOperator", "::open Exception:" + e);
        }


    }

    /**
     * Synchronized so that threads share one handle and never create two. If opening throws (any
     * Exception or Error), the cache stays null, null is returned and the next call tries again.
     */
    synchronized SQLiteDatabase getWritableDb() {
        try{
            if (writableDatabase == null) {
                writableDatabase = getWritableDatabase();
            }
        }catch (Exception | Error e){
            e.printStackTrace();
        }

        return writableDatabase;
    }

    /**
     * A handle passed in, such as the one given to onCreate, is used as is; inside onCreate or
     * onUpgrade that handle must be passed, since reopening the helper from there fails. With
     * null, the cached writable handle is used.
     */
    void createTable(Class<? extends BdDbDataModel> clazz, SQLiteDatabase db) {
        try {
            StringBuilder sql = new StringBuilder();
            Vector<Pair<String, String>> indexes = new Vector<Pair<String, String>>();
            Vector<String> groupPrimaryKey = new Vector<String>();
            HashMap<String, Vector<String>> indexGroups = new HashMap<String, Vector<String>>();
            String primaryKeyGroupName = null;

            BdTable table = DbManager.getInstance().getTable(clazz);
            if (table == null || TextUtils.isEmpty(table.name())) {
                return;
            }

            sql.append("CREATE TABLE IF NOT EXISTS ");
            sql.append(table.name());
            sql.append(" (");

            // Only fields declared on this class are read, so inherited fields get no column.
            Field[] fields = clazz.getDeclaredFields();

            if (fields != null) {
                for (int i = 0; i < fields.length; i++) {
                    BdDbColumn column = fields[i].getAnnotation(BdDbColumn.class);
                    // Each qualifying column emits "name TYPE [PRIMARY KEY [AUTOINCREMENT]] [NOT
                    // NULL] [UNIQUE] [DEFAULT x] , ". For example, an INTEGER primary key with
                    // autoIncrement named id gives "id INTEGER PRIMARY KEY AUTOINCREMENT , ".
                    if (column != null && !TextUtils.isEmpty(column.name()) && column.type() != null) {
                        String type = toSqlType(column.type());
                        sql.append(column.name());
                        sql.append(" ");
                        sql.append(type);
                        sql.append(" ");
                        if (column.primaryKey()) {
                            sql.append("PRIMARY KEY ");

                            if (column.autoIncrement()) {
                                sql.append("AUTOINCREMENT ");
                            }
                        }

                        if (column.notNull()) {
                            sql.append("NOT NULL ");
                        }

                        if (column.unique()) {
                            sql.append("UNIQUE ");
                        }

                        if (column.hasDefault()) {
                            // defaultText is inserted verbatim, so a text default must carry its
                            // own SQL quotes. SHORT and BLOB columns get no default even when
                            // hasDefault is set.
                            if (type.equals("TEXT")) {
                                if (column.defaultText() != null) {
                                    sql.append("DEFAULT ");
                                    sql.append(column.defaultText());
                                    sql.append(" ");
                                }
                            } else if (type.equals("INTEGER") || type.equals("LONG") || type.equals("FLOAT")) {
                                sql.append("DEFAULT ");
                                sql.append(column.defaultValue());
                                sql.append(" ");
                            }

                        }

                        sql.append(", ");

                        if (column.index() && !TextUtils.isEmpty(column.indexName())) {
                            indexes.add(new Pair<String, String>(column.name(), column.indexName()));
                        }

                        // A column may join several named composite indexes, and it is appended to
                        // each group in the order fields are visited.
                        if (column.indexGroups() != null) {
                            for (int j = 0; j < column.indexGroups().length; j++) {
                                Vector<String> group = indexGroups.get(column.indexGroups()[j]);
                                if (group != null) {
                                    group.add(column.name());
                                } else {
                                    group = new Vector<String>();
                                    group.add(column.name());
                                    indexGroups.put(column.indexGroups()[j], group);
                                }
                            }
                        }

                        // Every column that names a group joins one composite key, and the
                        // constraint takes the group name of the last such column.
                        if (column.primaryKeyGroup() != null && !column.primaryKeyGroup().equals("")) {
                            groupPrimaryKey.add(column.name());
                            primaryKeyGroupName = column.primaryKeyGroup();
                        }
                    }
                }
                // Removes only the comma of the last column's trailing ", ", leaving its space:
                // "... INTEGER , " becomes "... INTEGER  ".
                sql.delete(sql.length() - 2, sql.length() - 1);

                // For example, uniqueGroup {"a", "b"} adds ", UNIQUE (a, b)".
                if (table.uniqueGroup() != null && table.uniqueGroup().length > 0) {
                    String[] groups = table.uniqueGroup();

                    sql.append(", UNIQUE (");
                    for (int i = 0; i < groups.length; i++) {
                        sql.append(groups[i]);
                        if (i < groups.length - 1) {
                            sql.append(", ");
                        }
                    }
                    sql.append(")");
                }

                // For example, columns x and y in group pk add ", CONSTRAINT pk PRIMARY KEY (x,
                // y)".
                if (primaryKeyGroupName != null && !primaryKeyGroupName.equals("") && groupPrimaryKey.size() > 0) {
                    sql.append(", CONSTRAINT ");
                    sql.append(primaryKeyGroupName);
                    sql.append(" PRIMARY KEY (");

                    for (int i = 0; i < groupPrimaryKey.size(); i++) {
                        sql.append(groupPrimaryKey.get(i));

                        if (i < groupPrimaryKey.size() - 1) {
                            sql.append(", ");
                        }
                    }
                    sql.append(")");

                }

                sql.append(");");
            }

            Log.d("jdoeDbExcute: ", sql.toString());

            if(db == null){
                db = getWritableDb();
            }

            if(db == null){
                return;
            }

            // Indexes are created only after this succeeds; if it throws, the outer catch skips
            // them.
            db.execSQL(sql.toString());

            createIndexes(indexes, table.name(), db);

            createIndexGroups(indexGroups, table.name(), db);

        } catch (Exception e) {
            // Failure is only logged, so the caller can't tell whether the table exists.
            Log.d("BdDbOperator", "::creatTable:" + e);
        }
    }

    /**
     * Each index has its own try, so one failing statement doesn't stop the rest. For example, the
     * pair (url, idx_url) gives "CREATE INDEX IF NOT EXISTS idx_url ON t (url);".
     */
    private void createIndexes(Vector<Pair<String, String>> indexes, String tableName, SQLiteDatabase db) {
        for (Pair<String, String> index : indexes) {
            String sql = "CREATE INDEX IF NOT EXISTS " + index.second + " ON " + tableName + " (" + index.first + ");";
            try {

                Log.d("jdoeDbExcute: ", sql);

                db.execSQL(sql);
            } catch (Exception e) {
                Log.d("BdDbOperator", "::creatIndex:" + e);
            }

        }
    }

    /**
     * The group key becomes the index name, and HashMap iteration creates the groups in no fixed
     * order.
     */
    private void createIndexGroups(HashMap<String, Vector<String>> indexGroups, String tableName, SQLiteDatabase db) {
        for (String key : indexGroups.keySet()) {
            Vector<String> group = indexGroups.get(key);
            if (key != null && group != null) {

                StringBuilder sql = new StringBuilder();
                sql.append("CREATE INDEX IF NOT EXISTS ");
                sql.append(key);
                sql.append(" ON ");
                sql.append(tableName);
                sql.append(" (");

                for (int i = 0; i < group.size(); i++) {
                    sql.append(group.elementAt(i));
                    if (i < group.size() - 1) {
                        sql.append(", ");
                    }
                }

                sql.append(");");

                try {
                    Log.d("jdoeDbExcute: ", sql.toString());

                    db.execSQL(sql.toString());
                } catch (Exception e) {
                    Log.d("BdDbOperator", "::creatIndexGroups:" + e);
                }

            }
        }
    }

    /**
     * SQLite derives column affinity from these names: INTEGER gets integer, FLOAT real, TEXT text
     * and BLOB none, while LONG and SHORT contain no known keyword and get numeric affinity.
     */
    private String toSqlType(BdDbColumn.TYPE type) {
        switch (type) {
            case TEXT:
                return "TEXT";
            case INTEGER:
                return "INTEGER";
            case LONG:
                return "LONG";
            case SHORT:
                return "SHORT";
            case FLOAT:
                return "FLOAT";
            case BLOB:
                return "BLOB";
        }

        // Reached only when no case matches; the column is then declared TEXT.
        return "TEXT";
    }

    <T extends BdDbDataModel> List<T> query(SelectRequest request) {
        try {
            // The readable handle opens the file, creating or upgrading it if needed; any failure
            // returns null.
            SQLiteDatabase db = getReadableDatabase();

            return request.queryOnDb(db);
        } catch (Exception e) {
            Log.d("database", " open exception: error: " + e);
            return null;
        }
    }

    long count(SelectRequest request) {
        try {
            SQLiteDatabase db = getReadableDatabase();

            // -1 marks a failed open or count.
            return request.countOnDb(db);
        } catch (Exception e) {
            Log.d("database", " open exception: error: " + e);
            return -1;
        }
    }

    void queryAsync(final QueryCallback callback, final SelectRequest request) {

        // Each call starts a new thread and returns at once. If the open fails, the error is only
        // logged and the callback is not called from here.
        new Thread(new Runnable() {
            public void run() {
                try {
                    SQLiteDatabase db = getReadableDatabase();

                    request.asyncQueryOnDb(db, callback);

                } catch (Exception e) {
                    Log.d("database", " open exception: error: " + e);
                }
            }
        }).start();
    }

    void queryAsync(final CountCallback callback, final SelectRequest request) {

        new Thread(new Runnable() {
            public void run() {
                try {
                    SQLiteDatabase db = getReadableDatabase();

                    request.countAsyncOnDb(db, callback);

                } catch (Exception e) {
                    Log.d("database", " open exception: error: " + e);
                }
            }
        }).start();
    }

    /**
     * Refusing a downgrade makes the open throw, so getWritableDb returns null and reads return
     * their error values.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new SQLiteException("Can't downgrade database from version " + oldVersion + " to " + newVersion);
    }

    /**
     * Migration is delegated to the manager registered under this file name. Its exception is
     * rethrown, so the open fails and the new version is not recorded if migration failed.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Without a registered manager, the upgrade does nothing and the helper still records the
        // new version.
        DbVersionInfo info = DbManager.getInstance().getVersionManager(mFileName);
        if (info != null) {
            try {
                info.versionManager.onUpgrade(oldVersion, newVersion, db, mFileName);
            } catch (Exception e) {
                Log.d("database", " open exception: error: " + e);
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Uses the version code from the version map entry, and creates nothing when no entry
        // exists. Rethrowing makes the open fail, so the file is not marked as created.
        DbVersionInfo info = DbManager.getInstance().getVersionManager(mFileName);
        if (info != null) {
            try {
                info.versionManager.onCreate(info.mVersionCode, db, mFileName);
            } catch (Exception e) {
                Log.d("database", " open exception: error: " + e);
                throw new RuntimeException(e);
            }
        }
    }
}
