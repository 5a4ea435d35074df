/*
 * Turns a train-ticket search answer from the voice assistant into UI models. The constructor puts
 * the client into multi-round mode and parses the NLP payload with Gson into a ticket list, a
 * departure date and a hide-ticket-count flag. excute shows the whole result list. merge reads a
 * spoken "option" from a later command and hands the converted index to the base class.
 * onExecCommand then reports one chosen ticket as a TrainNlpModel with a spoken-style summary, or
 * asks the user to say a valid index.
 */
package com.baidu.che.codriver.vr.command;

import android.content.Context;

import com.baidu.galdera.R;
import com.baidu.che.codriver.protocol.data.GalderaCustomInstructions;
import com.baidu.che.codriver.protocol.data.nlp.CarlifeTrainListData;
import com.baidu.che.codriver.protocol.data.nlp.CarlifeTrainTicket;
import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;
import com.baidu.che.codriver.ui.model.GalderaConversationBaseModel;
import com.baidu.che.codriver.ui.model.NLPModelFactory;
import com.baidu.che.codriver.util.GalderaLogUtil;
import com.baidu.che.codriver.vr.GalderaUICallBack;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainListSearchCommand extends BaseVoiceCommand {

    private static final String TAG = TrainListSearchCommand.class.getSimpleName();
    private NLPResponseData mNLPData;
    private List<CarlifeTrainTicket> trainTickets;
    String tts;
    CarlifeTrainListData trainListData;
    private boolean hideTicketsNum;
    private String departureDate;

    public TrainListSearchCommand(NLPResponseData mNLPData, GalderaUICallBack cb, Context mContext) {
        super(null, cb, mContext);
        GalderaCustomInstructions.getCustomInstructions().setDuoLun(true);//客户端置为多轮状态
        this.mNLPData = mNLPData;
        this.mContext = mContext;
        parseParam();
    }

    @Override
    protected void parseParam() {
        // With no NLP data nothing is parsed, and the ticket list, date and flag keep their field
        // defaults.
        if (mNLPData == null) {
            return;
        }

        // Tickets are appended, not replaced, so a second parse would add to the tickets already
        // held.
        if(trainTickets==null){
            trainTickets = new ArrayList<>();
        }


        // Only the data member of the result built from the NLP response is mapped onto
        // CarlifeTrainListData.
        JsonObject jsonObject = NLPModelFactory.createResult(mNLPData).data;

        try {

            Type type = new TypeToken<CarlifeTrainListData>() {
            }.getType();
            CarlifeTrainListData response = new Gson().fromJson(jsonObject, type);
            // The departure date and hide flag are taken only when at least one ticket came back.
            // An empty or absent list leaves them null and false.
            if (response != null && null != response.trainTickets && response.trainTickets.size() != 0) {
                trainTickets.addAll(response.trainTickets);
                departureDate = response.departureDate;
                hideTicketsNum = response.hideTicketsNum;
            } else {
                GalderaLogUtil.i(TAG, "no   trainTickets  data ");
            }
        } catch (Exception e) {
            // Parse failures are only logged, so the command still runs with whatever tickets were
            // already collected.
            GalderaLogUtil.i(TAG, "trainTickets  error " + e.getMessage());
        }
    }

    @Override
    public void excute() {
        handleResultList(mNLPData);
    }

    @Override
    public void merge(BaseVoiceCommand lastCommand) {
        try {
            // The follow-up command's params must be JSON text. A missing "option" key gives an
            // empty string to convert.
            JSONObject jsonObject = new JSONObject(lastCommand.getParams());
            String index = jsonObject.optString("option");
            int number = convert(index);
            super.onDelaySendCommand(number);

        } catch (JSONException e) {
            // Unparseable params end the turn with state 2 and an apology message.
            GalderaConversationBaseModel model = new GalderaConversationBaseModel();
            model.state = 2;
            model.content = mContext.getString(R.string.xiaodu_is_uncomfortable);
            mUIListener.onFinish(model);

        } catch (IndexOutOfBoundsException e) {
            // An out-of-range index raised by convert or the base call ends the turn with state 1
            // and a prompt to say a valid index.
            GalderaConversationBaseModel model = new GalderaConversationBaseModel();
            model.state = 1;
            model.content = mContext.getString(com.baidu.che.codriver.R.string.phone_command_say_right_index);
            mUIListener.onFinish(model);

        }
    }

    @Override
    protected int getListLen() {
        return 0;
    }


    @Override
    protected void onExecCommand(int selectIndex) {
        GalderaLogUtil.i(TAG, "onExecCommand 显示第几个 selectIndex : " + selectIndex);
        // A negative index is ignored without any UI callback.
        if (selectIndex < 0) {
            return;
        }
        // With three tickets, index 2 shows the third ticket, while index 3 falls through to the
        // valid-index prompt.
        if (selectIndex < trainTickets.size()) {
            CarlifeTrainTicket currentBus = trainTickets.get(selectIndex);
            CommandManager.getInstance().setLastCommand(this);
            TrainNlpModel model = new TrainNlpModel(currentBus,departureDate);
            model.hideTicketsNum = hideTicketsNum;
            // The summary reads, for example, "G1次列车08:00从A出发，12:00到达B". It joins the train
            // number, departure time and station, then arrival time and station.
            StringBuffer buffer = new StringBuffer();
            buffer.append(currentBus.trainNo);
            buffer.append("次列车");
            buffer.append(currentBus.departureTime);
            buffer.append("从");
            buffer.append(currentBus.departureStation);
            buffer.append("出发，");
            buffer.append(currentBus.arrivalTime);
            buffer.append("到达");
            buffer.append(currentBus.arrivalStation);
            model.content = buffer.toString();
            mUIListener.onFinish(model);
        } else {
            GalderaConversationBaseModel model = new GalderaConversationBaseModel();
            model.state = 1;
            model.content = mContext.getString(com.baidu.che.codriver.R.string.phone_command_say_right_index);
            mUIListener.onFinish(model);
        }
    }

    private void handleResultList(NLPResponseData data) {
        GalderaLogUtil.d(TAG, "---handleResultList------");
        // The command registers itself as the last command before the list model goes to the UI
        // listener.
        CommandManager.getInstance().setLastCommand(this);
        GalderaConversationBaseModel model = NLPModelFactory.create(data);
        mUIListener.onFinish(model);
    }
}
