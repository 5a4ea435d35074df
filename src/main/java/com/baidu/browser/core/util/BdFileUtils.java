package com.baidu.browser.core.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers of the browser core.
 */
public final class BdFileUtils {
    private BdFileUtils() {
    }

    /**
     * Opens a file by name: from the app's files directory when it is there, else from the assets.
     */
    public static InputStream openInputStream(Context context, String name) throws IOException {
        File file = new File(context.getFilesDir(), name);
        if (file.isFile()) {
            return new FileInputStream(file);
        }
        return context.getAssets().open(name);
    }
}
