package com.baidu.galdera.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A restaurant queue: one of a cafe's queue types (qname, qattr, wait, waittime, from, type), or the user's own
 * place in a queue (cafe, order and serial ids, state, the number taken).
 */
public class FoodQueueModel implements Serializable {

    // 排队中 (guess: the order state the server gives while the number is still waiting)
    public static final int QUEUE_STATE_QUEUEING = 1;

    public String cafeId;
    public String cafeName;
    public String orderId;
    public String serialId;
    public int state;
    public String stateName;
    public String cafeNumber;

    public String qname;
    public String qattr;
    public int wait;
    public String waittime;
    public String from;
    public String type;

    public static boolean isQueueing(int state) {
        return state == QUEUE_STATE_QUEUEING;
    }

    /** The queue types of a cafe's detail; null for a null array. */
    public static List<FoodQueueModel> parseDetailQueuesJson(JSONArray array) {
        if (array == null) {
            return null;
        }
        List<FoodQueueModel> queues = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject j = array.optJSONObject(i);
            if (j == null) {
                continue;
            }
            FoodQueueModel queue = new FoodQueueModel();
            queue.qname = j.optString("qname");
            queue.qattr = j.optString("qattr");
            queue.wait = j.optInt("wait");
            queue.waittime = j.optString("waittime");
            queue.from = j.optString("from");
            queue.type = j.optString("type");
            queues.add(queue);
        }
        return queues;
    }

    /** The user's place in a queue, as the queue list gives it. */
    public static FoodQueueModel parseOrderJson(JSONObject j) {
        FoodQueueModel queue = new FoodQueueModel();
        queue.cafeId = j.optString("sid");
        queue.cafeName = j.optString("name");
        queue.orderId = j.optString("orderid");
        queue.serialId = j.optString("serialid");
        queue.state = j.optInt("state", -1);
        queue.stateName = j.optString("state_name");
        queue.cafeNumber = j.optString("number");
        queue.wait = j.optInt("wait");
        queue.waittime = j.optString("waittime");
        return queue;
    }
}
