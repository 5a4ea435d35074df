/*
 * Forwards voice recognition events to Vivo services. Wakeup, ASR state, final text and directive
 * JSON go to the cast-screen phone voice service. The NLU results are sent as JSON through
 * VivoCarLinkManager's phone manager. Each remote call catches RemoteException and prints it, so a
 * failed call never reaches the caller. Record states go out as numbers: 1 while recognizing, 0 on
 * exit and the intercept code for interception.
 */
package com.baidu.carlife.dcs;

import android.os.RemoteException;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.uiinterface.IJoviVrEvent;
import com.vivo.car.networking.sdk.cast_screen_sdk.CastScreenManager;
import com.vivo.car.networking.sdk.cast_screen_sdk.phone.PhoneVoiceService;

import org.json.JSONException;
import org.json.JSONObject;

public class JoviVrEventHandler implements IJoviVrEvent {

    private static final String TAG = "JoviVrEventImpl";
    private static final int INTERCEPT_ASR_CODE = 11;
    /**
     * Fetched once in the constructor and never refreshed. When null, every callback that uses it
     * only logs.
     */
    private PhoneVoiceService castService;

    public JoviVrEventHandler() {
        castService = CastScreenManager.getPhoneService();
    }

    @Override
    public void onWakeup(String wakeupWord) {
        LogUtil2.i(TAG, "onWakeup = " + wakeupWord);
        if (castService != null) {
            try {
                castService.startVoiceEngine();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAsrBegin() {
        LogUtil2.i(TAG, "onAsrBegin");
        if (castService != null) {
            try {
                // State 1 is sent here and again for each partial result in onAsrListening, so the
                // receiver sees the same state repeatedly while speech goes on.
                castService.notifyVoiceRecordState2(1);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAsrListening(String partialText) {
        LogUtil2.i(TAG, "onAsrListening = " + partialText);
        if (castService != null) {
            try {
                castService.notifyVoiceRecordState2(1);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAsrExit() {
        LogUtil2.i(TAG, "onAsrExit");
        if (castService != null) {
            try {
                // State 0 closes the run of 1 states sent while recognizing.
                castService.notifyVoiceRecordState2(0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAsrFinalText(String finalText) {
        LogUtil2.i(TAG, "onAsrFinalText = " + finalText);
        if (castService != null) {
            try {
                castService.sendVoiceText(finalText);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onJoviDirective(String json) {
        LogUtil2.i(TAG, "onJoviDirective = " + json);
        if (castService != null) {
            try {
                castService.sendVoiceJsonFromCloud2(json);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSendBaiduNlu(String nlu, String result) {
        LogUtil2.i(TAG, "onSendBaiduNlu = " + nlu + result);
        // Builds {"asrText": nlu, "baiduNlu": result}. If a put fails, the JSON is still sent with
        // the keys set so far.
        JSONObject obj = new JSONObject();
        try {
            obj.put("asrText", nlu);
            obj.put("baiduNlu", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String string = obj.toString();
        try {
            LogUtil2.i(TAG, "obj = " + string);
            // Goes through VivoCarLinkManager's phone manager, not castService, so the castService
            // null check does not apply here.
            com.baidu.carlife.core.vivo.VivoCarLinkManager.getPhoneManager().sendVoiceJson2(string);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the same JSON as the two-argument overload and passes bool to sendVoiceJsonSilently.
     */
    @Override
    public void onSendBaiduNlu(String nlu, String result, boolean bool) {
        LogUtil2.i(TAG, "onSendBaiduNlu = " + nlu + result);
        JSONObject obj = new JSONObject();
        try {
            obj.put("asrText", nlu);
            obj.put("baiduNlu", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String string = obj.toString();
        try {
            LogUtil2.i(TAG, "obj = " + string);
            com.baidu.carlife.core.vivo.VivoCarLinkManager.getPhoneManager().sendVoiceJsonSilently(string, bool);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotifyJoviBaiduInterceptASR() {
        if (castService != null) {
            try {
                // Reuses notifyVoiceRecordState2 with code 11 instead of the 0 and 1 record
                // states.
                castService.notifyVoiceRecordState2(INTERCEPT_ASR_CODE);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
