/*
 * Voice command that reads the raw NLP result's params as JSON and builds one normal-request
 * conversation model holding the answer text. It passes that model to the UI callback, or passes
 * null when params are missing or empty. It then records a statistics event.
 */
package com.baidu.che.codriver.vr.command;

import android.content.Context;

import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;
import com.baidu.che.codriver.ui.model.GalderaConversationBaseModel;
import com.baidu.che.codriver.util.CLCoDriverUtil;
import com.baidu.che.codriver.vr.GalderaUICallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarCommand  extends BaseVoiceCommand{
    public CalendarCommand(NLPResponseData data, GalderaUICallBack callBack
            , Context context){
        super(data, callBack, context);
    }

    @Override
    public void excute() {
        String jsonString = mRawResultData.getParams();

        if (null != jsonString && jsonString.length() > 0) {
            JSONObject jsonObject = null;
            GalderaConversationBaseModel galderaConversationBaseModel = null;
            try {
                jsonObject = new JSONObject(jsonString);
                galderaConversationBaseModel = new GalderaConversationBaseModel();
                galderaConversationBaseModel.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
                galderaConversationBaseModel.state = 1;
                // Tries the upper-case key first. optString returns an empty string for a missing
                // key, so the length check falls back to the lower-case key.
                galderaConversationBaseModel.content = jsonObject.optString("ANSWER");

                if (galderaConversationBaseModel.content == null || galderaConversationBaseModel.content.length() == 0) {
                    galderaConversationBaseModel.content = jsonObject.optString("answer");
                }

           } catch (JSONException e) {
                e.printStackTrace();
            }
         // If the JSON fails to parse, the model is still null here, so the UI gets null just as
         // in the empty-params branch.
         mUIListener.onFinish(galderaConversationBaseModel);

        } else {
            mUIListener.onFinish(null);
        }
        // The event is recorded on every path, including empty or unparseable params.
        CLCoDriverUtil.statOnEvent(mContext, "10012");
    }

    @Override
    protected void parseParam() {

    }
}
