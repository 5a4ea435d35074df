/*
 * Voice command for a vehicle violation query. It decodes an encrypted payload from the NLP
 * response into car-query data. It then picks a reply based on login state, whether a car is
 * registered and whether the SDK reports a connection, and hands that reply to the UI callback.
 * excute runs parseParam lazily, which fills mCarQuiryData and tts for handleResultList and merge
 * to read. The command registers itself as the last command, so a later command can be merged into
 * it. A merged command whose intent is "yes" produces a spoken summary of violation count, fine
 * and points.
 */
package com.baidu.che.codriver.vr.command;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.radio.api.ApiUrls;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.che.codriver.protocol.data.nlp.CarlifeCarQuiryData;
import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;
import com.baidu.che.codriver.ui.model.CarInquiryConversationModel;
import com.baidu.che.codriver.ui.model.GalderaConversationBaseModel;
import com.baidu.che.codriver.ui.model.NLPModelFactory;
import com.baidu.che.codriver.util.GalderaEncryptUtil;
import com.baidu.che.codriver.violation.request.GalderaCarViolationBindRequest;
import com.baidu.che.codriver.vr.GalderaUICallBack;
import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.navi.util.StatisticManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class CarQuiryCommand extends BaseVoiceCommand {
    CarlifeCarQuiryData mCarQuiryData;
    String tts;
    private NLPResponseData nlpResponseData;

    public CarQuiryCommand(NLPResponseData nlpResponseData, GalderaUICallBack backCallback, Context mContext) {
        // The base class gets null as its raw data, so the response is kept in nlpResponseData and
        // parsed by parseParam instead.
        super(null, backCallback, mContext);
        this.nlpResponseData = nlpResponseData;
        this.mContext = mContext;
    }

    @Override
    public void merge(BaseVoiceCommand command) {
        super.merge(command);

        // Assumes the merged command has a non-null intent. The summary is shown only when an
        // earlier parse produced data.
        if(command.getIntent().equals("yes") && mCarQuiryData != null){
            CarInquiryConversationModel carInquiryConversationModel=new CarInquiryConversationModel(mCarQuiryData);
            // For 3 violations, a fine of 200 and 6 points, this reads 你有3条违章信息，罚款200元，扣6分.
            carInquiryConversationModel.content=String.format("你有%d条违章信息，罚款%d元，扣%d分", mCarQuiryData.mPeccancyCount,mCarQuiryData.mPeccancyMoney,mCarQuiryData.mPeccancyScore);
            carInquiryConversationModel.state = 0 ;
            mUIListener.onFinish(carInquiryConversationModel);
        }
    }

    @Override
    public void excute() {
        // Parsing runs only while no data is held. If it failed before, it is tried again on the
        // next excute.
        if (mCarQuiryData == null) {
            parseParam();
        }
        StatisticManager.onEvent("VOICE_0036");
        handleResultList();
    }

    private void handleResultList() {
        // The command registers before any branch, so merge can receive a follow-up even after the
        // login or no-car prompts.
        CommandManager.getInstance().setLastCommand(this);

        // Login is checked first, so no parsed data is used while logged out, and multi-turn
        // interaction is ended.
        if (!NaviAccountUtils.getInstance().isLogin()) {
            CommandManager.getInstance().quitMultiInteraction();
            GalderaConversationBaseModel galderaConversationBaseModel = new GalderaConversationBaseModel();
            galderaConversationBaseModel.content="请前往个人中心登录百度账号哦";
            galderaConversationBaseModel.state = 2;
            galderaConversationBaseModel.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
            mUIListener.onFinish(galderaConversationBaseModel);
        }else if (mCarQuiryData != null && mCarQuiryData.mHasCar == null) {
            GalderaConversationBaseModel galderaConversationBaseModel = new GalderaConversationBaseModel();
            galderaConversationBaseModel.content=tts;
            galderaConversationBaseModel.state = 1;
            galderaConversationBaseModel.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
            mUIListener.onFinish(galderaConversationBaseModel);

        } else if (mCarQuiryData != null && !mCarQuiryData.mHasCar) {
            // While connected, the user is told to stop and disconnect first. Otherwise the
            // car-info page is opened once speech ends.
            if(GaldeRaSdk.getInstance().isConnected()){
                GalderaConversationBaseModel galderaConversationBaseModel = new GalderaConversationBaseModel();
                galderaConversationBaseModel.content="为保证你驾驶安全，请停车并断开连接后，前往'违章查询'完善车辆信息";
                galderaConversationBaseModel.state = 2;
                galderaConversationBaseModel.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
                mUIListener.onFinish(galderaConversationBaseModel);
            }else{
                GalderaConversationBaseModel galderaConversationBaseModel = new GalderaConversationBaseModel();
                galderaConversationBaseModel.content="小度还不知道车辆信息，快去'违章查询'页面帮我登记。";
                galderaConversationBaseModel.state = 2;
                galderaConversationBaseModel.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
                // The listener opens the car-binding page with type ADD_CARINFO only after the
                // spoken prompt finishes.
                mUIListener.onFinish(galderaConversationBaseModel, null, new GalderaUICallBack.IOnTTSFinishListener() {
                    @Override
                    public void afterTTSFinished() {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", GalderaCarViolationBindRequest.RequestMethodType.ADD_CARINFO.name());
                        PresentationManager.getInstance().showFragment(597, bundle);
                    }
                });
            }

        } else {
            CommandManager.getInstance().setLastCommand(this);
            // Reached when mHasCar is true, or when nothing was parsed. The model gets the parsed
            // data and the server's TTS text.
            CarInquiryConversationModel carInquiryConversationModel=new CarInquiryConversationModel(mCarQuiryData);
            carInquiryConversationModel.content=tts;
            mUIListener.onFinish(carInquiryConversationModel);
        }
    }

    @Override
    protected void parseParam() {
        if (nlpResponseData == null) {
            return;
        }

        NLPResponseData.Result result = NLPModelFactory.createResult(nlpResponseData);

        // tts is read before decryption, so it is set even when decoding below fails.
        tts = result.ttsStatus.tts;
        try {
            JSONObject object = new JSONObject(result.data.toString());
            Object temp = object.get("data");
            // The "data" field is Base64 text of AES-encrypted JSON. It is decoded, decrypted with
            // the key and IV from ApiUrls, and then mapped to CarlifeCarQuiryData by Gson.
            byte[] bytes = Base64.decode(temp.toString(), Base64.DEFAULT);
            bytes = GalderaEncryptUtil.decryptByAES(bytes, ApiUrls.getAesKey().getBytes(), ApiUrls.getAesIV().getBytes());
            String dataJson = new String(bytes);
            Type type = new TypeToken<CarlifeCarQuiryData>() {
            }.getType();
            mCarQuiryData = new Gson().fromJson(dataJson, type);

        } catch (Exception e) {
            // Any decode, decrypt or mapping failure is only logged, and mCarQuiryData keeps its
            // previous value.
            e.printStackTrace();
        }


    }
}
