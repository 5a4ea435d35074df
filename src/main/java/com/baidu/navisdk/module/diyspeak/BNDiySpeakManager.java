package com.baidu.navisdk.module.diyspeak;

import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.interfaces.diyspeak.IBNDiySpeakManager;

import org.json.JSONArray;

/**
 * The voice pack's custom broadcast ("DIY speak"): the mode the user chose (kept in the settings)
 * and the feature's preview items from the cloud config. The feature counts as open once the cloud
 * config brought its items; none is fetched in this build, so it stays closed until one comes.
 */
public class BNDiySpeakManager implements IBNDiySpeakManager {
    public static final BNDiySpeakManager mInstance = new BNDiySpeakManager();

    private JSONArray mPreviewItems;

    @Override
    public boolean isOpen() {
        return mPreviewItems != null && mPreviewItems.length() > 0;
    }

    @Override
    public boolean isPreviewing() {
        return isOpen();
    }

    @Override
    public int getDiyVoiceMode() {
        return BNSettingManager.getDiyVoiceMode();
    }

    @Override
    public void parseCloudConfig(JSONArray result) {
        mPreviewItems = result;
    }
}
