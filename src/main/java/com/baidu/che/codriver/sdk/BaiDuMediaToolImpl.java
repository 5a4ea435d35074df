/*
 * Turns media requests into broadcasts on the COMMON_OPERATE_CMD action. The integer "type" extra
 * groups each command: 3 for the radio and FM/AM methods, 2 for USB, 1 for Bluetooth and 0 for
 * play lists. The "operate" extra picks the command within that group, and "param" carries a
 * channel where one is given. After a broadcast, most methods pass DELAY_TIME to
 * CdBaiduMusicManager.postDelayDoEvent. Next/previous radio, Bluetooth pause and the CD, AUX and
 * iPod entries skip the broadcast and call CdBaiduMusicManager directly. The class holds no state,
 * and every call builds a fresh Intent.
 */
package com.baidu.che.codriver.sdk;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.CoDriverApplication;
import com.baidu.che.codriver.sdk.manager.CdBaiduMusicManager;
import com.baidu.che.codriver.sdk.manager.CdMediaManager;

import java.util.Set;

public class BaiDuMediaToolImpl implements CdMediaManager.MediaTool {
    private static final String TAG = BaiDuMediaToolImpl.class.getSimpleName();

    private static final String COMMON_OPERATE_CMD = "com.baidu.car.radio.COMMON_OPERATE_CMD";

    /**
     * The value passed to postDelayDoEvent after each command. It is public, so other code can
     * read the same delay.
     */
    public static final int DELAY_TIME = 1000;

    @Override
    public void openRadio() {
        LogUtil2.d(TAG, "打开收音机");
        Intent intent = new Intent(COMMON_OPERATE_CMD);
        intent.putExtra("type", 3);
        intent.putExtra("operate", 4);
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach a receiver app
        // that is in the stopped state. Every broadcast in this class sets it.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        CoDriverApplication.getContext().sendBroadcast(intent);
        CdBaiduMusicManager.getInstance().postDelayDoEvent(DELAY_TIME);
    }

    @Override
    public void closeRadio() {
        LogUtil2.d(TAG, "关闭收音机");
        Intent intent = new Intent(COMMON_OPERATE_CMD);
        intent.putExtra("type", 3);
        intent.putExtra("operate", 8);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        CoDriverApplication.getContext().sendBroadcast(intent);
        CdBaiduMusicManager.getInstance().postDelayDoEvent(DELAY_TIME);
    }

    @Override
    public void updateRadio() {
        LogUtil2.d(TAG, "扫描电台");
        Intent intent = new Intent(COMMON_OPERATE_CMD);
        intent.putExtra("type", 3);
        intent.putExtra("operate", 9);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        CoDriverApplication.getContext().sendBroadcast(intent);
        CdBaiduMusicManager.getInstance().postDelayDoEvent(DELAY_TIME);
    }

    @Override
    public void nextRadio() {
        LogUtil2.d(TAG, "下一个电台");
        CdBaiduMusicManager.getInstance().next();
    }

    @Override
    public void preRadio() {
        LogUtil2.d(TAG, "上一个电台");
        CdBaiduMusicManager.getInstance().prev();
    }

    @Override
    public void openFM() {
        LogUtil2.d(TAG, "打开FM");
        Intent intent = new Intent(COMMON_OPERATE_CMD);
        intent.putExtra("type", 3);
        intent.putExtra("operate", 0);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        CoDriverApplication.getContext().sendBroadcast(intent);
        CdBaiduMusicManager.getInstance().postDelayDoEvent(DELAY_TIME);
    }

    @Override
    public void openFMChannel(final String channel) {
        LogUtil2.d(TAG, "打开FM频道 = " + channel);
        Intent intent = new Intent(COMMON_OPERATE_CMD);
        intent.putExtra("type", 3);
        intent.putExtra("operate", 1);
        intent.putExtra("param", channel);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        CoDriverApplication.getContext().sendBroadcast(intent);
        CdBaiduMusicManager.getInstance().postDelayDoEvent(DELAY_TIME);
    }

    @Override
    public void openAM() {
        LogUtil2.d(TAG, "打开AM");
        Intent intent = new Intent(COMMON_OPERATE_CMD);
        intent.putExtra("type", 3);
        intent.putExtra("operate", 2);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        CoDriverApplication.getContext().sendBroadcast(intent);
        CdBaiduMusicManager.getInstance().postDelayDoEvent(DELAY_TIME);
    }

