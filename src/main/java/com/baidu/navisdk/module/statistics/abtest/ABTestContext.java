/*
 * Declares what an A/B test context provides: creating a cache file, fetching results by event ID,
 * flushing events, and pushing statistics data.
 */
package com.baidu.navisdk.module.statistics.abtest;

import android.os.Bundle;

import com.baidu.navisdk.module.statistics.StatisitcsDataCheck;

/**
 * 对外提供上下文的接口
 *
 */
public abstract class ABTestContext {

    public abstract String createCacheFile(String finalStr);

    public abstract Bundle getABTestResultById(int eventId);

    public abstract void flush(int childEventId, boolean forceFlush);

    public abstract <K extends StatisitcsDataCheck> boolean pushStatistics(K statisitcsData);

}
