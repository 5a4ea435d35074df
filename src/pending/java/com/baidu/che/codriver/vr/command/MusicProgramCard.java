/*
 * Turns a recognised voice request for an audio program into a request to the SDK's sound program
 * manager, then reports the outcome as a dialog message. parseResponse fills the program fields
 * and the result JSON from the response; sendCard reads those fields, so if it runs first the
 * request carries nulls. The card passes itself as the manager's callback. On success, playback is
 * started only after the success dialog closes.
 */
package com.baidu.che.codriver.vr.command;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.galdera.R;
import com.baidu.carlife.logic.media.RadioStrategyManager;
import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;
import com.baidu.che.codriver.sdk.manager.SdkHolder;
import com.baidu.che.codriver.sdk.manager.SoundProgramManager;
import com.baidu.che.codriver.ui.card.BaseMessage;
import com.baidu.che.codriver.util.AppContext;
import com.baidu.che.codriver.vr.VoiceController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点播有声节目，交给 SDK 的节目管理器处理并显示结果
 */
public class MusicProgramCard extends BaseCommand implements SoundProgramManager.Callback{
    /**
     * Can be null when the holder has no manager; every use checks it first.
     */
    private SoundProgramManager sdkCallback;
    private String person;
    private String type;
    private String programName;
    private List<String> keywords;
    private String resultJson;
    public MusicProgramCard(NLPResponseData responseData, VoiceController controller, Context context) {
        super(responseData, controller, context);
        sdkCallback = SdkHolder.getInstance().getSoundProgramManager();
    }

    @Override
    public void sendCard() {
        if (null != sdkCallback) {
            SoundProgramManager.ProgramInfo musicProgramInfo = new SoundProgramManager.ProgramInfo(type,person,programName,keywords,resultJson);
            // The playback mode is set from the card type before the request goes out.
            RadioStrategyManager.getInstance().setMode(responseData.getCardType());
            sdkCallback.requestProgram(musicProgramInfo,this);

        }
    }

    @Override
    protected void parseResponse() {
        JSONObject jsonObject;
        try {
            // 旧版本协议直接使用原始结果，新版本包装成 merged_res 结构
            if (Integer.parseInt(AppContext.getProtocolVersion())<10) {
                resultJson = getOriginalResult();
            } else {
                // Builds
                // {"merged_res":{"semantic_form":{"results":[{"object":{...},"intent":"open","domain":"sound_program"}]}}},
                // with the response object nested inside.
                JSONObject json = new JSONObject();
                JSONObject object = new JSONObject(getObjectJson());
                json.put("object", object);
                json.put("intent","open");
                json.put("domain","sound_program");

                JSONArray jsonArray = new JSONArray();
                jsonArray.put(json);

                JSONObject resultObject = new JSONObject();
                resultObject.put("results",jsonArray);

                JSONObject mergedObject = new JSONObject();
                mergedObject.put("semantic_form",resultObject);

                json = new JSONObject();
                json.put("merged_res",mergedObject);
                resultJson = json.toString();
            }
            jsonObject = new JSONObject(getObjectJson());
            type = jsonObject.optString("type");
            person = jsonObject.optString("person");
            programName = jsonObject.optString("program_name");
            // Without a "keywords" key, keywords stays null rather than an empty list.
            if (jsonObject.has("keywords")) {
                JSONArray array = jsonObject.optJSONArray("keywords");
                keywords = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    keywords.add(array.getString(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSuccessDialog() {
        // 生成UI对象
        BaseMessage baseMessage = new BaseMessage();
        // optString gives "" for a missing program name, so that case also shows the generic OK
        // text.
        if (TextUtils.isEmpty(programName)) {
            baseMessage.text = context.getString(R.string.common_command_ok);
        }else {
            baseMessage.text = context.getString(R.string.music_begin_play) + "《" + programName + "》";
        }
        // Success uses mode 2; the failure message uses mode 1.
        baseMessage.displayMode = 2;

        // 显示结果
        controller.addMessage(baseMessage, new VoiceController.DialogCloseListener() {
            @Override
            public void afterCloseDialog() {
                if (null != sdkCallback) {
                    sdkCallback.startPlay();
                }
            }
        }, null);

    }

    @Override
    public void showFailureDialog() {
        // 生成UI对象
        BaseMessage baseMessage = new BaseMessage();
        baseMessage.text = context.getString(R.string.common_command_fail);
        baseMessage.displayMode = 1;

        // 显示结果
        controller.addMessage(baseMessage, new VoiceController.DialogCloseListener() {
            @Override
            public void afterCloseDialog() {

            }
        }, null);

    }

}
