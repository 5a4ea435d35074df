/*
 * Keeps one shared handle to a SQLite database file in the app's databases directory, and seeds
 * that file from a bundled asset of the same name on first use. openDatabase opens the existing
 * file, or copies the asset into place and then calls itself once to open the copy.
 * deleteDatabaseFile removes the file, so the next open copies the asset again.
 */
package com.baidu.galdera.playback;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.galdera.core.GaldeRaContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RecordDatabase {
    public static class InstanceHolder {
        public static RecordDatabase instance = new RecordDatabase();
    }

    SQLiteDatabase mDatabase;
    /**
     * Built once, when the singleton is created, from the package name held by GaldeRaContext.
     */
    String filePath = String.format("data/data/%s/databases/recordfile.db", GaldeRaContext.getInstance().getPackageName());
    String assetName = "recordfile.db";

    public static RecordDatabase getInstance() {
        return InstanceHolder.instance;
    }

    public void deleteDatabaseFile() {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }

    }

    public SQLiteDatabase openDatabase(Context context) {
        File file = new File(filePath);

        // 如果本地已经有数据库文件

        if (file.exists()) {
            try {
                return SQLiteDatabase.openOrCreateDatabase(file, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        } else {

            try {
                try (InputStream is = context.getAssets().open(assetName);
                     FileOutputStream fos = new FileOutputStream(file)) {
                    byte[] buffer = new byte[2048];
                    int count = 0;
                    while ((count = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, count);
                    }
                    fos.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            // The copy now exists, so this call takes the open branch. A copy that failed has
            // already returned null above instead of recursing.
            return openDatabase(context);
        }

    }
}
