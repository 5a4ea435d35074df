/*
 * Lazily creates one shared CrashBosUploader; the synchronized getter makes the first-call null
 * check and construction atomic across threads.
 */
package com.baidu.searchbox.logsystem.uploadfile;

public class CrashUploaderHolder {
    private volatile static CrashBosUploader instance;

    private CrashUploaderHolder() {
    }

    public static synchronized CrashBosUploader getInstance() {
        if (instance == null) {
            instance = new CrashBosUploader();
        }

        return instance;
    }
}
