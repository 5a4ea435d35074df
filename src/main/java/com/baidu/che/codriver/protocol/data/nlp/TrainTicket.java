package com.baidu.che.codriver.protocol.data.nlp;

import java.util.List;

/**
 * One train of a ticket search answer: number, times and stations, the trip in minutes (journeyTime), days between
 * departure and arrival (daysApart) and its seats. A seat is a class (seatType, e.g. "SECOND_CLASS_SEAT",
 * "STANDING_ROOM_ONLY"; seatName as shown), its price and the tickets left.
 */
public class TrainTicket {
    public String trainNo;
    public String departureTime;
    public String departureStation;
    public String arrivalTime;
    public String arrivalStation;
    public int journeyTime;
    public int daysApart;
    public List<TrainSeat> trainSeats;

    public static class TrainSeat {
        public String seatType;
        public String seatName;
        public double price;
        public int ticketsRemainingNumer;
    }
}
