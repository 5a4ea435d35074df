/*
 * Writes a heap snapshot of the running process to an .hprof file on its own thread, inside the
 * folder given at construction and named by the current time. run calls createDumpFile, which
 * dumps only when external storage is mounted and otherwise just logs.
 */
package com.baidu.navisdk.module.performance.memory;

import android.os.Debug;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DumpHeapThread extends Thread {

    /**
     * Folder the dump goes into; it is created, with any missing parents, on first use.
     */
    private String mFolderPath;


    public DumpHeapThread(String folderPath) {
        mFolderPath = folderPath;
    }



    @Override
    public void run() {
        super.run();
        createDumpFile();
    }

    /**
     * Returns the dump file, or null when storage is not mounted; on IOException the trace is
     * printed and the file object is still returned.
     */
    private File createDumpFile() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ssss");
        String date = format.format(new Date(System.currentTimeMillis()));
        File file = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalDir = new File(mFolderPath);
            if (!externalDir.exists()) {
                externalDir.mkdirs();
            }
            String fileName = date + ".hprof";
            try {
                file = new File(externalDir, fileName);
                // An existing dump with the same timestamp name is replaced rather than kept.
                if (file.exists()) {
                    file.delete();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
                Debug.dumpHprofData(file.getAbsolutePath());
                Log.d("ANDROID_LAB", "create dumpfile done!");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.d("ANDROID_LAB", "nosdcard!");
        }
        return file;
    }

}
