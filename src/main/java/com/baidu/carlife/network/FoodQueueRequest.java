package com.baidu.carlife.network;

import com.baidu.carlife.network.base.RequestParams;

/** Takes a number in one of a cafe's queues for the signed-in phone number. */
public class FoodQueueRequest extends FoodBaseRequest {
    private final String phone;
    private final String cafeId;
    private final int distant;
    private final String from;
    private final String type;

    public FoodQueueRequest(String phone, String cafeId, int distant, String from, String type) {
        this.phone = phone;
        this.cafeId = cafeId;
        this.distant = distant;
        this.from = from;
        this.type = type;
    }

    @Override
    protected String getMethod() {
        return "queue";
    }

    @Override
    protected void putParams(RequestParams params) {
        params.put("phone", phone);
        params.put("sid", cafeId);
        params.put("distant", String.valueOf(distant));
        params.put("from", from);
        params.put("type", type);
    }
}
