/*
 * Turns a train-ticket NLP response into a list card and, after the user picks an entry, into a
 * single train card. The constructor keeps the response in its own field and parses it at once,
 * filling trainTickets, departureDate and hideTicketsNum. execute dispatches the list card from
 * the raw response. A later command merged in carries an "option" that parseOption converts before
 * it goes to the base merge. onExecCommand then turns the selected index into a TrainMessage and
 * removes this command from the voice engine.
 */
package com.baidu.che.codriver.vr.command;

import android.content.Context;

import com.baidu.galdera.R;
import com.baidu.che.codriver.protocol.data.ProtocolManager;
import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;
import com.baidu.che.codriver.protocol.data.nlp.TrainListData;
import com.baidu.che.codriver.protocol.data.nlp.TrainTicket;
import com.baidu.che.codriver.ui.card.BaseMessage;
import com.baidu.che.codriver.ui.card.MessageBuilder;
import com.baidu.carlife.core.Logger;
import com.baidu.che.codriver.vr.VoiceController;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询列车车次车票信息
 */
public class TrainTicketCommand extends BaseCommand {
    private static final String TAG = "ae";
    String trainInfo;
    private NLPResponseData data;
    private List<TrainTicket> trainTickets;
    private String departureDate;
    private boolean hideTicketsNum;
    TrainListData trainListData;

    public TrainTicketCommand(NLPResponseData data, VoiceController dispatcher, Context context) {
        // The base gets null data; this class keeps the response in its own field and does its own
        // parsing.
        super(null, dispatcher, context);
        ProtocolManager.getInstance().enableSync(true);
        this.data = data;
        this.context = context;
        // Parsing runs in the constructor, so the ticket fields are set before execute or any
        // merge.
        onAfterParse();
    }

    @Override
    public void onMerge(BaseCommand c) {
        try {
            JSONObject jsonObject = new JSONObject(c.getContent());
            String option = jsonObject.optString("option");
            // The merged command's content must be a JSON object; a missing "option" key yields an
            // empty string for parseOption.
            super.onMerge(this.parseOption(option));
        } catch (JSONException e) {
            // Content that is not valid JSON gets a general apology card instead of a selection.
            BaseMessage msg = new BaseMessage();
            msg.displayMode = 2;
            msg.text = context.getString(R.string.xiaodu_is_uncomfortable);
            dispatcher.dispatch(msg);
        } catch (IndexOutOfBoundsException e) {
            // An out-of-range option raised during parsing or the base merge asks the user to say
            // a correct index.
            BaseMessage msg = new BaseMessage();
            msg.displayMode = 1;
            msg.text = context.getString(R.string.phone_command_say_right_index);
            dispatcher.dispatch(msg);
        }
    }

    @Override
    protected int getCommandType() {
        return 0;
    }

    @Override
    protected void onExecCommand(int selectIndex) {
        Logger.w(TAG, "onExecCommand 显示第几个 selectIndex : " + selectIndex);
        // Negative indices are ignored without a reply; with 3 tickets, index 2 shows the third
        // ticket and index 3 asks again.
        if (selectIndex >= 0) {
            if (selectIndex < trainTickets.size()) {
                TrainTicket ticket = trainTickets.get(selectIndex);
                // The command is removed from the voice engine before its train card is
                // dispatched.
                VoiceEngine.getInstance().removeCommand(this);
                TrainMessage baseMsg = new TrainMessage(ticket, departureDate);
                baseMsg.hideTicketsNum = hideTicketsNum;
                // Spoken text reads as train number, departure time and station, then arrival time
                // and station, joined by Chinese connectors.
                baseMsg.text = new StringBuffer(ticket.trainNo).append("次列车").append(ticket.departureTime)
                        .append("从").append(ticket.departureStation).append("出发，").append(ticket.arrivalTime)
                        .append("到达").append(ticket.arrivalStation).toString();
                dispatcher.dispatch(baseMsg);
            } else {
                BaseMessage msg = new BaseMessage();
                msg.displayMode = 1;
                msg.text = context.getString(R.string.phone_command_say_right_index);
                dispatcher.dispatch(msg);
            }
        }
    }

    @Override
    public void execute() {
        handleResultList(data);
    }

    private void handleResultList(NLPResponseData result) {
        Logger.d(TAG, "---handleResultList------");
        // The list card is built from the raw response, not from trainTickets.
        // 显示列表
        BaseMessage msg = MessageBuilder.buildListMessage(result);
        dispatcher.dispatch(msg);
    }


    @Override
    protected void onAfterParse() {
        // Without a response, the ticket list and the other fields are left as they are.
        if (data == null) {
            return;
        }
        // An existing list is reused and appended to, not replaced.
        if (trainTickets == null) {
            trainTickets = new ArrayList<>();
        }
        NLPResponseData.Result resultData = MessageBuilder.parseResult(data);
        JsonObject jsonObject = resultData.data;
        try {
            // A TypeToken gives Gson the target type for mapping the result's JSON data.
            Type type = new TypeToken<TrainListData>() {
            }.getType();
            Gson gson = new Gson();
            TrainListData listData = gson.fromJson(jsonObject, type);
            // A missing or empty ticket list leaves departureDate and hideTicketsNum untouched.
            if (listData == null || listData.trainTickets == null || listData.trainTickets.size() == 0) {
                Logger.w(TAG, "no  " + " trainTickets  data ");
            } else {
                trainTickets.addAll(listData.trainTickets);
                departureDate = listData.departureDate;
                hideTicketsNum = listData.hideTicketsNum;
            }
        } catch (Exception e) {
            Logger.w(TAG, "trainTickets  error " + e.getMessage());
        }
    }
}
