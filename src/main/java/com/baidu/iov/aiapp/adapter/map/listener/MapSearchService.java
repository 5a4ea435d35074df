package com.baidu.iov.aiapp.adapter.map.listener;

import com.baidu.iov.aiapp.adapter.map.model.PoiInfo;

import java.util.List;

/**
 * Holds the listener of the host's place searches (see map.api.MapService.getNearby).
 */
public interface MapSearchService {

    interface PoiSearchListener {
        void onSuccess(List<PoiInfo> result);

        void onFailed(String errorMessage);
    }
}
