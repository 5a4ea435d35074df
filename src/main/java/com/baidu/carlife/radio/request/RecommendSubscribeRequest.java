package com.baidu.carlife.radio.request;

import com.baidu.carlife.radio.api.ApiUrls;

/**
 * The user's subscribed albums (channel 1001, "my subscriptions"), paged and answered like an album
 * list.
 */
public class RecommendSubscribeRequest extends AlbumListRequest {
    @Override
    public String getUrl() {
        return ApiUrls.getSubscribeListUrl();
    }
}