    @Override
    public void openAMChannel(String channel) {
        LogUtil2.d(TAG, "打开AM频道 = " + channel);
        Intent intent = new Intent(COMMON_OPERATE_CMD);
        intent.putExtra("type", 3);
        intent.putExtra("operate", 3);
        intent.putExtra("param", channel);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        CoDriverApplication.getContext().sendBroadcast(intent);
        CdBaiduMusicManager.getInstance().postDelayDoEvent(DELAY_TIME);
    }

    @Override
    public void openMusicUsb() {
        // 播放USB音乐
        LogUtil2.d(TAG, "播放USB音乐");
        Intent intent = new Intent(COMMON_OPERATE_CMD);
        intent.putExtra("type", 2);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        CoDriverApplication.getContext().sendBroadcast(intent);
        CdBaiduMusicManager.getInstance().postDelayDoEvent(DELAY_TIME);
    }

    @Override
    public void openMusicUsb1() {
        // 播放USB音乐
        LogUtil2.d(TAG, "播放USB音乐");
        Intent intent = new Intent(COMMON_OPERATE_CMD);
        intent.putExtra("type", 2);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        CoDriverApplication.getContext().sendBroadcast(intent);
        CdBaiduMusicManager.getInstance().postDelayDoEvent(DELAY_TIME);
    }

    @Override
    public void openMusicUsb2() {
        // 播放USB音乐
        LogUtil2.d(TAG, "播放USB音乐");
        Intent intent = new Intent(COMMON_OPERATE_CMD);
        intent.putExtra("type", 2);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        CoDriverApplication.getContext().sendBroadcast(intent);
        CdBaiduMusicManager.getInstance().postDelayDoEvent(DELAY_TIME);
    }

    @Override
    public void openMusicCd() {
        // 播放CD音乐
        CdBaiduMusicManager.getInstance().handleCallback(0, "", "");
    }

    @Override
    public void openMusicAux() {
        // 播放AUX音乐
        CdBaiduMusicManager.getInstance().handleCallback(0, "", "");
    }

    @Override
    public void openMusicIpod() {
        // 播放Ipod音乐
        CdBaiduMusicManager.getInstance().handleCallback(0, "", "");
    }

    /**
     * Bluetooth uses type 1 with no "operate" extra, like the USB commands.
     */
    @Override
    public void openMusicBt() {
        // 播放BT音乐
        LogUtil2.d(TAG, "打开蓝牙音乐");
        Intent intent = new Intent(COMMON_OPERATE_CMD);
        intent.putExtra("type", 1);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        CoDriverApplication.getContext().sendBroadcast(intent);
        CdBaiduMusicManager.getInstance().postDelayDoEvent(DELAY_TIME);
    }

    @Override
    public void closeMusicBt() {
        // 暂停播放音乐
        LogUtil2.d(TAG, "暂停播放");
        CdBaiduMusicManager.getInstance().pause();
        CdBaiduMusicManager.getInstance().postDelayDoEvent(DELAY_TIME);
    }

    @Override
    public void playCollectionFM() {
        LogUtil2.d(TAG, "播放收藏电台");
        Intent intent = new Intent(COMMON_OPERATE_CMD);
        intent.putExtra("type", 3);
        intent.putExtra("operate", 10);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        CoDriverApplication.getContext().sendBroadcast(intent);
        CdBaiduMusicManager.getInstance().postDelayDoEvent(DELAY_TIME);
    }

    @Override
    public void preCollectionFM() {
        LogUtil2.d(TAG, "上一个收藏电台");
        Intent intent = new Intent(COMMON_OPERATE_CMD);
        intent.putExtra("type", 3);
        intent.putExtra("operate", 5);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        CoDriverApplication.getContext().sendBroadcast(intent);
        CdBaiduMusicManager.getInstance().postDelayDoEvent(DELAY_TIME);
    }

    @Override
    public void nextCollectionFM() {
        LogUtil2.d(TAG, "下一个收藏电台");
        Intent intent = new Intent(COMMON_OPERATE_CMD);
        intent.putExtra("type", 3);
        intent.putExtra("operate", 6);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        CoDriverApplication.getContext().sendBroadcast(intent);
        CdBaiduMusicManager.getInstance().postDelayDoEvent(DELAY_TIME);
    }

