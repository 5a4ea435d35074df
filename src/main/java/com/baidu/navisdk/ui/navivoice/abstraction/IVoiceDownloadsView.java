package com.baidu.navisdk.ui.navivoice.abstraction;

/**
 * Download management page. It adds a waiting dialog, a delete dialog and audition status updates
 * to the IView contract.
 */
public interface IVoiceDownloadsView extends IView {

    /**
     * show waiting downloads dialog
     * @param voiceName voice name
     */
    void showWaitingLoading(String voiceName);

    /**
     * dismiss waiting downloads dialog
     */
    void dismissWaitingLoading();

    /**
     * show delete dialog
     * @param taskId task id
     */
    void showDelDialog(String taskId, int from);

    void updateItemAuditionStatus(int index, String url);

    /**
     * get audition Url from general tab
     * @param taskId
     * @return
     */
    String getAuditionUrlFromSquare(String taskId);

}
