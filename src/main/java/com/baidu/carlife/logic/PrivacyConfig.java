package com.baidu.carlife.logic;

import android.content.Context;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.dcs.VrModuleManager;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.galdera.core.GaldeRaSettings;

/**
 * Whether the privacy page still has to be shown. The launch privacy page clears it when the user agrees; every process
 * of the app hears the agreement through AgreePrivacyReceiver and records it in its own copy of the settings (the
 * settings are cached per process).
 */
public class PrivacyConfig {

    private static final String TAG = "PrivacyConfig";

    /** Preference key: true until the user agreed to the service terms and privacy policy. */
    private static final String KEY_NEED_SHOW_PRIVACY = "need_show_privacy";

    private static final PrivacyConfig INSTANCE = new PrivacyConfig();

    private PrivacyConfig() {
    }

    public static PrivacyConfig getInstance() {
        return INSTANCE;
    }

    public void setNeedShowPrivacy(boolean needShow) {
        PreferenceUtil2.getInstance().putBoolean(KEY_NEED_SHOW_PRIVACY, needShow);
    }

    /**
     * The user agreed (broadcast from the privacy page): this process takes the agreement over, so a later start of
     * any of its screens skips the privacy page.
     *
     * @param packageName    the app's package (also the name of its main process)
     * @param curProcessName the process the broadcast arrived in
     */
    public void onPrivacyAgreed(Context context, String packageName, String curProcessName) {
        LogUtil2.debug(TAG, "onPrivacyAgreed in " + curProcessName + (packageName.equals(curProcessName)
                ? " (main process)" : ""));
        setNeedShowPrivacy(false);
        GaldeRaSettings.getInstance().setLaunchPrivacyAgreed(true);
        if (packageName.equals(curProcessName)) {
            // the voice service waits for the agreement (GalderaActivity asked for it at the start)
            VrModuleManager.INSTANCE.initVrService(context, false);
        }
    }
}
