/*
 * Supplies a per-installation identifier. The first call reads a token line from a file in the
 * app's private files directory. If that token is missing or lacks the "AndroidDT-" prefix, it
 * generates a random one and writes it back. The result is cached in a static field, so later
 * calls return it without touching the file. Reading and writing are synchronized static methods,
 * and the write also holds an exclusive file lock while it overwrites the file.
 */
package com.baidu.im.frame.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.channels.FileLock;
import java.util.UUID;

/**
 * 此类用于产生一个唯一标识设备标示.
 * 不能保证使用同一设备的恢复出厂设置能恢复该设备标示
 * */
public class DeviceTokenUtil {
    public static final String DEVICE_TOKEN_FILE_SUFFIX = ".imsdk.deviceToken";
    public static final String TAG = "DeviceTokenUtil";

    /**
     * Cached token: null until the first getDeviceToken call, then reused for the life of the
     * process.
     */
    private static String deviceToken = null;

    public static String getDeviceToken(Context context) {
        if(deviceToken == null){
            deviceToken = readDeviceToken(context);
            // A missing file, a read error or a line without the prefix all lead here; for
            // example, a file whose first line is empty fails the prefix check and is replaced.
            if(!isValidToken(deviceToken)){
                String currentDeviceToken = deviceToken;
                deviceToken = createDeviceToken(context);
                LogUtil2.i(TAG, "getDeviceToken: currentDeviceToken '" + currentDeviceToken + "' is not valid, generate a new one '" + deviceToken + "'");
            }
        }
        LogUtil2.i(TAG, "getDeviceToken: '" + deviceToken + "'");
        return deviceToken;
    }

    private static synchronized String createDeviceToken(Context context) {
        String uuid = generateToken();

        BufferedWriter bw = null;
        FileLock lock = null;
        try {
            File deviceTokenFile = context.getFileStreamPath(getTokenFileName());
            // Opened with append=false, so any old content is truncated before the new token is
            // written.
            FileOutputStream fos = new FileOutputStream(deviceTokenFile, false);
            long timeBeforeLock = System.nanoTime();
            // lock() blocks until no other process holds a lock on the file.
            lock = fos.getChannel().lock();// 独占锁，其他锁不能获得该文件锁
            long timeAfterLock = System.nanoTime();
            Log.d(TAG, "require file lock, takes " + (timeAfterLock - timeBeforeLock) / 1000000 + " ms");
            bw = new BufferedWriter(new OutputStreamWriter(fos));
            bw.write(uuid);
            bw.write("\n");
            bw.flush();
        } catch (Exception e) {
            // A failed write is only logged, and the new token is still returned and cached. A
            // later process start then finds no valid file and generates yet another token.
            LogUtil2.e(TAG, "Failed to save new DeviceToken to file!!! This may lead to a problem of passing too many different device token to the server. Please report this issue to developers", e);
        } finally {
            try {
                // Released before the writer is closed; closing bw also closes fos.
                if (lock != null) lock.release();
            } catch(Exception e) {}
            try {
                if (bw != null) bw.close();
            } catch(Exception e) {}
        }
        return uuid;
    }

    private static String generateToken() {
        // After the dashes are removed, 32 hex digits remain, so the stored token is "AndroidDT-"
        // plus 32 characters, 42 in total.
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replace("-", "");
        String token = "AndroidDT-" + uuid;
        return token;
    }

    private static boolean isValidToken(String token) {
        return token != null  && token.startsWith("AndroidDT-");
    }

    private static synchronized String readDeviceToken(Context context) {
        BufferedReader br = null;
        try {
            File deviceTokenFile = context.getFileStreamPath(getTokenFileName());
            if (deviceTokenFile.exists()) {
                FileInputStream fis = new FileInputStream(deviceTokenFile);
                br = new BufferedReader(new InputStreamReader(fis));
                // Only the first line is read, without the trailing newline that createDeviceToken
                // writes after the token.
                String deviceToken = br.readLine();
                return deviceToken;
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to read DeviceToken from file", e);
        } finally {
            try {
                if (br != null) br.close();
            } catch(Exception e) {}
        }
        // Null when the file is absent or reading fails; getDeviceToken then treats it as invalid.
        return null;
    }

    private static String getTokenFileName() {
        // The file name is the suffix constant itself, resolved under the app's files directory by
        // getFileStreamPath.
        return DEVICE_TOKEN_FILE_SUFFIX;
    }
}
