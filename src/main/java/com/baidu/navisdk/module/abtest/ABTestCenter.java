package com.baidu.navisdk.module.abtest;

import android.os.Bundle;
import android.util.SparseArray;

import com.baidu.navisdk.module.abtest.model.ABFutureTripData;
import com.baidu.navisdk.module.abtest.model.ABTestData;
import com.baidu.navisdk.module.statistics.abtest.ABTestConstant;

import org.json.JSONObject;

import java.io.File;
import java.util.Iterator;

/**
 * The A/B tests the server assigned, by event id: each one's result (plan, statistics switch and type, real-time flag;
 * the server's data is an object of event id -> those keys) and the statistics gathered for it. A pushed test's
 * statistics go to its cache file; real-time ones are uploaded at once, the others with the next start's upload.
 */
public class ABTestCenter {
    private final SparseArray<Bundle> mResults = new SparseArray<>();
    private final SparseArray<ABTestData> mStatistics = new SparseArray<>();

    public void onInit() {
        ABTestStatHelper.getInstance().setInitTime(System.currentTimeMillis());
        ABTestStatHelper.getInstance().uploadHistoryCacheFile();
    }

    public synchronized void onDataUpdate(JSONObject data) {
        if (data == null) {
            return;
        }
        Iterator<String> ids = data.keys();
        while (ids.hasNext()) {
            String id = ids.next();
            JSONObject test = data.optJSONObject(id);
            if (test == null) {
                continue;
            }
            Bundle result = new Bundle();
            result.putInt(ABTestConstant.BundleKey.KEY_PLAN, test.optInt(ABTestConstant.BundleKey.KEY_PLAN));
            result.putInt(ABTestConstant.BundleKey.KEY_STATISTIC_TYPE,
                    test.optInt(ABTestConstant.BundleKey.KEY_STATISTIC_TYPE));
            result.putBoolean(ABTestConstant.BundleKey.KEY_STATISTIC_SWITCH,
                    test.optBoolean(ABTestConstant.BundleKey.KEY_STATISTIC_SWITCH));
            result.putBoolean(ABTestConstant.BundleKey.KEY_REAL_TIME_ANALYZE,
                    test.optBoolean(ABTestConstant.BundleKey.KEY_REAL_TIME_ANALYZE));
            mResults.put(Integer.parseInt(id), result);
        }
    }

    /** Null when the server assigned no such test. */
    public synchronized Bundle getABTestResultById(int id) {
        return mResults.get(id);
    }

    public synchronized ABTestData obtainStatisticsData(int id) {
        ABTestData data = mStatistics.get(id);
        if (data == null) {
            data = id == ABTestConstant.EventID.FUTURE_TRIP ? new ABFutureTripData() : new ABTestData(id);
            mStatistics.put(id, data);
        }
        return data;
    }

    public void pushStatistics(int id) {
        Bundle result = getABTestResultById(id);
        if (result == null || !result.getBoolean(ABTestConstant.BundleKey.KEY_STATISTIC_SWITCH)) {
            return;
        }
        Bundle values = obtainStatisticsData(id).getDataBundle();
        JSONObject cache = new JSONObject();
        try {
            for (String key : values.keySet()) {
                cache.put(key, String.valueOf(values.get(key)));
            }
        } catch (Exception e) {
            return;
        }
        ABTestStatHelper helper = ABTestStatHelper.getInstance();
        String path = helper.createCacheFile(id + "_" + System.currentTimeMillis());
        helper.writeStatToFile(new File(path), cache.toString(), false);
        if (result.getBoolean(ABTestConstant.BundleKey.KEY_REAL_TIME_ANALYZE)) {
            helper.uploadHistoryCacheFile();
        }
    }
}
