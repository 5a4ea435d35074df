package com.baidu.navisdk.ui.navivoice.abstraction;

import android.os.Bundle;

/**
 * Contract between voice presenters and their views: page navigation, closing, refreshing, toasts
 * and access to the VoiceAction.
 */
public interface IView{

    /**
     * jump to other page
     * @param pageId action id
     * @param extras extra data
     */
    void jumpPage(int pageId, Bundle extras);

    /**
     * close current presenter view model
     * @param extras bundle data
     */
    void finish(Bundle extras);

    /**
     * refresh data
     */
    void refreshData();

    /**
     * show error msg toast
     * @param message error msg
     */
    void showToast(String message);

    /**
     * get voice action to call {@code VoiceAction} method
     * @return
     */
    VoiceAction getVoiceAction();
    
}
