/*
 * Keeps one shared, newest-first list of navigation destinations in memory and mirrors it in a
 * RoutePlanNodeDBTable, using only rows whose arg1 is 2. The list loads lazily on the first clear,
 * remove or add, and each of these then changes the table and the list together. Adding a
 * destination moves an equal one to the front, and the list is trimmed toward 50 entries.
 */
package com.baidu.navisdk.util.db.model;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.util.db.object.RoutePlanNodeDBObject;
import com.baidu.navisdk.util.db.table.RoutePlanNodeDBTable;

import java.util.ArrayList;
import java.util.List;

public class NaviDestHistroyModel {
    private List<RoutePlanNodeDBObject> mRoutePlanNodes = null;
    private RoutePlanNodeDBTable mTable = null;
    private boolean mIsQueryDatabase = false;
    private static final int SIZE_LIMIT = 50;
    /**
     * The tag written to arg1 on insert and used to filter queries and deletes, so this history
     * sees only its own rows.
     */
    private static final int mArg1 = 2;

    public ArrayList<RoutePlanNode> getRoutePlanNode() {
        return RoutePlanNodeDBObject.convertToRoutePlanNodeList(mRoutePlanNodes);
    }

    public boolean checkIsQueryDB() {
        return mIsQueryDatabase;
    }

    public void clear() {
        if (!mIsQueryDatabase) {
            getAllHistoryDestPoints();
        }
        String arg[] = new String[1];
        arg[0] = mArg1 + "";
        mTable.delete("arg1=?", arg);
        mRoutePlanNodes.clear();
    }

    /**
     * 移除导航目的点
     */
    public void removeNaviDest(RoutePlanNode node) {
        if (node == null) {
            return;
        }
        if (!mIsQueryDatabase) {
            getAllHistoryDestPoints();
        }
        for (int i = 0; i < mRoutePlanNodes.size(); i++) {
            RoutePlanNodeDBObject obj = mRoutePlanNodes.get(i);
            if (RoutePlanNodeDBObject.compare(obj, node)) {
                mTable.delete(obj.getId());
                // The break stops after the first match, so a later equal entry would stay, and
                // the loop index never runs on after the removal shifts the list.
                mRoutePlanNodes.remove(i);
                break;
            }
        }
    }

    /**
     * 添加导航目的点
     */
    public void addNaviDest(RoutePlanNode node) {
        if (node == null || !node.isNodeIntegrated()) {
            return;
        }
        if (!mIsQueryDatabase) {
            getAllHistoryDestPoints();
        }
        mTable.beginTransaction();
        // Deleting an equal node first keeps one row per destination, so adding it again moves it
        // to the front.
        removeNaviDest(node);
        RoutePlanNodeDBObject obj = new RoutePlanNodeDBObject();
        obj.copy(node);
        obj.setArg1(mArg1);
        mTable.insert(obj);
        mTable.endTransaction();
        mRoutePlanNodes.add(0, obj);
        consumeSize();
    }

    private void consumeSize() {
        // Drops only one tail entry per call; adding to a list of 50 makes 51, and this brings it
        // back to 50.
        if (mRoutePlanNodes.size() > SIZE_LIMIT) {
            RoutePlanNodeDBObject end = mRoutePlanNodes.get(mRoutePlanNodes.size() - 1);
            if (end != null) {
                mTable.delete(end.getId());
            }
            mRoutePlanNodes.remove(mRoutePlanNodes.size() - 1);
        }
    }

    /**
     * 从数据库获取数据
     */
    public void getAllHistoryDestPoints() {
        // The null check makes the query run at most once per instance.
        if (mRoutePlanNodes == null) {
            String args[] = new String[1];
            args[0] = mArg1 + "";
            // Sorting by routeplan_id descending puts the highest id first, the same end where
            // addNaviDest inserts.
            mRoutePlanNodes = mTable.queryMulti("arg1"
                            + "=?", args,
                    "routeplan_id", "DESC");
            if (mRoutePlanNodes == null) {
                mRoutePlanNodes = new ArrayList<RoutePlanNodeDBObject>(0);
            }
            consumeSize();
            mIsQueryDatabase = true;
        }
    }

    private NaviDestHistroyModel() {
        mRoutePlanNodes = null;
        mTable = new RoutePlanNodeDBTable();
        mIsQueryDatabase = false;
    }

    /**
     * The instance is built when this holder class is first used, and JVM class initialization
     * builds it only once.
     */
    static class InnerHolder {
        static NaviDestHistroyModel mInstance = new NaviDestHistroyModel();
    }

    public static NaviDestHistroyModel getInstance() {
        return InnerHolder.mInstance;
    }
}
