/*
 * Gives UBC code one shared key-value preferences store, opened through KVStorageFactory under the
 * name in SP_UBC_FILE_NAME.
 */
package com.baidu.ubc;

import com.baidu.android.util.KVStorageFactory;
import com.baidu.android.util.sp.SharedPrefsWrapper;

public class UbcPrefs extends SharedPrefsWrapper{

    /**
     * The instance is built on the first getInstance call, and class initialization runs this only
     * once, even under concurrent calls.
     */
    private static final class SingletonHolder {
        private static final UbcPrefs INSTANCE = new UbcPrefs();
    }

    public static UbcPrefs getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public UbcPrefs() {
        super(KVStorageFactory.getSharedPreferences(SP_UBC_FILE_NAME));
    }

    public static final String SP_UBC_FILE_NAME = "com.baidu.searchbox_ubc";
}
