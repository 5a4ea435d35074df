/*
 * Lazily created singleton tied to a text file under CommonParams.SD_DIR in a debugLog folder. The
 * first getInstance call builds it, and the constructor creates the file if it is absent. Creation
 * success or failure is only logged.
 */
package com.baidu.galdera.thirdpart.v2x;

import android.util.Log;

import com.baidu.galdera.core.CommonParams;

import java.io.File;
import java.io.IOException;

public class V2xDataLogger {
    private static final String TAG = "b";

    private static final boolean ENABLE_LOG = false;

    private static final String DATA_FILE_PATH = CommonParams.SD_DIR + File.separator + "debugLog" + File.separator + "v2xData.txt";
    private File dataFile;

    private V2xDataLogger() {
        dataFile = new File(DATA_FILE_PATH);
        if (!dataFile.exists()) {
            // createNewFile throws IOException when the debugLog folder is missing; the exception
            // is printed and the instance is still created.
            try {
                boolean isCreate = dataFile.createNewFile();
                if (isCreate) {
                    Log.d(TAG, "map data file create success");
                } else {
                    Log.d(TAG, "map data file create fail");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private volatile static V2xDataLogger instance = null;

    /**
     * Double-checked locking on the volatile field, so the file check runs once per process.
     */
    public static V2xDataLogger getInstance() {
        if (instance == null) {
            synchronized (V2xDataLogger.class) {
                if (instance == null) {
                    instance = new V2xDataLogger();
                }
            }
        }
        return instance;
    }

    public synchronized void write(String data) {
    }
}
