/*
 * Routes speech-recognition events arriving on the asr.tool channel to listeners that the owner
 * installs through the setters. onCommand matches param against a fixed set of keys. For scene and
 * voice commands it parses the JSON data into fields first; dialog, wake-up and audio-focus events
 * carry no payload; the reply event hands data over unparsed. An event whose listener has not been
 * set is dropped without error, and the method answers "-1" in every case.
 */
package com.baidu.che.codriversdk.command;

import android.text.TextUtils;

import com.baidu.che.codriversdk.LogUtil;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.ToolNames;
import com.baidu.che.codriversdk.manager.CdAsrManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each listener field is read anew on every command, so a setter call takes effect for the next
 * event, and passing null to a setter turns that event type off.
 */
public class AsrCommandHandler implements RequestManager.CommandHandler {

    public static final String TAG = "AsrControlHandler";

    private static final String DIALOG_SHOW = "dialog.show"; // 加载弹窗

    private static final String DIALOG_DISMISS = "dialog.dismiss"; // 关闭弹窗

    private static final String AUDIO_FOCUS_REQUEST = "audio_focus_request"; // 申请音频焦点

    private static final String AUDIO_ABANDON_REQUEST = "audio_abandon_request"; // 释放音频焦点

    private static final String DUEROS_WAKEUP = "dueros_wakeup"; // 免唤醒唤醒

    private static final String VR_CMD = "vr_cmd"; // 语音指令识别回调

    private static final String DIALOG_SHOW_WITH_LISTENER = "dialog.show.with.listener"; //加载弹窗监听，观察到ASR请求返回的值

    private CdAsrManager.SceneCmdListener mSceneCmdListener;

    private CdAsrManager.VrCmdListener mVrCmdListener;

    private CdAsrManager.AsrTool asrTool;

    private CdAsrManager.AsrReplyListener asrReplyListener;
    
    private CdAsrManager.AudioFocusListener audioFocusListener;

    @Override
    public String onCommand(String cmdType, String param, String data) {

        LogUtil.e(TAG, "onCommand(): cmd=" + cmdType + " param=" + param + " data=" + data);

        if (TextUtils.equals(ToolNames.ASR_TOOL, cmdType)) {
            // Expects data like {"cmd_id":"a","cmd_content":{"cmd_key":"k","cmd_text":"t"}}, which
            // becomes onSceneCmd("a","k","t"); missing string fields arrive as empty strings.
            if (TextUtils.equals("register_cmd", param)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String cmdId = jsonObject.optString("cmd_id");
                    // getJSONObject throws when cmd_content is absent or not an object, so such a
                    // payload reaches only the log and the listener is never called.
                    JSONObject cmdContent = jsonObject.getJSONObject("cmd_content");
                    String cmdKey = cmdContent.optString("cmd_key");
                    String cmdText = cmdContent.optString("cmd_text");
                    if (mSceneCmdListener != null) {
                        mSceneCmdListener.onSceneCmd(cmdId, cmdKey, cmdText);
                    }
                } catch (JSONException e) {
                    LogUtil.e(TAG, e.getMessage().toString());
                }
            } else if (TextUtils.equals(VR_CMD, param)) {
                try {
                    // Unparsable data ends in the catch below, so the listener is not called;
                    // absent type or word keys become empty strings.
                    JSONObject jsonObject = new JSONObject(data);
                    String type = jsonObject.optString("type");
                    String word = jsonObject.optString("word");
                    if (mVrCmdListener != null) {
                        mVrCmdListener.onVrCmd(type, word);
                    }
                } catch (JSONException e) {
                    LogUtil.e(TAG, e.getMessage().toString());
                }
            } else if (TextUtils.equals(DIALOG_SHOW, param)) {
                if (asrTool != null) {
                    asrTool.onVrDialogShow();
                }
            } else if (TextUtils.equals(DIALOG_DISMISS, param)) {
                if (asrTool != null) {
                    asrTool.onVrDialogDismiss();
                }
            } else if (TextUtils.equals(DUEROS_WAKEUP, param)) {
                if (asrTool != null) {
                    asrTool.onWakeUp();
                }
            } else if (TextUtils.equals(AUDIO_FOCUS_REQUEST, param)) {
                if (audioFocusListener != null) {
                    audioFocusListener.onRequestAudioFocus();
                }
            } else if (TextUtils.equals(AUDIO_ABANDON_REQUEST, param)) {
                if (audioFocusListener != null) {
                    audioFocusListener.onAbandonAudioFocus();
                }
            } else if (TextUtils.equals(DIALOG_SHOW_WITH_LISTENER, param)) {
                if (asrReplyListener != null) {
                    // The raw data string is passed through as is; interpreting it is up to the
                    // listener.
                    asrReplyListener.onComplete(data);
                }
            }
        }

        // Callers get the same "-1" whether the event was handled, dropped for lack of a listener,
        // or belonged to another channel.
        return "-1";
    }

    public void setVrCmdListener(CdAsrManager.VrCmdListener mVrCmdListener) {
        this.mVrCmdListener = mVrCmdListener;
    }
    
    public void setSceneCmdListener(CdAsrManager.SceneCmdListener listener) {
        mSceneCmdListener = listener;
    }

    public void setAsrTool(CdAsrManager.AsrTool asrTool) {
        this.asrTool = asrTool;
    }

    public void setAsrReplyListener(CdAsrManager.AsrReplyListener asrReplyListener) {
        this.asrReplyListener = asrReplyListener;
    }

    public void setAudioFocusListener(CdAsrManager.AudioFocusListener audioFocusListener) {
        this.audioFocusListener = audioFocusListener;
    }


}
