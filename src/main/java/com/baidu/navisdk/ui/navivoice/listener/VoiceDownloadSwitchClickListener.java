package com.baidu.navisdk.ui.navivoice.listener;

/**
 * Callbacks for the download and switch controls of a voice item. Every action identifies the
 * voice by its task id, not by a bean.
 */
public interface VoiceDownloadSwitchClickListener {

    /**
     * 点击切换语音
     * @param taskId 语音任务id
     */
    void clickSwitchVoice(String taskId);

    /**
     * 点击删除
     * @param taskId 语音任务id
     */
    void clickDel(String taskId);

    /**
     * 点击下载按钮
     * @param taskId 语音任务id
     */
    void clickDownload(String taskId);

    /**
     * 点击暂停
     * @param taskId 语音任务id
     */
    void clickPause(String taskId);

    /**
     * 点击继续
     * @param taskId 语音任务id
     */
    void clickResume(String taskId);

    /**
     * 点击分享
     * @param taskId 语音任务id
     */
    void clickShared(String taskId);

}
