/*
 * Turns a recognised voice request into a private radio playback request and reports the outcome
 * to the conversation UI. parseParam reads the semantic parameters into fields and builds a raw
 * NLP JSON string. excute reads those fields, so they must be parsed first; it bundles them into a
 * model, switches the radio mode and asks the private radio tool to open the program with this
 * object as the listener. The tool's onSuccess or onFail callback then shows a result message, and
 * success starts playback once the dialog closes.
 */
package com.baidu.che.codriver.vr.command;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.galdera.logic.playback.RadioManager;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;
import com.baidu.che.codriver.sdk.manager.GalderaCdCommonManager;
import com.baidu.che.codriver.sdk.manager.GalderaPrivateRadioTool;
import com.baidu.che.codriver.ui.model.GalderaConversationBaseModel;
import com.baidu.che.codriver.util.CLCoDriverUtil;
import com.baidu.che.codriver.vr.GalderaUICallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivateRadioCommand extends BaseVoiceCommand implements GalderaPrivateRadioTool.OnSearchResultListener {
    /**
     * May be null, and every use below checks for that, so the command then neither opens nor
     * starts a program.
     */
    private GalderaPrivateRadioTool mPrivateRadioTool = GalderaCdCommonManager.getInstance().getPrivateRadioTool();

    private String mRawJsonResult;
    private String mType;
    private String mPerson;
    private String mProgramName;
    /**
     * Stays null when the parameters carry no "keywords" key, and is passed as-is into the model.
     */
    private List<String> mKeyWords;

    public PrivateRadioCommand(NLPResponseData rawResultData, GalderaUICallBack uiCallBack, Context context) {
        super(rawResultData, uiCallBack, context);
    }

    @Override
    public void excute() {
        if (mPrivateRadioTool != null) {
            GalderaPrivateRadioTool.PrivateRadioModel privateRadioModel = new GalderaPrivateRadioTool.PrivateRadioModel(mType, mPerson, mProgramName, mKeyWords, mRawJsonResult);
            // Switches the radio mode from the card type of the NLP response before the open
            // request is sent.
            RadioManager.getInstance().switchMode(mRawResultData.getCardType());
            // Passing this registers onSuccess and onFail as the callbacks for the search result.
            mPrivateRadioTool.openPrivateRadio(privateRadioModel, this);
        }
    }

    @Override
    protected void parseParam() {
        try {
            // The result of CLCoDriverUtil.getAV() selects the JSON shape: below 10 the raw NLP
            // result is reused unchanged, otherwise a wrapper is assembled from the parameters.
            if (Integer.parseInt(CLCoDriverUtil.getAV()) < 10) {
                // 组装低版本兼容的NLP json
                mRawJsonResult = getRawJsonResult();
            } else {
                // 组装高版本NLP json
                //{
                //    "merged_res": {
                //      "semantic_form": {
                //        "results": [
                //          {
                //            "object": {
                //              "type": "语音节目类别名称",
                //              "person": "人名",
                //              "program_name": "节目名",
                //              "keywords": ["关键词1", "关键词2", "关键词3", ..., "关键词n"]
                //            },
                //            "intent": "open",
                //            "domain": "sound_program"
                //          }
                //        ]
                //      }
                //    }
                //}
                JSONObject objectJSON = new JSONObject();
                // The whole parameter object becomes "object", nested as
                // merged_res.semantic_form.results[0] with fixed intent "open" and domain
                // "sound_program".
                objectJSON.put("object", new JSONObject(getParams()));
                objectJSON.put("intent", "open");
                objectJSON.put("domain", "sound_program");

                JSONArray resultsJSONArray = new JSONArray();
                resultsJSONArray.put(objectJSON);

                JSONObject resultsJSON = new JSONObject();
                resultsJSON.put("results", resultsJSONArray);

                JSONObject semanticFormJSON = new JSONObject();
                semanticFormJSON.put("semantic_form", resultsJSON);

                JSONObject mergedResJSON = new JSONObject();
                mergedResJSON.put("merged_res", semanticFormJSON);
                mRawJsonResult = mergedResJSON.toString();
            }

            // The same parameters are parsed again to fill the individual fields used by excute
            // and onSuccess.
            JSONObject jsonObject = new JSONObject(getParams());

            // optString yields an empty string for a missing key, so these fields are never null
            // after a successful parse.
            mType = jsonObject.optString("type");
            mPerson = jsonObject.optString("person");
            mProgramName = jsonObject.optString("program_name");

            // Each element is read with getString, so a list like ["a","b"] keeps its order.
            if (jsonObject.has("keywords")) {
                JSONArray keyWordsJsonArray = jsonObject.optJSONArray("keywords");
                mKeyWords = new ArrayList<>();
                for (int i = 0; i < keyWordsJsonArray.length(); i++) {
                    mKeyWords.add(keyWordsJsonArray.getString(i));
                }
            }
        } catch (JSONException e) {
            // A JSON error leaves every field not yet assigned at its previous value, which may be
            // null.
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess() {
        GalderaConversationBaseModel conversationBaseModel = new GalderaConversationBaseModel();

        // With no program name the generic OK text is shown; otherwise the begin-play text is
        // followed by the name in 《》.
        if (TextUtils.isEmpty(mProgramName)) {
            conversationBaseModel.content = mContext.getString(R.string.common_command_ok);
        } else {
            conversationBaseModel.content = mContext.getString(com.baidu.galdera.R.string.music_begin_play) + "《" + mProgramName + "》";
        }
        // State 2 marks success here, while onFail uses state 1.
        conversationBaseModel.state = 2;
        mUIListener.onFinish(conversationBaseModel, new GalderaUICallBack.IOnFinishListener() {
            @Override
            public void afterCloseDialog() {
                // Playback starts only after the result dialog has closed.
                if (mPrivateRadioTool != null) {
                    mPrivateRadioTool.startPrivateRadio();
                }
            }
        }, null);
    }

    @Override
    public void onFail() {
        GalderaConversationBaseModel conversationBaseModel = new GalderaConversationBaseModel();
        // Only a fixed failure text is shown, and nothing runs after the dialog closes.
        conversationBaseModel.content = mContext.getString(com.baidu.galdera.R.string.common_command_fail);
        conversationBaseModel.state = 1;
        mUIListener.onFinish(conversationBaseModel, new GalderaUICallBack.IOnFinishListener() {
            @Override
            public void afterCloseDialog() {
            }
        }, null);
    }
}
