package com.baidu.atomlibrary.image;

/**
 * 轮播结束监听接口
 */
public interface GifEndListener {

    /**
     * 播放结束
     */
    void onGifEnd();

    /**
     * 播放完成一圈
     */
    void onGifLoopEnd();

}
