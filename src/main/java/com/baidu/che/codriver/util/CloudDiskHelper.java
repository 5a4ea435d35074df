/*
 * Sends fixed-action broadcasts to the cloud disk package to open or close that app, play or pause
 * it, and open or close its photograph screen. It also keeps two static flags for whether that app
 * is in front and whether it is playing. Every command goes through sendBroadcast, which sets the
 * target package, sends through the application context and then logs the intent. The flags hold
 * only what callers last passed to the setters, and nothing here asks the other app for them.
 */
package com.baidu.che.codriver.util;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.che.codriver.CoDriverApplication;

public class CloudDiskHelper {
    private static final String TAG = "CloudDiskHelper";
    /**
     * Starts false and changes only through setCloudDiskFront, so a read returns the last reported
     * state, not a live query.
     */
    private static boolean isCloudDiskFront = false;
    private static boolean isCloudDiskPlaying = false;

    public static void openApp(int pageId) {
        LogUtil.d(TAG, "openApp with: pageId = " + pageId);
        Intent intent = new Intent("com.baidu.car.clouddisk.OPEN_APP");
        // The page number is passed through unchanged under "page_id", with no range check here.
        intent.putExtra("page_id", pageId);
        sendBroadcast(intent);
    }

    public static void closeApp() {
        LogUtil.d(TAG, "closeApp");
        Intent intent = new Intent("com.baidu.car.clouddisk.CLOSE_APP");
        sendBroadcast(intent);
    }

    public static void play() {
        LogUtil.d(TAG, "play");
        Intent intent = new Intent("com.baidu.car.clouddisk.AV_PLAY");
        sendBroadcast(intent);
    }

    public static void pause() {
        LogUtil.d(TAG, "pause");
        Intent intent = new Intent("com.baidu.car.clouddisk.AV_PAUSE");
        sendBroadcast(intent);
    }

    public static void takePicture() {
        LogUtil.d(TAG, "takePicture");
        Intent intent = new Intent("com.baidu.car.clouddisk.OPEN_PHOTOGRAPH");
        sendBroadcast(intent);
    }

    public static void closeTakePicture() {
        LogUtil.d(TAG, "closeTakePicture");
        Intent intent = new Intent("com.baidu.car.clouddisk.CLOSE_PHOTOGRAPH");
        sendBroadcast(intent);
    }

    /**
     * 云盘APP是否在前台展示
     *
     * @return true  前台展示；false  后台
     */
    public static boolean isCloudDiskFront() {
        LogUtil.d(TAG, "isCloudDiskFront: isCloudDiskFront = " + isCloudDiskFront);
        return isCloudDiskFront;
    }

    /**
     * 设置云盘APP的展示状态
     *
     * @param cloudDiskFront true 前台展示；false 后台
     */
    public static void setCloudDiskFront(boolean cloudDiskFront) {
        // The field is read before the assignment on the next line, so this logs the value being
        // replaced, not the new one.
        LogUtil.d(TAG, "setCloudDiskFront with: isCloudDiskFront = " + isCloudDiskFront);
        isCloudDiskFront = cloudDiskFront;
    }

    /**
     * 云盘是否正在播放
     *
     * @return true 正在播放；false 未播放
     */
    public static boolean isCloudDiskPlaying() {
        LogUtil.d(TAG, "isCloudDiskPlaying: isCloudDiskPlaying " + isCloudDiskPlaying);
        return isCloudDiskPlaying;
    }

    /**
     * 设置云盘是否正在播放
     *
     * @param cloudDiskPlaying 是否正在播放
     */
    public static void setCloudDiskPlaying(boolean cloudDiskPlaying) {
        LogUtil.d(TAG, "setCloudDiskPlaying with: cloudDiskPlaying = " + cloudDiskPlaying);
        isCloudDiskPlaying = cloudDiskPlaying;
    }

    private static void sendBroadcast(Intent intent) {
        // Setting the package makes the broadcast explicit, so only that app receives it, and
        // FLAG_INCLUDE_STOPPED_PACKAGES lets it reach the app while it is in the stopped state.
        intent.setPackage("com.baidu.car.clouddisk");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        CoDriverApplication.getContext().sendBroadcast(intent);
        printIntent(intent);
    }

    public static void printIntent(Intent intent) {

        StringBuilder sb = new StringBuilder("");
        if (intent == null) {
            LogUtil.d(TAG, "printIntent with: intent = " + "null");
        } else {
            // The log text is the action, a newline, then each extra as "key = value, "; for
            // example, openApp(3) logs the open-app action followed by "page_id = 3, ".
            sb.append(intent.getAction()).append("\n");
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                // With no extras, the text after the action is ", bundle is null"; a null intent
                // logs "null" above and then reaches the final log with empty text.
                sb.append(", bundle" + " is null");
            } else {
                for (String key : bundle.keySet()) {

                    // String.valueOf turns a null extra into the text "null" instead of throwing.
                    String value = String.valueOf(bundle.get(key));
                    sb.append(key).append(" = ").append(value).append(", ");
                }
            }
        }
        LogUtil.d(TAG, "printIntent with: intent = " + sb.toString());
    }
}
