/*
 * Singleton front for voice calls and skin-mode pushes. VSL registration and listeners go straight
 * to VoiceBridge, which installs its command handler on first use. Skin changes go to each app
 * recorded through addRecord, as a JS callback event dispatched by TurboCoreManager.
 */
package com.baidu.swan.voice;

import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.data.VoiceListener;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.apps.core.turbo.TurboCoreManager;
import com.baidu.swan.callback.JsCallbackEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VoiceDispatcher {

    private SkinModelListener skinListener;

    public void setSkinListener(SkinModelListener skinListener) {
        this.skinListener = skinListener;
    }

    public interface SkinModelListener {
        void onSkinModelChanged(int skinModel);
    }

    private VoiceDispatcher() {

    }

    private static class VoiceDispatcherHolder {
        private static VoiceDispatcher INSTANCE = new VoiceDispatcher();
    }

    public static VoiceDispatcher getInstance() {
        return VoiceDispatcherHolder.INSTANCE;
    }

    /**
     * Apps to notify on a skin change, in the order added; duplicates are not filtered, so a
     * record added twice is notified twice.
     */
    private List<AppRecord> records = new ArrayList<>();

    /**
     * Does nothing while no record exists.
     */
    public void notifySkinModel(int skinModel) {
        if (records != null && records.size() > 0) {
            for (AppRecord record : records) {
                sendSkinModel(skinModel, record);
            }
        }
    }

    /**
     * Builds {"skinModel": skinModel, "appid": record.appid} and dispatches it under the record's
     * callbackName; a JSON error skips only this record.
     */
    public void sendSkinModel(int skinModel, AppRecord record) {
        JSONObject object = new JSONObject();
        try {
            object.put("skinModel", skinModel);
            object.put("appid",record.appid);
            JsCallbackEvent event = new JsCallbackEvent(record.callbackName, object);
            TurboCoreManager.getInstance().dispatchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class AppRecord {
        public UnitedSchemeEntity schemeEntity;
        public String callbackName;
        public CallbackHandler mCallbackHandler;
        public String appid;
    }

    public void registerVsl(List<VSLData> list) {
        VoiceBridge.getInstance().registerVsl(list);
    }

    public void addVoiceListener(VoiceListener listener) {
        VoiceBridge.getInstance().addVoiceListener(listener);
    }
    public void unregisterVsl(List<VSLData> list) {
        VoiceBridge.getInstance().unregisterVsl(list);
    }

    public void addRecord(AppRecord record) {
        this.records.add(record);
    }
}
