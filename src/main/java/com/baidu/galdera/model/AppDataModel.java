/*
 * Holds the current app's status and name; a new instance starts at status 0 with a null name.
 */
package com.baidu.galdera.model;

public class AppDataModel {
    public int mCurAppStatus;
    public String mCurAppName;

    public AppDataModel() {
        updateModelStatus(0);
    }

    public void updateModelStatus(int status) {
        mCurAppStatus = status;
    }
}
