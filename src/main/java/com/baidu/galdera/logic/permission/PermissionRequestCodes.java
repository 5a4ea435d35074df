/*
 * Integer request codes shared by the permission request, its granted handling and the rationale
 * dialog; each value is distinct.
 */
package com.baidu.galdera.logic.permission;

public class PermissionRequestCodes {
    public static final int DEFAULT = 1;
    public static final int RECORD_AUDIO = 2;
    public static final int STORAGE = 3;
    public static final int LOCATION = 4;
    public static final int MISC = 5;
    public static final int CALL_PHONE = 6;
    public static final int STORAGE_KEYBOARD = 7;
}
