package com.baidu.che.codriver.module.train;

import com.baidu.duer.dcs.util.message.Payload;

import java.util.List;

/**
 * Payload of the train ticket list card: the day asked for and the trains found, each with its stations, times
 * and seats (texts as the server sends them).
 */
public class TrainTicketPayload extends Payload {
    public String token;
    public String departureDate;
    public List<TrainTicketStructure> trainTickets;

    public static class TrainTicketStructure {
        public String click_url;
        public String trainNo;
        public String departureStation;
        public String arrivalStation;
        public String departureTime;
        public String arrivalTime;
        public String duration;
        public List<SeatStructure> seats;
    }

    public static class SeatStructure {
        public String seatName;
        public String price;
        public String remain;
    }
}
