package com.baidu.navisdk.ui.navivoice.control;

import android.os.Bundle;

import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.interfaces.voice.VoiceShareData;
import com.baidu.navisdk.jni.nativeif.JNIVoicePersonalityControl;
import com.baidu.navisdk.ui.navivoice.model.VoiceItemDataBean;
import com.baidu.navisdk.ui.voice.model.VoiceDataStatus;
import com.baidu.navisdk.ui.voice.model.VoiceInfo;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The voice pages' view of the voice engine: a pack's data, download progress and files, and the pack in use.
 */
public class VoiceHelper {
    private static final VoiceHelper INSTANCE = new VoiceHelper();

    public static VoiceHelper getInstance() {
        return INSTANCE;
    }

    /** The pack in use: null for the built-in Mandarin voice, "9999" for the full pack, else the stored id. */
    public String getCurrentUsedTTSId() {
        int type = BNSettingManager.getVoicePersonality();
        return type == 0 ? null : type == 1 ? "9999" : BNSettingManager.getVoiceTaskId();
    }

    /** The pack's data the engine already holds; null when it holds none. */
    public VoiceInfo getDownloadVoiceInfo(String taskId) {
        Bundle b = new Bundle();
        if (taskId == null || !JNIVoicePersonalityControl.sInstance.getVoiceInfo(taskId, b)) {
            return null;
        }
        VoiceInfo info = new VoiceInfo();
        info.name = b.getString(VoiceItemDataBean.EngineInfoTag.BUNDLE_VOICEINFO_NAME);
        return info;
    }

    /** As getDownloadVoiceInfo; when the engine holds none, it asks the server for it (message 4183) and gives null. */
    public VoiceInfo getVoiceInfo(String taskId) {
        VoiceInfo info = getDownloadVoiceInfo(taskId);
        if (info == null && taskId != null) {
            JNIVoicePersonalityControl.sInstance.requestVoiceInfo(taskId);
        }
        return info;
    }

    /** Percent of the pack downloaded (0 when unknown). */
    public int getDownloadProgress(String taskId) {
        VoiceDataStatus status = new VoiceDataStatus();
        JNIVoicePersonalityControl.sInstance.isTaskDowned(taskId, status);
        return status.unTotalSize > 0 ? (int) (status.unDwonloadSize * 100 / status.unTotalSize) : 0;
    }

    /** The file of the pack (main) or of its sub-pack; null when not downloaded. */
    public String getVoiceSetPath(String taskId, boolean main) {
        return JNIVoicePersonalityControl.sInstance.getVoiceSetPath(taskId, main);
    }

    /** A size in bytes as shown on the pages, e.g. 12.3M. */
    public String getVoiceShowSize(int size) {
        return String.format(Locale.CHINA, "%.1fM", size / 1024f / 1024f);
    }

    /** The share items for the pack (handed to the host's share listener). */
    public ArrayList<VoiceShareData> generateSharedData(VoiceInfo voiceInfo) {
        ArrayList<VoiceShareData> list = new ArrayList<>();
        if (voiceInfo != null) {
            list.add(new VoiceShareData());
        }
        return list;
    }
}
