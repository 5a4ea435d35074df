package com.baidu.navisdk.util.db.object;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

import java.util.ArrayList;
import java.util.List;

/** A route node as stored in the route node table: the node, its row id and its list tag (arg1). */
public class RoutePlanNodeDBObject extends RoutePlanNode {
    private int mId;
    private int mArg1;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getArg1() {
        return mArg1;
    }

    public void setArg1(int arg1) {
        mArg1 = arg1;
    }

    /** The same place: same position and same name. */
    public static boolean compare(RoutePlanNodeDBObject obj, RoutePlanNode node) {
        return obj != null && node != null && obj.getLongitudeE6() == node.getLongitudeE6()
                && obj.getLatitudeE6() == node.getLatitudeE6()
                && (obj.mName == null ? node.mName == null : obj.mName.equals(node.mName));
    }

    public static ArrayList<RoutePlanNode> convertToRoutePlanNodeList(List<RoutePlanNodeDBObject> objects) {
        ArrayList<RoutePlanNode> nodes = new ArrayList<>();
        if (objects != null) {
            for (RoutePlanNodeDBObject obj : objects) {
                nodes.add(new RoutePlanNode(obj));
            }
        }
        return nodes;
    }
}
