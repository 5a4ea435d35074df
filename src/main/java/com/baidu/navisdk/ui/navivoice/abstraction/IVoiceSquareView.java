package com.baidu.navisdk.ui.navivoice.abstraction;

import com.baidu.navisdk.ui.navivoice.model.VoiceItemDataBean;
import com.baidu.navisdk.ui.navivoice.model.VoiceSquareBean;

import java.util.List;

/**
 * Voice square list page. It adds download progress, delete, wifi and auto-update dialogs, and
 * audition status updates. The three enterLoading methods switch the page between the loading,
 * failed and loaded states.
 */
public interface IVoiceSquareView extends IView{
    /**
     * notify data changed
     * @param bean latest data
     */
    void dataChanged(VoiceSquareBean bean, List<VoiceItemDataBean> mDownloadVoice);

    /**
     * update item download status
     * @param taskId task id
     * @param status status
     * @param process process
     */
    void updateItemDownloadStatus(String taskId, int status, int process);

    /**
     * @param taskId
     * @param process
     */
    void showDelDialog(String taskId, int process);

    /**
     * show wifi wating dialog
     * @param taskId task id
     */
    void showWifiDialog(String taskId);

    /**
     * show auto update dialog
     */
    void showAutoUpdateDialog();

    /**
     * show progress loading
     * @param tip tips title
     */
    void showWaitingLoading(String tip);

    /**
     * dismiss progress loading
     */
    void dismissWaitingLoading();

    /**
     * update item audition status
     * @param index  index
     * @param progress  progress
     */
    void updateItemAuditionStatus(int index, String progress);

    /**
     * 进入加载中状态
     */
    void enterLoadingState();

    /**
     * 加载失败状态
     */
    void enterLoadingFailState();

    /**
     * 加载成功状态
     */
    void enterLoadingSuccessState();

    /**
     * 是否处于启动语音导航之后
     * <p>在启动语音导航之后从下载管理返回则需要显示tip条</p>
     * @return true 是
     */
    boolean isInStartVoice();
}
