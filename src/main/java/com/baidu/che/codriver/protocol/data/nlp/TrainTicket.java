package com.baidu.che.codriver.protocol.data.nlp;

/**
 * One train of a ticket search answer. Only its seat entry is read so far: a seat class (seatType,
 * e.g. "SECOND_CLASS_SEAT", "STANDING_ROOM_ONLY") and its price.
 */
public class TrainTicket {

    public static class TrainSeat {
        public String seatType;
        public double price;
    }
}
