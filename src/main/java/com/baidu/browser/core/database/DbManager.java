/*
 * Process-wide registry that maps model classes to SQLite files and gives each file one
 * BdDbOperator. A class's table annotation names its file, and operators are created lazily and
 * cached both by file name and by class. Each operator's version comes from an XML version map
 * read once at construction, or is 1 when the file has no entry. Writes and DbTask work are queued
 * to one handler thread, so they run one at a time in posting order across all files, while reads
 * go straight to the operator. onDestroy closes everything and drops the instance, and the next
 * getInstance builds a fresh one.
 */
package com.baidu.browser.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.browser.core.BdCore;
import com.baidu.browser.core.database.callback.CountCallback;
import com.baidu.browser.core.database.callback.QueryCallback;
import com.baidu.browser.core.database.annotation.BdTable;
import com.baidu.browser.core.util.BdFileUtils;
import com.baidu.browser.core.util.BdLog;

import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class DbManager {

    /**
     * Version map entries keyed by file name; null until the first entry registers.
     */
    private HashMap<String, DbVersionInfo> versionManagers;
    private HashMap<String, BdDbOperator> operatorsByName;
    private HashMap<Class<? extends BdDbDataModel>, BdTable> tableAnnotations;
    private HashMap<Class<? extends BdDbDataModel>, String> tableNames;
    private HashMap<Class<? extends BdDbDataModel>, BdDbOperator> operatorsByClass;

    private Context mContext;

    private HandlerThread writeThread;
    private Handler writeHandler;

    private static DbManager instance;

    /**
     * Takes its context from BdCore, which must be set up before first use.
     */
    private DbManager() {
        init(BdCore.getInstance().getContext());
    }

    public static synchronized DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager();
        }

        return instance;
    }

    private void init(Context context) {
        mContext = context;

        try {
            // The write thread starts before the version map loads. If this fails, writeHandler
            // stays null and postOperation drops writes.
            writeThread = new HandlerThread("Db writing thread");
            writeThread.start();
            writeHandler = new DbHandler(writeThread.getLooper());

        } catch (Exception e) {
            Log.d("BdDbOperator", "::BdDbOperator:" + e);
        }

        loadVersionMap(context);
    }

    /**
     * Operators are closed, caches cleared and the write thread quit, which discards queued
     * messages, so writes or tasks not yet run are lost.
     */
    public static void onDestroy() {
        if (instance != null) {
            if (instance.operatorsByName != null) {
                try {
                    Collection<BdDbOperator> operators = instance.operatorsByName.values();

                    for (BdDbOperator o : operators) {
                        try {
                            o.close();
                        } catch(Exception e){
                            e.printStackTrace();
                        }
                    }

                    instance.operatorsByName.clear();
                } catch(Exception e){
                    e.printStackTrace();
                } finally {
                    instance.operatorsByName = null;
                }
            }

            if (instance.versionManagers != null) {
                instance.versionManagers.clear();
                instance.versionManagers = null;
            }

            if (instance.tableAnnotations != null) {
                instance.tableAnnotations.clear();
                instance.tableAnnotations = null;
            }

            if (instance.tableNames != null) {
                instance.tableNames.clear();
                instance.tableNames = null;
            }

            if (instance.operatorsByClass != null) {
                Collection<BdDbOperator> operators = instance.operatorsByClass.values();

                for (BdDbOperator o : operators) {
                    try {
                        o.close();
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }

                instance.operatorsByClass.clear();
                instance.operatorsByClass = null;
            }

            instance.mContext = null;

            instance.writeHandler = null;
            if (instance.writeThread != null) {
                instance.writeThread.quit();
                instance.writeThread = null;
            }

            instance = null;
        }
    }

    /**
     * A class without the annotation stores null, so it is looked up again on every call.
     */
    synchronized BdTable getTable(Class<? extends BdDbDataModel> clazz) {
        if (tableAnnotations == null) {
            tableAnnotations = new HashMap<Class<? extends BdDbDataModel>, BdTable>();
        }

        BdTable bdTable = tableAnnotations.get(clazz);
        if (bdTable == null) {
            bdTable = clazz.getAnnotation(BdTable.class);
            tableAnnotations.put(clazz, bdTable);
        }
        return bdTable;
    }

    /**
     * A cached name that is empty or missing is read again from the annotation.
     */
    synchronized String getTableName(Class<? extends BdDbDataModel> clazz) {
        if (tableNames == null) {
            tableNames = new HashMap<Class<? extends BdDbDataModel>, String>();
        }

        String tableName = tableNames.get(clazz);
        if (TextUtils.isEmpty(tableName)) {
            BdTable annotation = clazz.getAnnotation(BdTable.class);
            if (annotation != null) {
                tableName = annotation.name();
            }

            try {
                tableNames.put(clazz, tableName);
            } catch(Exception e){
                e.printStackTrace();
            }
        }
        return tableName;
    }

    public void createTable(Class<? extends BdDbDataModel> clazz, SQLiteDatabase db) {
        BdDbOperator operator = getOperator(clazz);
        if (operator != null) {
            operator.createTable(clazz, db);
        }
    }

    /**
     * Only creates and caches the operator; the file is opened, and created if new, on the first
     * read or write.
     */
    public void prepareTable(Class<? extends BdDbDataModel> cls) {
        getOperator(cls);
    }

    <T extends BdDbDataModel> List<T> query(SelectRequest request, Class<? extends BdDbDataModel> cls) {
        // null when the class has no table annotation or file name.
        BdDbOperator operator = getOperator(cls);
        if (operator != null) {
            return operator.query(request);
        }
        return null;
    }

    long count(SelectRequest request, Class<? extends BdDbDataModel> cls) {
        BdDbOperator operator = getOperator(cls);
        if (operator != null) {
            return operator.count(request);
        }
        return -1;
    }

    void queryAsync(final CountCallback callback, final Class<? extends BdDbDataModel> cls, final SelectRequest request) {
        BdDbOperator operator = getOperator(cls);
        if (operator != null) {
            operator.queryAsync(callback, request);
        }
    }

    void queryAsync(final QueryCallback callback, final Class<? extends BdDbDataModel> cls, final SelectRequest request) {
        BdDbOperator operator = getOperator(cls);
        if (operator != null) {
            operator.queryAsync(callback, request);
        }
    }

    /**
     * Selects are dropped. Other operations are paired with their operator and queued, and they
     * run later with no result returned. Nothing is queued when the class maps to no file.
     */
    void postOperation(final DbOperation request, Class<? extends BdDbDataModel> cls) {
        BdDbOperator operator = getOperator(cls);

        if (operator != null && !(request instanceof SelectRequest) && writeHandler != null) {
            Message msg = writeHandler.obtainMessage();
            msg.what = DbHandler.WHAT_OPERATION;
            PendingOperation pendingOp = new PendingOperation();
            pendingOp.operation = request;
            pendingOp.operator = operator;
            msg.obj = pendingOp;
            msg.sendToTarget();
        }
    }

    /**
     * One operator per file name; its version is fixed when the operator is first made.
     */
    private synchronized BdDbOperator getOperatorByName(String dbname) {
        if (operatorsByName == null) {
            operatorsByName = new HashMap<String, BdDbOperator>();
        }

        if (TextUtils.isEmpty(dbname)) {
            return null;
        }

        BdDbOperator operator = operatorsByName.get(dbname);
        if (operator == null) {
            operator = new BdDbOperator(dbname, mContext, getVersion(dbname));

            operatorsByName.put(dbname, operator);
        }

        return operator;
    }

    /**
     * Classes with the same storeddb share one operator and one file.
     */
    synchronized BdDbOperator getOperator(Class<? extends BdDbDataModel> clazz) {
        if (operatorsByClass == null)
        {
            operatorsByClass = new HashMap<Class<? extends BdDbDataModel>, BdDbOperator>();
        }

        BdDbOperator operator = operatorsByClass.get(clazz);
        if (operator == null) {
            BdTable table = clazz.getAnnotation(BdTable.class);
            if (table == null) {
                return null;
            }

            String dbname = table.storeddb();
            if (TextUtils.isEmpty(dbname)) {
                return null;
            }

            operator = getOperatorByName(dbname);
            if (operator != null) {
                operatorsByClass.put(clazz, operator);
            } else {
                operator = new BdDbOperator(dbname, mContext, getVersion(dbname));

                operatorsByClass.put(clazz, operator);
                operatorsByName.put(dbname, operator);
            }
        }

        return operator;
    }

    /**
     * Reads item elements with name (the file), class_name and version attributes. Each class is
     * built through its public no-argument constructor and cast to IDbVersionManager. A missing
     * attribute reads as an empty string, and one try covers the whole loop, so a bad version or
     * class stops every later item from registering.
     */
    private void loadVersionMap(final Context context) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();

            InputStream inputStream = BdFileUtils.openInputStream(context, "database_version_control_map.xml");

            Document doc = builder.parse(inputStream);
            BdLog.d("jdoe_database: document = " + doc + ",  inputStream = " + inputStream);
            NodeList items = doc.getDocumentElement().getElementsByTagName("item");
            for (int i=0; i < items.getLength(); i++) {
                Element item = (Element) items.item(i);
                String name = item.getAttribute("name");
                String clazz = item.getAttribute("class_name");

                int version = Integer.parseInt(item.getAttribute("version"));

                BdLog.d("jdoe_database: name = " + name + ",  class = " + clazz + ",  version = " + version);

                if (clazz != null) {
                    Class<?> cls = Class.forName(clazz);

                    if (cls != null) {
                        DbVersionInfo manager = new DbVersionInfo();
                        manager.mVersionCode = version;
                        manager.name = name;
                        manager.versionManager = (IDbVersionManager) cls.newInstance();
                        registerVersion(manager);
                    }
                }

            }

        } catch (Exception e) {
            Log.d("database ", "open exception: error: " + e);
        }
    }

    /**
     * A later item with the same name replaces the earlier one.
     */
    private synchronized void registerVersion(DbVersionInfo manager) {
        if (manager != null) {
            if (versionManagers == null) {
                versionManagers = new HashMap<String, DbVersionInfo>();
            }

            BdLog.d("jdoe_database: put name = " + manager.name + ",  manager = " + manager);

            versionManagers.put(manager.name, manager);
        }
    }

    /**
     * Consulted by operators from onCreate and onUpgrade during an open.
     */
    DbVersionInfo getVersionManager(String name) {
        BdLog.d("jdoe_database: get name = " + name);

        if (versionManagers != null) {
            return versionManagers.get(name);
        }

        return null;
    }

    /**
     * An entry with version 3 makes the helper upgrade any older file to 3; a file without an
     * entry uses 1.
     */
    private int getVersion(String name) {
        DbVersionInfo manager = getVersionManager(name);
        int versionCode;
        if (manager != null) {
            versionCode = manager.mVersionCode;
        } else {
            versionCode = 1;
        }

        BdLog.d("jdoe_database: getversion name = " + name + ",  versionCode = " + versionCode + ",  manager = " + manager);

        return versionCode;
    }

    /**
     * Shares the queue with posted operations, so a task runs after the writes posted before it.
     */
    void postTask(DbTask task) {
        Message msg = writeHandler.obtainMessage();
        msg.what = DbHandler.WHAT_TASK;
        msg.obj = task;
        msg.sendToTarget();
    }

    /**
     * Runs synchronously on the caller's thread, which is the write thread when called from
     * DbTask.run. Returns the operation's own result, or -1 when the class maps to no file or the
     * open fails.
     */
    long executeTask(DbOperation operation) {
        BdDbOperator operator = getOperator(operation.getModelClass());
        if (operator != null) {
            SQLiteDatabase db = operator.getWritableDb();

            if(db != null && operation != null) {
                return operation.executeOn(db);
            }
        }

        return -1;
    }

    /**
     * Handles one message at a time on the write thread's looper.
     */
    class DbHandler extends Handler {
        public static final int WHAT_OPERATION = 1;
        public static final int WHAT_TASK = 2;

        public DbHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_OPERATION:
                    PendingOperation pendingOp = (PendingOperation) msg.obj;
                    if (pendingOp != null) {
                        BdDbOperator operator = pendingOp.operator;
                        DbOperation operation = pendingOp.operation;
                        if (operator != null && operation != null) {
                            operator.runOperation(operation);
                        }
                    }
                    break;

                case WHAT_TASK:
                    DbTask task = (DbTask) msg.obj;
                    if (task != null) {
                        task.run();
                    }
                    break;
            }
        }
    }

    /**
     * Pairs an operation with the operator resolved when it was posted.
     */
    class PendingOperation {
        BdDbOperator operator;
        DbOperation operation;
    }
}
