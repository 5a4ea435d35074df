package com.baidu.carlife.core.dump;

import android.content.Context;
import android.util.Log;

import com.baidu.carlife.core.connect.ConnectManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Debug dumps of the bytes the link sends, one file per name (e.g. "send-media") under the app's
 * files dir in dump/; used while audio recording is switched on in the developer settings.
 */
public class DataDumper {

    private static final String TAG = "DataDumper";
    private static final Map<String, DataDumper> DUMPERS = new HashMap<String, DataDumper>();

    private final File file;
    private FileOutputStream out;

    private DataDumper(File file) {
        this.file = file;
    }

    public static synchronized DataDumper getDumper(String name) {
        DataDumper dumper = DUMPERS.get(name);
        if (dumper == null) {
            Context context = ConnectManager.getInstance().getContext();
            File dir = new File(context != null ? context.getFilesDir()
                    : new File(System.getProperty("java.io.tmpdir")), "dump");
            dumper = new DataDumper(new File(dir, name + ".bin"));
            DUMPERS.put(name, dumper);
        }
        return dumper;
    }

    public synchronized void write(byte[] buf, int size) {
        try {
            if (out == null) {
                file.getParentFile().mkdirs();
                out = new FileOutputStream(file, true);
            }
            out.write(buf, 0, size);
        } catch (IOException e) {
            Log.w(TAG, "dump to " + file + " failed: " + e);
        }
    }

    public void write(byte[] buf) {
        write(buf, buf.length);
    }

    public synchronized void close() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                Log.w(TAG, "close " + file + " failed: " + e);
            }
            out = null;
        }
    }

    public static synchronized void closeAll() {
        for (DataDumper dumper : DUMPERS.values()) {
            dumper.close();
        }
        DUMPERS.clear();
    }
}
