/*
 * Holds one chosen train ticket and its departure date as a train-type card message, plus a flag
 * for hiding ticket counts.
 */
package com.baidu.che.codriver.vr.command;

import com.baidu.che.codriver.protocol.data.nlp.TrainTicket;
import com.baidu.che.codriver.ui.card.BaseMessage;

/*
* 查询列车车次车票信息
* */
public class TrainMessage extends BaseMessage {
    public TrainTicket ticket;
    public String departureDate;
    /**
     * The constructor leaves this false; the train command copies it from the parsed list data.
     */
    public boolean hideTicketsNum;


    public TrainMessage(TrainTicket ticket, String departureDate) {
        super();
        this.ticket = ticket;
        this.departureDate = departureDate;
        type = MessageType.TYPE_TRAIN;
        displayMode = 0;
    }
}
