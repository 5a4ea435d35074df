package com.baidu.che.codriver.util;

import static org.junit.Assert.assertArrayEquals;

import com.baidu.che.codriver.protocol.data.nlp.TrainTicket;

import org.junit.Test;

import java.util.Arrays;

public class TrainSeatSorterTest {

    private static TrainTicket.TrainSeat seat(String type, double price) {
        TrainTicket.TrainSeat seat = new TrainTicket.TrainSeat();
        seat.seatType = type;
        seat.price = price;
        return seat;
    }

    /** Ranked classes come first (business down to second class), then the rest by price, standing last. */
    @Test
    public void ranksClassesThenPriceStandingLast() {
        TrainTicket.TrainSeat standing = seat("STANDING_ROOM_ONLY", 50);
        TrainTicket.TrainSeat second = seat("SECOND_CLASS_SEAT", 100);
        TrainTicket.TrainSeat business = seat("BUSINESS_CLASS_SEAT", 900);
        TrainTicket.TrainSeat softSleeper = seat("SOFT_SLEEPER", 400);
        TrainTicket.TrainSeat hardSeat = seat("HARD_SEAT", 60);

        Object[] sorted = TrainSeatSorter.sortSeats(Arrays.asList(standing, hardSeat, second, softSleeper, business));

        assertArrayEquals(new Object[] {business, second, softSleeper, hardSeat, standing}, sorted);
    }
}
