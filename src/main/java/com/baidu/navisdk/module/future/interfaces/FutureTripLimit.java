package com.baidu.navisdk.module.future.interfaces;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * How far a future trip search reaches around the chosen time, in hours before (start) and after
 * (end), per request source (1 time init, 2 item select, 3 time picker). The cloud config may set
 * them ({"<source>": {"start": h, "end": h}}); a source without a valid limit takes the default.
 */
public class FutureTripLimit {
    /** Default reach, in hours, on each side of the chosen time. */
    private static final int DEFAULT_HOURS = 2;

    private final Map<Integer, Limit> mLimits = new HashMap<>();

    public static FutureTripLimit parse(JSONObject json) {
        FutureTripLimit limit = new FutureTripLimit();
        for (int source = 1; json != null && source <= 3; source++) {
            JSONObject o = json.optJSONObject(String.valueOf(source));
            if (o != null) {
                limit.mLimits.put(source, new Limit(o.optInt("start", -1), o.optInt("end", -1)));
            }
        }
        return limit;
    }

    public static Limit createDefaultLimit(int requestSource) {
        return new Limit(DEFAULT_HOURS, DEFAULT_HOURS);
    }

    /** The configured limit of the request source (null if none); the trip's length does not change it. */
    public Limit getLimit(int tripDistance, int requestSource) {
        return mLimits.get(requestSource);
    }

    public static class Limit {
        private final int mStart;
        private final int mEnd;

        Limit(int start, int end) {
            mStart = start;
            mEnd = end;
        }

        public int getStart() {
            return mStart;
        }

        public int getEnd() {
            return mEnd;
        }

        /** No negative reach before, and at least one hour after the chosen time. */
        public boolean isValid() {
            return mStart >= 0 && mEnd > 0;
        }
    }
}
