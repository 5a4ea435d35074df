/*
 * Requests the car service vehicle list from the CAR_SERVICE endpoint, sending the client type as
 * a URL parameter, and keeps the parsed VehicleModel list for later reading through getVehicles.
 */
package com.baidu.carlife.feedback;

import java.util.List;

import org.json.JSONException;

import com.baidu.carlife.feedback.base.ApiUrls;
import com.baidu.carlife.feedback.base.FeedbackSubmitter;
import com.baidu.carlife.feedback.base.RequestParams;
import com.baidu.carlife.model.VehicleModel;

public class CarServiceRequest extends FeedbackSubmitter {
    private List<VehicleModel> vehicles;
    /**
     * Defaults to "android" and is sent as the type parameter.
     */
    private String type = "android";

    @Override
    protected String getUrl() {
        return ApiUrls.get(ApiUrls.Endpoint.CAR_SERVICE);
    }

    public List<VehicleModel> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<VehicleModel> vehicles) {
        this.vehicles = vehicles;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected RequestParams getUrlParams() {
        RequestParams params = new RequestParams();
        params.put("type", type);
        return params;
    }

    @Override
    protected int responseSuccessCallBack(String response) throws JSONException {
        // A null or empty body returns -3 and leaves vehicles unchanged; otherwise the parsed list
        // replaces it and 0 is returned, and any JSONException is not caught here.
        if (response == null || response.length() == 0) {
            return -3;
        }
        vehicles = VehicleModel.parseList(response);
        return 0;
    }
}
