/*
 * Picks which of two registered PlayerTool implementations should receive playback commands.
 * Callers install a default tool and an optional override through the two setters. getPlayerTool
 * decides on every call by asking the default tool whether it is playing, so its answer can change
 * between calls without any setter running. The PlayerTool interface declares the playback
 * operations, which report back through listener types nested in GalderaCdMusicManager.
 */
package com.baidu.che.codriver.sdk.manager;

public class GalderaCdPlayerManager {
    /**
     * Fallback tool, and the preferred one while it reports isPlaying() as true.
     */
    private PlayerTool mDefaultPlayerTool;
    /**
     * Override tool, used whenever it is set and the default is not currently playing.
     */
    private PlayerTool mPlayerTool;

    /**
     * Lazy holder idiom: the instance is built on the first getInstance call, with the JVM
     * guaranteeing a single initialization.
     */
    private static class PlayerManagerHolder {
        private static GalderaCdPlayerManager instance = new GalderaCdPlayerManager();
    }

    public static GalderaCdPlayerManager getInstance() {
        return PlayerManagerHolder.instance;
    }

    public void setPlayerTool(PlayerTool playerTool) {
        this.mPlayerTool = playerTool;
    }

    public void setDefaultPlayerTool(PlayerTool playerTool) {
        this.mDefaultPlayerTool = playerTool;
    }

    /**
     * With no override set, the default is returned as is, so the result is null if neither tool
     * was set. With both set, the default wins only while it is playing; for example, a playing
     * default returns the default, and a paused default returns the override. A null default with
     * an override set returns the override.
     */
    public PlayerTool getPlayerTool() {
        if (mPlayerTool == null) {
            return mDefaultPlayerTool;
        } else if (mDefaultPlayerTool != null && mDefaultPlayerTool.isPlaying()) {
            return mDefaultPlayerTool;//默认播放器正在播放时优先使用默认播放器
        } else {
            return mPlayerTool;
        }
    }

    /**
     * The MODE_ constants are implicitly public static final ints with values 0, 1 and 2.
     */
    public interface PlayerTool {
        /**
         * 单曲循环
         */
        int MODE_SINGLE_LOOP = 0;

        /**
         * 随机播放
         */
        int MODE_RANDOM = 1;

        /**
         * 列表循环
         */
        int MODE_FULL_LOOP = 2;

        /**
         * 播放音乐
         */
        void playMusic(String keyWord, GalderaCdMusicManager.MusicTool.OnSearchResultListener listener);

        /**
         * 播放
         */
        void play(GalderaCdMusicManager.MusicTool.OnSearchResultListener listener);

        /**
         * 暂停
         */
        void pause(GalderaCdMusicManager.MusicTool.OnTtsRetListener listener);

        /**
         * 暂停与播放切换
         */
        void change();

        /**
         * 下一首
         */
        void next(GalderaCdMusicManager.MusicTool.OnTtsRetListener listener);

        /**
         * 上一首
         */
        void prev(GalderaCdMusicManager.MusicTool.OnTtsRetListener listener);

        /**
         * 收藏
         */
        void like(int length, GalderaCdMusicManager.MusicTool.OnTtsRetListener listener);

        /**
         * 取消收藏
         */
        void unlike(GalderaCdMusicManager.MusicTool.OnTtsRetListener listener);

        /**
         * 关注
         */
        void subscribe(GalderaCdMusicManager.MusicTool.OnTtsRetListener listener);

        /**
         * 取消关注
         */
        void unsubscribe(GalderaCdMusicManager.MusicTool.OnTtsRetListener listener);

        /**
         * 停止播放
         */
        void stop(GalderaCdMusicManager.MusicTool.OnTtsRetListener listener);

        /**
         * 打开功能
         */
        void openFeature(String feature, GalderaCdMusicManager.MusicTool.OnTtsRetListener listener);

        /**
         * 切换播放模式
         */
        void switchModel(String model, GalderaCdMusicManager.MusicTool.OnTtsRetListener listener);

        /**
         * 判断是否正在播放
         */
        boolean isPlaying();
    }


}
