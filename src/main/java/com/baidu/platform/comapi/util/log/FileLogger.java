/*
 * Appends text to a file below the SysOSAPIv2 output cache directory, which is read once when the
 * class loads. writeToFile joins that directory, a subpath and a file name, creates missing
 * directories, puts two newlines before the text when the file already exists, and opens the file
 * in append mode. Failures are printed as stack traces and never thrown, so a failed write only
 * loses that entry.
 */
package com.baidu.platform.comapi.util.log;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileLogger {

    public static final boolean DEBUG = false;

    private static String outputDir = SysOSAPIv2.getInstance().getOutputCache();

    public static void log(String path, String content) {
    }

    private static void writeToFile(String path, String file, String content) {

        // The subpath gets a leading slash when it lacks one: "logs" becomes outputDir + "/logs",
        // "/logs" is kept, and null becomes "/null" through string concatenation.
        String fullPath = outputDir + (path != null && path.startsWith("/") ? path : "/" + path);

        LogUtil2.debug("jdoe", "write log to: " + fullPath + "/" + file);
        FileOutputStream fou = null;
        try {
            File f = new File(fullPath, file);
            if (f.exists()) {
                // separate from earlier entries in the same file
                content = "\n\n" +
                        content;
            } else {
                File targetDir = new File(fullPath + "/");
                targetDir.mkdirs();
            }

            // Harmless when the file already exists, because createNewFile then just returns
            // false.
            f.createNewFile();
            // Passing true appends, so earlier entries are kept.
            fou = new FileOutputStream(f, true);

            fou.write(content.getBytes());
            fou.flush();
            fou.close();
        } catch (Exception exe) {
            exe.printStackTrace();
        } finally {
            // Also closes the stream when a write threw before the close in the try; closing a
            // second time after success does nothing.
            if (fou != null) {
                try {
                    fou.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
