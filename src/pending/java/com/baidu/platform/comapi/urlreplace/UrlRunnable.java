/*
 * Runs once to seed both config files from the bundled asset QA_URL.cfg, then creates the
 * UrlJSONUtil singleton and logs the elapsed time. If either file already exists it returns at
 * once and touches nothing. The whole asset is read into one buffer and the same bytes go to both
 * files. Because the singleton reads the file when it is first created, running this before any
 * other getInstance() call lets the cache start from the copied content.
 */
package com.baidu.platform.comapi.urlreplace;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * ClassName: UrlRunnable.java
 * Function: 从Asset复制文件到data/data
 */
public class UrlRunnable implements Runnable {

    private AssetManager assetManager;

    public UrlRunnable(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    @Override
    public void run() {
        long oldTime = System.currentTimeMillis();
        //把assets中配置信息写入到FunctionPoint.path/FunctionPoint.defaultPath中
        File file = new File(FunctionPoint.path);
        File file2 = new File(FunctionPoint.defaultPath);
        // Either file present counts as already seeded; this early return also skips the singleton
        // creation and the log line below.
        if (file.exists() || file2.exists()) {
            return;
        }
        InputStream fin = null;
        FileOutputStream out = null;
        FileOutputStream out2 = null;
        try {
            // Both files are created empty before the asset is read. If opening the asset fails,
            // they are deleted again so that a later run copies the asset anew.
            if (!file.exists()) {
                file.createNewFile();
            }
            if (!file2.exists()) {
                file2.createNewFile();
            }
            fin = assetManager.open("QA_URL.cfg");

            // The buffer is sized from available() and filled with a single read.
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            out = new FileOutputStream(file);
            out2 = new FileOutputStream(file2);
            out.write(buffer);
            // Both files start with identical content; only path is later rewritten by
            // UrlJSONUtil.
            out2.write(buffer);
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            file2.delete();
        }
        finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (out2 != null) {
                try {
                    out2.flush();
                    out2.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 初始化单例，读取刚写入的配置
        UrlJSONUtil.getInstance();
        // The time reported covers the file check, the copy and the singleton's first file read.
        Log.d("url_replace", "async urlreplace start cost " + (System.currentTimeMillis() - oldTime) + " ms");
    }
}
