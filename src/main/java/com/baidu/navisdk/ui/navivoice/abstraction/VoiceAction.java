package com.baidu.navisdk.ui.navivoice.abstraction;

import com.baidu.navisdk.framework.interfaces.voice.VoiceDownloadListener;
import com.baidu.navisdk.framework.interfaces.voice.VoiceSwitchListener;
import com.baidu.navisdk.ui.navivoice.model.VoiceDownloadBean;
import com.baidu.navisdk.ui.navivoice.model.VoiceItemDataBean;
import com.baidu.navisdk.ui.navivoice.view.BNVoiceMainView;
import com.baidu.navisdk.ui.voice.model.VoiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Operations the voice pages call on the voice engine: the download queue, switching and deleting
 * voices, sharing, and statistics. Each listener add method has a matching remove method.
 * getVoiceInfoFromEng may return null. isTaskDownloadFinish can also reset the task's download
 * state when it reports finished, so it is not a pure query.
 */
public interface VoiceAction {

    /**
     * 获取等待下载的语音列表
     * @return
     */
    List<String> getDownloadWaitingList();

    /**
     * 获取正在下载的语音任务
     * @return
     */
    ArrayList<VoiceInfo> getDownloadVoiceTask();

    /**
     * get downloaded voices from eng
     * @return
     */
    List<VoiceItemDataBean> getDownloadedVoicesFromEng();

    /**
     * 启动下载
     * @param voiceId
     */
    boolean startDownload(String voiceId);

    /**
     * 启动下载
     * @param voiceId
     */
    boolean startDownload(String voiceId, String tag);

    /**
     * 暂停下载
     * @param voiceId
     */
    boolean pauseDownload(String voiceId);

    /**
     * 语音包是否下载完成(中间有tryDownload验证)
     * @param voiceId  如果下载完成，重置下载状态
     */
    boolean isTaskDownloadFinish(String voiceId);

    /**
     * 切换语音
     * @param taskId
     * @return
     */
    boolean switchVoice(String taskId);

    /**
     * 删除语音
     * @param taskId
     */
    void delVoice(String taskId);

    /**
     * 增加语音下载监听者
     * @param listener
     */
    void addVoiceDownloadListener(VoiceDownloadListener listener);

    /**
     * 增加语音切换监听者
     * @param listener
     */
    void addVoiceSwitchListener(VoiceSwitchListener listener);

    /**
     * 暂停所有下载任务
     */
    void pauseAllDownload();

    /**
     * 移除语音下载监听者
     * @param listener
     */
    void removeVoiceDownloadListener(VoiceDownloadListener listener);

    /**
     * 移除语音切换监听者
     * @param listener
     */
    void removeVoiceSwitchListener(VoiceSwitchListener listener);

    /**
     * set auto update voice
     * @param b true to enable auto update
     */
    void setAutoUpdateVoice(boolean b);

    /**
     * 请求语音列表信息并发送共享
     * @param taskId  任务Id
     * @return 语音实体bean
     */
    VoiceInfo requestVoiceInfoAndShared(String taskId);

    /**
     * 检查是否有新的语音版本
     */
    boolean checkHasNewVoice();

    /**
     * 获取语音信息
     * @param voiceId
     * @return null or VoiceDownloadBean
     */
    VoiceDownloadBean getVoiceInfoFromEng(String voiceId);

    /**
     * 获取主页面
     * @return
     */
    BNVoiceMainView getMainVoicePage();

    /**
     * add log record kpi
     * @param kpi kpi
     */
    void addKpi(String kpi);

    /**
     * add kpi
     * @param kpi1 kpi
     * @param kpi2 kpi2
     */
    void addKpi(String kpi1, String kpi2);

    /**
     * 获取默认语音实体
     * @return
     */
    VoiceItemDataBean getNormalVoice();

    /**
     * 语音分享成功后，用户需要根据语音分享id（shareId）更新语音包信息
     */
    void resetSharedVoiceTaskId();

    /**
     * 获取分享获取的语音Task Id
     * @return 语音Task Id
     */
    String getSharedVoiceTaskId();
}
