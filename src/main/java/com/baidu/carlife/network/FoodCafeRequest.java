package com.baidu.carlife.network;

import com.baidu.carlife.network.base.RequestParams;
import com.baidu.galdera.model.FoodCafeModel;

import org.json.JSONObject;

/** A cafe's detail by its id; the given model (may be null) is filled with it. */
public class FoodCafeRequest extends FoodBaseRequest {
    private final String cafeId;
    private final FoodCafeModel old;
    private FoodCafeModel cafeModel;

    public FoodCafeRequest(String cafeId, FoodCafeModel old) {
        this.cafeId = cafeId;
        this.old = old;
    }

    /** The detail read; null until an answer with data came. */
    public FoodCafeModel getCafeModel() {
        return cafeModel;
    }

    @Override
    protected String getMethod() {
        return "cafe_detail";
    }

    @Override
    protected void putParams(RequestParams params) {
        params.put("sid", cafeId);
    }

    @Override
    protected int readData(JSONObject json) {
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            return ERROR_DATA;
        }
        cafeModel = FoodCafeModel.parseDetailJson(old, data);
        return RESULT_OK;
    }
}
