/*
 * Orders train seats for display: standing room last, ranked classes first from business (4) down
 * to second class (1), then unranked types by price, highest first. sortSeats copies the list into
 * an array and sorts that with SeatComparator, so the list itself keeps its order.
 */
package com.baidu.che.codriver.util;

import com.baidu.che.codriver.protocol.data.nlp.TrainTicket;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class TrainSeatSorter {

    static private final String standingRoomOnlyType = "STANDING_ROOM_ONLY";
    static private final String firstClassSeatType = "FIRST_CLASS_SEAT";
    static private final String secondClassSeatType = "SECOND_CLASS_SEAT";
    static private final String businessClassSeatType = "BUSINESS_CLASS_SEAT";
    static private final String specialClassSeatType = "SPECIAL_CLASS_SEAT";

    /**
     * A higher rank sorts earlier. Standing room has no entry and is handled separately in
     * compareSeats.
     */
    static public final HashMap<String, Integer> SEAT_RANK = new HashMap<String, Integer>() {
        {
            put(secondClassSeatType, 1);    //二等座
            put(firstClassSeatType, 2);
            put(specialClassSeatType, 3);
            put(businessClassSeatType, 4);
        }
    };


    /**
     * @param seatList 座位列表
     */
    public static Object[] sortSeats(List<TrainTicket.TrainSeat> seatList) {
        Object[] objs = seatList.toArray();
        // Arrays.sort on objects is stable, so seats that compare equal keep their list order.
        Arrays.sort(objs, new SeatComparator());
        return objs;
    }

    /**
     * Comparator for TrainSeat
     */
    static class SeatComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            // Any element that is not a TrainSeat throws ClassCastException here.
            return compareSeats((TrainTicket.TrainSeat) o1, (TrainTicket.TrainSeat) o2);
        }

        /**
         * 对比两个TrainSeat
         */
        private int compareSeats(TrainTicket.TrainSeat seat1, TrainTicket.TrainSeat seat2) {
            Integer sort1 = SEAT_RANK.get(seat1.seatType);
            Integer sort2 = SEAT_RANK.get(seat2.seatType);
            // The standing-room checks must come first; without them that type, which has no rank,
            // would be sorted by price among the unranked seats.
            if (standingRoomOnlyType.equals(seat1.seatType)) {  //立票永远在最后
                return standingRoomOnlyType.equals(seat2.seatType) ? 0 : 1;
            }
            if (standingRoomOnlyType.equals(seat2.seatType)) {
                return -1;
            }
            if (sort1 != null && sort2 != null) { //两个都是名列前茅
                // The order is reversed: business (4) against second class (1) gives
                // 1.compareTo(4) = -1, so business comes first.
                return sort2.compareTo(sort1);
            }
            if (sort1 != null) {    //1在名列前茅    2不在
                return -1;
            }
            if (sort2 != null) {    //2在名列前茅    1不在
                return 1;
            }
            // Higher price first: 300 against 200 gives -1, so the 300 seat sorts ahead.
            return seat1.price > seat2.price ? -1 : (seat1.price < seat2.price ? 1 : 0);  //都不在，按照票价高低排序
        }

    }
}
