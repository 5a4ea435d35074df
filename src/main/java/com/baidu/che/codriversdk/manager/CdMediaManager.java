package com.baidu.che.codriversdk.manager;

import com.baidu.che.codriversdk.INoProguard;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.command.MediaCommandHandler;

/**
 * 多媒体操作相关接口
 */
public class CdMediaManager implements INoProguard {

    private MediaCommandHandler mMediaCommandHandler;

    /**
     * The handler is looked up eagerly. If none is registered yet, setMediaTool looks it up again.
     */
    private CdMediaManager() {
        mMediaCommandHandler = (MediaCommandHandler)
                RequestManager.getInstance().getCommandHandler("media.tool");
    }

    private static class CdMediaManagerHolder {
        private static CdMediaManager INSTANCE = new CdMediaManager();
    }

    public static CdMediaManager getInstance() {
        return CdMediaManagerHolder.INSTANCE;
    }

    /**
     * "set" is sent first and unconditionally. A null mediaTool is passed through to the handler
     * unchanged. Without a handler the tool is dropped after "set" has gone out. MediaTool is an
     * interface with no defaults, so implementers must supply all 29 methods.
     */
    public void setMediaTool(MediaTool mediaTool) {
        sendMediaRequest("set", null);
        if (mMediaCommandHandler == null) {
            mMediaCommandHandler = (MediaCommandHandler)
                    RequestManager.getInstance().getCommandHandler("media.tool");
        }
        if (mMediaCommandHandler != null) {
            mMediaCommandHandler.setMediaTool(mediaTool);
        }
    }

    /**
     * Uses sendRequest rather than sendRequestSync, so nothing is returned to the caller.
     */
    public void sendMediaRequest(String command, String payload) {
        RequestManager.getInstance().sendRequest("media.tool", command, payload);
    }

    /**
     * 多媒体操作接口
     */
    public interface MediaTool extends INoProguard {

        /**
         * 打开音乐
         *
         * @return 处理结果
         */
        boolean openMusicRadio();

        /**
         * 打开车机电台
         *
         * @return 处理结果
         */
        boolean openRadio();

        /**
         * 更新车机电台
         *
         * @return 处理结果
         */
        boolean updateRadio();

        /**
         * 下一频道
         *
         * @return 处理结果
         */
        boolean nextRadio();

        /**
         * 上一频道
         *
         * @return 处理结果
         */
        boolean preRadio();

        /**
         * 关闭电台
         *
         * @return 处理结果
         */
        boolean closeRadio();

        /**
         * 打开CD
         *
         * @return 处理结果
         */
        boolean openMusicCd();

        /**
         * 打开USB
         *
         * @return 处理结果
         */
        boolean openMusicUsb();

        /**
         * 打开USB盘1
         *
         * @return 处理结果
         */
        boolean openMusicUsb1();

        /**
         * 打开USB盘2
         *
         * @return 处理结果
         */
        boolean openMusicUsb2();

        /**
         * 打开AUX
         *
         * @return 处理结果
         */
        boolean openMusicAux();

        /**
         * 打开IPOD
         *
         * @return 处理结果
         */
        boolean openMusicIpod();

        /**
         * 打开BT
         *
         * @return 处理结果
         */
        boolean openMusicBt();

        /**
         * 关闭BT
         *
         * @return 处理结果
         */
        boolean closeMusicBt();

        /**
         * 打开本地音乐
         *
         * @return 处理结果
         */
        boolean openLocalMusic();

        /**
         * 播放音乐列表
         *
         * @param type 音乐列表类型
         * @return 处理结果
         */
        boolean playMusicList(MusicListType type);

        /**
         * 打开FM
         *
         * @return 处理结果
         */
        boolean openFM();

        /**
         * 打开AM
         *
         * @return 处理结果
         */
        boolean openAM();

        /**
         * 下一个收藏FM
         *
         * @return 处理结果
         */
        boolean nextCollectionFM();

        /**
         * 上一个收藏FM
         *
         * @return 处理结果
         */
        boolean preCollectionFM();

        /**
         * 播放收藏FM列表
         *
         * @return 处理结果
         */
        boolean playCollectionFM();

        /**
         * 收藏FM频道
         *
         * @return 处理结果
         */
        boolean collectFMChannel();

        /**
         * 搜索刷新FM频道
         *
         * @return 处理结果
         */
        boolean searchAndRefreshFMChannel();

        /**
         * 取消收藏频道
         *
         * @return 处理结果
         */
        boolean cancelFMChannel();

        /**
         * 打开 FM 频道
         *
         * @param fmChannel fm波段
         * @return 处理结果
         */
        boolean openFMChannel(String fmChannel);

        /**
         * 打开 AM 频道
         *
         * @param amChannel AM波段
         * @return 处理结果
         */
        boolean openAMChannel(String amChannel);

        /**
         * 打开排序
         *
         * @param type 排序类型
         * @return 处理结果
         */
        boolean openMusicSort(MusicSortType type);

        /**
         * 关闭视频
         *
         * @return 处理结果
         */
        boolean closeVideo();

        /**
         * 打开视频
         *
         * @return 处理结果
         */
        boolean openVideo();
    }

    /**
     * There are no explicit codes, so ordinal() follows declaration order: ARTIST 0, ALBUM 1,
     * FOLDER 2, FAVORITE 3. Reordering or inserting values changes these numbers.
     */
    public enum MusicSortType implements INoProguard {
        /**
         * 按歌手排序
         */
        ARTIST,
        /**
         * 按专辑排序
         */
        ALBUM,
        /**
         * 按文件夹排序
         */
        FOLDER,
        /**
         * 按收藏夹排序
         */
        FAVORITE;
    }

    /**
     * Ordinals follow declaration order, from TYPE_RECENT 0 to TYPE_VEHICLE_MUSIC 5. Reordering or
     * inserting values shifts them.
     */
    public enum MusicListType implements INoProguard {
        /**
         * 最近播放音乐列表
         */
        TYPE_RECENT,
        /**
         * 我的音乐列表
         */
        TYPE_MY,
        /**
         * 收藏音乐列表
         */
        TYPE_FAVORITE,
        /**
         * 推荐音乐列表
         */
        TYPE_RECOMMEND,
        /**
         * 车载电台音乐列表
         */
        TYPE_VEHICLE_RADIO,
        /**
         * 车载音乐列表
         */
        TYPE_VEHICLE_MUSIC;
    }
}
