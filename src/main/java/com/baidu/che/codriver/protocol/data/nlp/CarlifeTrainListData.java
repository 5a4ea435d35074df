package com.baidu.che.codriver.protocol.data.nlp;

import java.util.List;

/**
 * The train list answer as the voice train command reads it: the trains, the day asked for and whether the
 * tickets left are hidden.
 */
public class CarlifeTrainListData extends TrainListData {
    public List<CarlifeTrainTicket> trainTickets;
    public String departureDate;
    public boolean hideTicketsNum;
}
