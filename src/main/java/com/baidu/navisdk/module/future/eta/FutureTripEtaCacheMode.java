/*
 * Caches per-route ETA arrays by timestamp. Each key maps to a RouteEtaMode that holds one long
 * array of FutureTripEtaModel.ITEM_COUNT entries for each route index 0, 1 and 2. update creates
 * the entry on first use and fills one route's array. isDataValid checks whether that array is
 * complete and has fewer than seven zeros, and getCache hands the array out. Entries are never
 * removed, and -1 marks a slot with no data.
 */
package com.baidu.navisdk.module.future.eta;

import com.baidu.navisdk.util.common.LogUtil;

import java.util.Arrays;
import java.util.HashMap;

public class FutureTripEtaCacheMode {

    private static final String TAG = "FutureTripEtaCacheMode";
    /**
     * k : timestamp v : per-route eta data
     */
    private HashMap<Long, RouteEtaMode> mCache = new HashMap<>();

    public boolean isDataValid(long mTimeStamp, int routIndex) {
        LogUtil.e(TAG, "isDataValid,timeStamp:" + mTimeStamp + ",routeIndex:" + routIndex);
        if (!mCache.containsKey(mTimeStamp)) {
            LogUtil.e(TAG, "isDataValid,false-1");
            return false;
        }
        RouteEtaMode mode = mCache.get(mTimeStamp);
        if (mode != null && mode.isValid(routIndex)) {
            LogUtil.e(TAG, "isDataValid,true");
            return true;
        }
        LogUtil.e(TAG, "isDataValid,false-2");
        return false;
    }

    public long[] getCache(long timeStamp, int routIndex) {
        if (!mCache.containsKey(timeStamp)) {
            return null;
        }
        // Returns the stored array itself, not a copy, so a caller that writes into it changes the
        // cache. A route index outside 0 to 2 yields null.
        long[] longs = mCache.get(timeStamp).getTimeStoreArray(routIndex);
        LogUtil.e(TAG, "getCache,timeStamp:" + timeStamp + ",routeIndex:" + routIndex + ",data:" + Arrays.toString(longs));
        return longs;
    }

    /**
     * routeIndex must be 0, 1 or 2; any other index gives a null array, and the write in
     * RouteEtaMode.update then throws.
     */
    public void update(long mCurrentTime, long[] data, int routeIndex) {
        if (mCache == null) {
            mCache = new HashMap<>();
        }
        if (!mCache.containsKey(mCurrentTime)) {
            RouteEtaMode routeEtaMode = new RouteEtaMode();
            routeEtaMode.setTime(mCurrentTime);
            mCache.put(mCurrentTime, routeEtaMode);
        }
        mCache.get(mCurrentTime).update(data, routeIndex);
    }


    public static class RouteEtaMode {
        private long time;
        /**
         * Arrays are allocated and set to -1 up front, so every route of a new entry starts out
         * invalid.
         */
        private long[] mFirstData = new long[FutureTripEtaModel.ITEM_COUNT];
        private long[] mSecondData = new long[FutureTripEtaModel.ITEM_COUNT];
        private long[] mThridData = new long[FutureTripEtaModel.ITEM_COUNT];

        public RouteEtaMode() {
            this.initArrVal(mFirstData);
            this.initArrVal(mSecondData);
            this.initArrVal(mThridData);
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void update(long[] data, int routeIndex) {
            long[] temp = getTimeStoreArray(routeIndex);
            // A null or wrongly sized input resets this route to -1 instead of keeping the old
            // values, so a later isValid returns false.
            if (data == null
                    || data.length != FutureTripEtaModel.ITEM_COUNT) {
                for (int i = 0; i < FutureTripEtaModel.ITEM_COUNT ; i++) {
                    temp[i] = -1;
                }
                return;
            }
            for (int i = 0; i < FutureTripEtaModel.ITEM_COUNT ; i++) {
                temp[i] = data[i];
            }
        }

        private void initArrVal(long[] mData) {
            for (int i = 0; i < FutureTripEtaModel.ITEM_COUNT; i++) {
                mData[i] = -1;
            }
        }

        /**
         * Rejects a route whose array is missing, has any -1 slot, or has seven or more zeros. For
         * example, an array with seven 0 entries is invalid even if the rest are positive, while
         * six zeros still pass.
         */
        public boolean isValid(int currentRouteIndex) {
            long[] cache = getTimeStoreArray(currentRouteIndex);
            if (cache == null || cache.length != FutureTripEtaModel.ITEM_COUNT) {
                LogUtil.e(TAG, "isValid,false-0");
                return false;
            }
            for (int i = 0; i < cache.length; i++) {
                if (cache[i] == -1) {
                    LogUtil.e(TAG, "isValid,false-1");
                    return false;
                }
            }

            int zeroNum = 0;
            for (int i = 0; i < cache.length; i++) {
                if (cache[i] == 0) {
                    zeroNum++;
                }
            }
            if (zeroNum >= 7) {
                LogUtil.e(TAG, "isValid,false-2");
                return false;
            }

            LogUtil.e(TAG, "isValid,true");
            return true;
        }

        public long[] getTimeStoreArray(int index) {
            if (index == 0) {
                return mFirstData;
            }
            if (index == 1) {
                return mSecondData;
            }
            if (index == 2) {
                return mThridData;
            }
            return null;
        }
    }


}
