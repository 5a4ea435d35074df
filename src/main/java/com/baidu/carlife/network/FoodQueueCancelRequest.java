package com.baidu.carlife.network;

/** Gives up the user's place in a queue. */
public class FoodQueueCancelRequest extends FoodBaseRequest {
    public FoodQueueCancelRequest(String orderId, String serialId) {
        this.orderId = orderId;
        this.serialId = serialId;
    }

    @Override
    protected String getMethod() {
        return "queue_cancel";
    }
}
