package com.baidu.iov.aiapp.adapter.map.listener;

import com.baidu.iov.aiapp.adapter.map.model.LocationResult;

/**
 * Holds the listener of the host's location fixes (see map.api.LocationService).
 */
public interface NaviLocationService {

    interface LocationListener {
        void onLocationResult(LocationResult result);

        void onFailed(int error);
    }
}
