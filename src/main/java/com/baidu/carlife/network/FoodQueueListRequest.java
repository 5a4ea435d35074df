package com.baidu.carlife.network;

import com.baidu.galdera.model.FoodQueueModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The user's places in queues, here those of one order: data is a list of them. */
public class FoodQueueListRequest extends FoodBaseRequest {
    private List<FoodQueueModel> list;

    public void setOrder(String orderId, String serialId) {
        this.orderId = orderId;
        this.serialId = serialId;
    }

    public List<FoodQueueModel> getList() {
        return list;
    }

    @Override
    protected String getMethod() {
        return "queue_list";
    }

    @Override
    protected int readData(JSONObject json) {
        JSONArray data = json.optJSONArray("data");
        List<FoodQueueModel> queues = new ArrayList<>();
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject j = data.optJSONObject(i);
            if (j != null) {
                queues.add(FoodQueueModel.parseOrderJson(j));
            }
        }
        list = queues;
        return RESULT_OK;
    }
}