    @Override
    public void collectFMChannel() {
        LogUtil2.d(TAG, "收藏电台");
        Intent intent = new Intent(COMMON_OPERATE_CMD);
        intent.putExtra("type", 3);
        intent.putExtra("operate", 11);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        CoDriverApplication.getContext().sendBroadcast(intent);
        CdBaiduMusicManager.getInstance().postDelayDoEvent(DELAY_TIME);
    }

    @Override
    public void cancelFMChannel() {
        LogUtil2.d(TAG, "取消收藏电台");
        Intent intent = new Intent(COMMON_OPERATE_CMD);
        intent.putExtra("type", 3);
        intent.putExtra("operate", 12);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        CoDriverApplication.getContext().sendBroadcast(intent);
        CdBaiduMusicManager.getInstance().postDelayDoEvent(DELAY_TIME);
    }

    @Override
    public void openMusicRadio() {
        CdBaiduMusicManager.getInstance().postDelayDoEvent(DELAY_TIME);
    }

    @Override
    public void openLocalMusic() {
        CdBaiduMusicManager.getInstance().postDelayDoEvent(DELAY_TIME);
    }

    @Override
    public void openMusicSort(CdMediaManager.MusicSortType type) {
        if (type == CdMediaManager.MusicSortType.FAVORITE) {
            playMusicList(CdMediaManager.MusicListType.TYPE_FAVORITE);
        }
    }

    /**
     * 播放音乐列表
     * @param type    音乐列表类型
     */
    @Override
    public void playMusicList(CdMediaManager.MusicListType type) {
        Intent intent = new Intent(COMMON_OPERATE_CMD);
        LogUtil2.d(TAG, "type = " + type);
        switch (type) {
            case TYPE_RECENT: //最近播放
                intent.putExtra("type", 0);
                intent.putExtra("operate", 0);
                break;
            case TYPE_FAVORITE: //播放收藏列表
                // Only this case replaces the COMMON_OPERATE_CMD action, so the favorite list goes
                // out on PLAY_LIKE with type 0 and operate 1.
                intent.setAction("com.baidu.car.radio.PLAY_LIKE");
                intent.putExtra("type", 0);
                intent.putExtra("operate", 1);
                break;
            case TYPE_HISTORY: //历史播放记录
                intent.putExtra("type", 0);
                intent.putExtra("operate", 2);
                break;
            case TYPE_SUBSCRIPTION: //订阅
                intent.putExtra("type", 0);
                intent.putExtra("operate", 3);
                break;
            case TYPE_SHOW_LYRIC: //显示歌词
                intent.putExtra("type", 0);
                intent.putExtra("operate", 6);
                break;
            case TYPE_HIDE_LYRIC: //隐藏歌词
                intent.putExtra("type", 0);
                intent.putExtra("operate", 7);
                break;
            case TYPE_SHOW_PLAYLIST: //显示播放列表
                intent.putExtra("type", 0);
                intent.putExtra("operate", 8);
                break;
            case TYPE_HIDE_PLAYLIST: //隐藏播放列表
                intent.putExtra("type", 0);
                intent.putExtra("operate", 9);
                break;
            // Enum values with no case of their own send the same extras as TYPE_RECENT, type 0
            // and operate 0.
            default: //最近播放
                intent.putExtra("type", 0);
                intent.putExtra("operate", 0);
                break;
        }
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // The log string is built before LogUtil2.d runs, so parseIntent walks the extras on every
        // call whatever the log level.
        LogUtil2.d(TAG, "sendBroadcast with: intent = " + parseIntent(intent));
        CoDriverApplication.getContext().sendBroadcast(intent);
        CdBaiduMusicManager.getInstance().postDelayDoEvent(DELAY_TIME);
    }

    /**
     * Returns an empty string for a null intent or one without extras. Otherwise it returns the
     * intent's toString, a newline, then "key = value, " for each extra in keySet order. For
     * example, a TYPE_HISTORY intent ends with entries such as "type = 0, operate = 2, ".
     */
    private String parseIntent(Intent intent) {
        StringBuilder builder = new StringBuilder();
        if (intent == null || intent.getExtras() == null) {
            return builder.toString();
        }

        builder.append(intent.toString());
        builder.append("\n");
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                builder.append(key).append(" = ").append(bundle.get(key)).append(", ");
            }
        }
        return builder.toString();
    }

    @Override
    public void openVideo() {
        CdBaiduMusicManager.getInstance().postDelayDoEvent(DELAY_TIME);
    }

    @Override
    public void closeVideo() {
        CdBaiduMusicManager.getInstance().postDelayDoEvent(DELAY_TIME);
    }
}
