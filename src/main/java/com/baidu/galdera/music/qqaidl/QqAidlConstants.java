/*
 * Holds fixed strings for the qqaidl package: a source id, key data and a phone type.
 */
package com.baidu.galdera.music.qqaidl;

public class QqAidlConstants {

    public static final String SOURCE_ID = "YOUR_APP_ID";
    public static final String KEY_DATA = "YOUR_PRIVATE_KEY";

    public static final String PHONE_TYPE = "phone";

}
