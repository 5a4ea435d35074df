/*
 * Holds one VoiceViewBus, created on the first getInstance call. init attaches DcsViewProxy to the
 * common view presenter and VrDialogProxy to the "key_conversation" module presenter. Each further
 * init call attaches them again.
 */
package com.baidu.carlife.dcs;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.dcs.dialog.VrDialogProxy;
import com.baidu.che.codriver.module.PresenterManager;

public class VoiceViewBus {
    private static final String TAG = "VoiceViewBus";

    public static VoiceViewBus getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static VoiceViewBus INSTANCE = new VoiceViewBus();
    }

    private VoiceViewBus() {
    }

    public void init() {
        LogUtil2.i(TAG, "init");
        PresenterManager.getInstance().getCommonViewPresenter().attachView(DcsViewProxy.getInstance());
        PresenterManager.getInstance().getModulePresenter("key_conversation").attachView(VrDialogProxy.getInstance());
    }
}
