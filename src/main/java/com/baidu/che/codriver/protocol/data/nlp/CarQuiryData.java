package com.baidu.che.codriver.protocol.data.nlp;

import java.util.List;

/**
 * The car violation answer of the speech understanding, shown by the car inquiry card: whether a car is
 * registered (null: not told), its plate, the totals (count, fine, points) and the violations one by one.
 */
public class CarQuiryData {

    public Boolean mHasCar;

    public String mCarNumber;

    public int mPeccancyCount;

    public int mPeccancyMoney;

    public int mPeccancyScore;

    public List<Peccancy> mList;

    /** One violation: fine, points, what, where, city, when (seconds since 1970). */
    public static class Peccancy {
        public int mPeccancyMoney;
        public int mScore;
        public String mContent;
        public String mPosition;
        public String mCity;
        public long mTimestamp;
    }
}
