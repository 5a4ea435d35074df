/*
 * Conversation model for a single train ticket, with its departure date and a flag to hide ticket
 * counts, marked as a train item in state 0.
 */
package com.baidu.che.codriver.vr.command;

import com.baidu.che.codriver.protocol.data.nlp.TrainTicket;
import com.baidu.che.codriver.ui.model.GalderaConversationBaseModel;

public class TrainNlpModel extends GalderaConversationBaseModel {
    public TrainTicket mTrainTicket;
    public boolean hideTicketsNum;
    public String departureDate;

    public TrainNlpModel(TrainTicket trainTicket,String departureDate) {
        mTrainTicket = trainTicket;
        this.departureDate = departureDate;
        type = ItemType.TYPE_TRAIN;
        state = 0;
    }
}
