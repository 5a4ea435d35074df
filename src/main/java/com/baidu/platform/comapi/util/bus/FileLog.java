/*
 * Appends named log entries to files under the output cache directory, but only while
 * IS_FILE_LOG_OPEN is true; with it false, writeLog writes nothing. save2File builds the target
 * directory from ROOT_PATH plus a subpath, creates the directory on the first write, and separates
 * later entries in the same file with a blank line.
 */
package com.baidu.platform.comapi.util.bus;

import com.baidu.platform.comapi.util.MLog;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileLog {

    /**
     * As a compile-time constant false, it makes the body of writeLog dead code.
     */
    public static final boolean IS_FILE_LOG_OPEN = false;

    private static String ROOT_PATH = SysOSAPIv2.getInstance().getOutputCache();

    public FileLog() {
    }

    public static void writeLog(String eventName, String content) {
        if(IS_FILE_LOG_OPEN){
            save2File("log", eventName, content);
        }
    }

    private static void save2File(final String path, final String fileName, final String value) {
        String filePath = ROOT_PATH;
        // For example, "log" becomes ROOT_PATH + "/log" and "/x" becomes ROOT_PATH + "/x"; a null
        // path gives ROOT_PATH + "/null".
        if (path == null || !path.startsWith("/")) {
            filePath = filePath + "/" + path;
        } else {
            filePath = filePath + path;
        }
        MLog.d("FileLog", "write log to: " + filePath + "/" + fileName);
        FileOutputStream fos = null;
        try {
            File paramFile = new File(filePath, fileName);
            String paramValue = value;
            if (!paramFile.exists()) {
                File parentDir = new File(filePath + "/");
                parentDir.mkdirs();
            } else {
                // An entry appended to an existing file is preceded by two newlines, leaving a
                // blank line between entries.
                paramValue = "\n" + "\n" + value;
            }

            // createNewFile returns false without error when the file exists, and the stream then
            // opens in append mode.
            paramFile.createNewFile();
            fos = new FileOutputStream(paramFile, true);
            fos.write(paramValue.getBytes());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
