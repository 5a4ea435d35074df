/*
 * Answers the nav SDK's hot-spot state query by asking HotSpotManager to query and then, in its
 * callback, reading the state from the manager instead of using the value passed in.
 */
package com.baidu.baidunavis;

import com.baidu.baidumaps.common.network.HotSpotManager;
import com.baidu.baidunavis.control.NaviLogger;
import com.baidu.navisdk.network.IHotSpotRequest;

/**
 * navisdk热点状态请求的实现
 * 接口 com.baidu.navisdk.network.IHotSpotRequest
 */
public class HotSpotRequestImpl implements IHotSpotRequest {

    @Override
    public void requestHotSpotState(final Callback callback) {

        HotSpotManager.getInstance().queryHotSpotState(new HotSpotManager.HotSpotCallback() {
            @Override
            public void onResult(int i) {

                if(callback != null) {
                    try {
                        // The value handed to onResult is ignored. If reading the state throws,
                        // the caller gets -1, and a null callback is never called.
                        int hotSpotState = HotSpotManager.getInstance().getHotSpotState();
                        callback.onResult(hotSpotState);
                    } catch (Exception e) {
                        if (NaviLogger.LOGGABLE) {
                            NaviLogger.logError("NavHotSpotRequest", "onResult --> exception = " + e);
                        }
                        callback.onResult(-1);
                    }
                }
            }
        });

    }
}
