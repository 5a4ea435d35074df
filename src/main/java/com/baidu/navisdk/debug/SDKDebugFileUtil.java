package com.baidu.navisdk.debug;

import android.content.Context;

import com.baidu.navisdk.BNaviModuleManager;
import com.baidu.navisdk.util.common.LogUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Debug log files of the navigation SDK: one writer per (folder, name), each line stamped with the time. Files go
 * under the app's files folder ("navi_debug/..."), the core log folder is "navi_debug/corelog".
 */
public class SDKDebugFileUtil {
    private static final String TAG = "SDKDebugFileUtil";
    private static final Map<String, SDKDebugFileUtil> sWriters = new HashMap<>();
    private static SDKDebugFileUtil sCore;

    private final File mFile;
    private final boolean mStamp;
    private Writer mWriter;

    private SDKDebugFileUtil(File file, boolean stamp) {
        mFile = file;
        mStamp = stamp;
    }

    private static File root() {
        Context ctx = BNaviModuleManager.getContext();
        File base = ctx != null ? ctx.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        return new File(base, "navi_debug");
    }

    /** The writer that keeps the core log. */
    public static synchronized SDKDebugFileUtil getInstance() {
        if (sCore == null) {
            sCore = new SDKDebugFileUtil(new File(new File(root(), "corelog"), "corelog.txt"), true);
        }
        return sCore;
    }

    public String getCoreLogDir() {
        return new File(root(), "corelog").getAbsolutePath();
    }

    public void addCoreLog(String tag, String msg) {
        add(tag + msg);
    }

    public static SDKDebugFileUtil get(String name) {
        return get(root().getAbsolutePath(), name, true);
    }

    public static SDKDebugFileUtil get(String dir, String name, boolean append) {
        return get(dir, name, append, true);
    }

    /** The writer of dir/name.txt; a file not appended to is started anew. */
    public static synchronized SDKDebugFileUtil get(String dir, String name, boolean append, boolean stamp) {
        String key = dir + File.separator + name;
        SDKDebugFileUtil w = sWriters.get(key);
        if (w == null) {
            File file = new File(dir, name + ".txt");
            if (!append && file.exists()) {
                file.delete();
            }
            w = new SDKDebugFileUtil(file, stamp);
            sWriters.put(key, w);
        }
        return w;
    }

    /** Closes the writer of dir/name; the next get() starts over. */
    public static synchronized void end(String dir, String name) {
        SDKDebugFileUtil w = sWriters.remove(dir + File.separator + name);
        if (w != null) {
            w.close();
        }
    }

    public synchronized void add(String line) {
        try {
            if (mWriter == null) {
                mFile.getParentFile().mkdirs();
                mWriter = new FileWriter(mFile, true);
            }
            if (mStamp) {
                mWriter.write(new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " ");
            }
            mWriter.write(line);
            mWriter.write('\n');
            mWriter.flush();
        } catch (IOException e) {
            LogUtil.e(TAG, "add: " + e.getMessage());
        }
    }

    private synchronized void close() {
        if (mWriter != null) {
            try {
                mWriter.close();
            } catch (IOException e) {
                LogUtil.e(TAG, "close: " + e.getMessage());
            }
            mWriter = null;
        }
    }
}
