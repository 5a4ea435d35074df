/*
 * Holds one process-wide update type and lets callers claim it. acquireUpdateType succeeds when
 * the type is already current, or when the current type is TYPE_NORMAL, which it then replaces.
 * Example: from NORMAL, acquiring FORCE returns true; a later SILENT request returns false until
 * setUpdateType changes the type.
 */
package com.baidu.carlife.logic;

import com.baidu.carlife.core.LogUtil2;

public class AppUpdateType {

    protected static final int TYPE_NORMAL = 100;
    protected static final int TYPE_FORCE = 101;
    protected static final int TYPE_SILENT = 102;

    private static int mUpdateType = TYPE_NORMAL;

    public static void setUpdateType(int type) {
        mUpdateType = type;
    }

    public static int getUpdateType() {
        return mUpdateType;
    }

    public static boolean acquireUpdateType(int type) {
        if (mUpdateType == type) {
            return true;
        }

        if (TYPE_NORMAL == mUpdateType) {
            LogUtil2.debug("AppUpdateBase", "Set current update type: " + type);
            mUpdateType = type;
            return true;
        }

        return false;
    }
}
