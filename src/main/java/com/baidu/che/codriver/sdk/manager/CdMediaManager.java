package com.baidu.che.codriver.sdk.manager;

import com.baidu.carlife.core.LogUtil2;

/**
 * Holds one MediaTool callback that is set from outside, and forwards outgoing media commands on
 * "media.tool".
 */
public class CdMediaManager {

    public enum MusicSortType {
        ARTIST, ALBUM, FOLDER, FAVORITE
    }
    /**
     * Besides list sources, this also holds lyric and playlist show/hide toggles; playMusicList
     * receives all of them.
     */
    public enum MusicListType {
        TYPE_RECENT, // 最近
        TYPE_FAVORITE, // 收藏
        TYPE_HISTORY, // 历史
        TYPE_SUBSCRIPTION, // 订阅
        TYPE_MY, // 我的
        TYPE_VEHICLE, // 车联
        TYPE_SHOW_LYRIC, // 显示歌词
        TYPE_HIDE_LYRIC, // 关闭歌词
        TYPE_SHOW_PLAYLIST, // 显示列表
        TYPE_HIDE_PLAYLIST // 关闭列表
    }

    /**
     * This is null until setMediaTool is called, and getMediaTool returns it as is.
     */
    private MediaTool mMediaTool;

    public static CdMediaManager getInstance() {
        return MediaManagerHolder.instance;
    }

    private static class MediaManagerHolder {
        private static CdMediaManager instance = new CdMediaManager();
    }


    public MediaTool getMediaTool() {
        return mMediaTool;
    }

    public void setMediaTool(MediaTool mediaTool) {
        this.mMediaTool = mediaTool;
    }

    /**
     * Channel values reach openFMChannel and openAMChannel as raw strings and are not parsed here.
     */
    public interface MediaTool {

        //播放音乐收藏列表
        public void playMusicList(MusicListType musicList);

        //排序播放音乐
        public void openMusicSort(MusicSortType sortType);

        //打开 USB 音乐
        public void openMusicUsb();

        //第一个 USB
        public void openMusicUsb1();

        //第二个 USB
        public void openMusicUsb2();

        //打开盘片
        public void openMusicCd();

        //打开 IPOD
        public void openMusicIpod();

        //打开蓝牙音乐
        public void openMusicBt();

        //打开 AUX
        public void openMusicAux();

        //播放本地音乐
        public void openLocalMusic();

        //收听 FM
        public void openFM();

        //收听 AM
        public void openAM();

        //指定 FM 频道
        public void openFMChannel(String param);

        //指定 AM 频率
        public void openAMChannel(String param);

        //收听上一个电台
        public void preRadio();

        //收听下一个电台
        public void nextRadio();

        //关闭蓝牙音乐
        public void closeMusicBt();

        //视频模式
        public void openVideo();

        //打开音乐电台
        public void openMusicRadio();

        //播放上一个收藏的 FM
        public void preCollectionFM();

        //播放下一个收藏的 FM
        public void nextCollectionFM();

        //播放收藏的 FM
        public void playCollectionFM();

        //收藏当前的 FM
        public void collectFMChannel();

        //取消收藏的 FM
        public void cancelFMChannel();

        //关闭视频
        public void closeVideo();

        //收听音频广播
        public void openRadio();

        //停止收听音频广播
        public void closeRadio();

        //更新电台列表
        public void updateRadio();
    }

    /**
     * param and data are logged and passed on unchanged; nothing here checks them.
     */
    public void sendMediaCmd(String param, String data) {
        LogUtil2.d("CdMediaManager", "param:" + param + ";data:" + data);
        CustomManager.getInstance().handleSendCmd("media.tool", param, data);
    }

}
