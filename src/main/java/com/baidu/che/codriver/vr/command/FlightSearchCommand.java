/*
 * Handles a flight search voice result. parseParam reads the TTS text and uses Gson to deserialize
 * the result's data JSON into CarlifeFlightSearchData. excute relies on those fields: it records
 * this command as CommandManager's last command, builds a conversation model and passes it to the
 * UI callback. When there is no usable first entity, a plain model showing only the spoken text is
 * sent.
 */
package com.baidu.che.codriver.vr.command;

import android.content.Context;

import com.baidu.che.codriver.protocol.data.nlp.CarlifeFlightSearchData;
import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;
import com.baidu.che.codriver.ui.model.GalderaConversationBaseModel;
import com.baidu.che.codriver.ui.model.FlightSearchConversationModel;
import com.baidu.che.codriver.ui.model.NLPModelFactory;
import com.baidu.che.codriver.util.GalderaLogUtil;
import com.baidu.che.codriver.vr.GalderaUICallBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class FlightSearchCommand extends BaseVoiceCommand {

    String tts;
    NLPResponseData mNlpResponseData;
    /**
     * Stays null when the response is null or Gson fails, and handleResultList then treats the
     * result as having no flights.
     */
    CarlifeFlightSearchData flightSearchData;

    public FlightSearchCommand(NLPResponseData mNlpResponseData, GalderaUICallBack mUIListener, Context mContext) {
        super(mNlpResponseData, mUIListener, mContext);
        this.mNlpResponseData = mNlpResponseData;
        this.mContext = mContext;
    }

    @Override
    public void merge(BaseVoiceCommand beMergedCommand) {
        super.merge(beMergedCommand);
    }

    /**
     * 执行命令
     */
    @Override
    public void excute() {
        handleResultList();
    }

    /**
     * 展示航班搜索结果，无结果时只展示播报文本
     */
    private void handleResultList() {
        GalderaLogUtil.d("CoDriverVoice", "---存在多个相关地点，再次发起语音识别------");
        // 记录当前命令
        CommandManager.getInstance().setLastCommand(this);
        GalderaConversationBaseModel flightModel = new GalderaConversationBaseModel();
        // Each step down to the first entity's attribute is checked, so null data, an empty list
        // or a null attribute takes the text-only branch instead of throwing.
        if (flightSearchData != null && flightSearchData.entities != null && flightSearchData.entities.size() != 0 && flightSearchData.entities.get(0).attribute != null) {
            flightModel = new FlightSearchConversationModel(flightSearchData);
        } else {
            flightModel.state = 0;
            flightModel.content = tts;
        }
        // This runs on both branches, so the flight model also carries the spoken reply text.
        flightModel.content = tts;
        mUIListener.onFinish(flightModel);
    }

    @Override
    protected void parseParam() {
        if (mNlpResponseData == null) {
            return;
        }
        // Only the Gson conversion is guarded. A failure there is printed and leaves
        // flightSearchData null, so excute shows a text-only reply.
        NLPResponseData.Result result = NLPModelFactory.createResult(mNlpResponseData);
        tts = result.ttsStatus.tts;
        try {
            // The data object is turned back into a JSON string and reparsed into the flight data
            // type.
            Type type = new TypeToken<CarlifeFlightSearchData>() { }.getType();
            Gson gson = new Gson();
            flightSearchData = gson.fromJson(result.data.toString(), type);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
