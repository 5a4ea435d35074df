package com.baidu.che.voice.control;

/**
 * on result listener
 */
public interface ResultListener {

    /**
     * 接收包名、消息类型、内容、唤醒词
     *
     * @param pkg       包名
     * @param dto       类型
     * @param data      内容
     * @param hellWorld 唤醒词
     */
    void onResult(String pkg, String dto, String data,String hellWorld);
}
