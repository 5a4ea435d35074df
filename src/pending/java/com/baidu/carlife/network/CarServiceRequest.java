/*
 * Requests the car service list for a platform type from the car service URL and parses the reply
 * into CarServiceFactory objects kept in services. The type defaults to android and is sent as the
 * only URL parameter.
 */
package com.baidu.carlife.network;

import com.baidu.carlife.model.CarServiceFactory;
import com.baidu.carlife.network.base.BaseJsonRequest;
import com.baidu.carlife.network.base.NetWorkConstant;
import com.baidu.carlife.network.base.RequestParams;

import java.util.List;

import org.json.JSONException;

public class CarServiceRequest extends BaseJsonRequest {
    private List<CarServiceFactory> services;
    private String type = "android";

    @Override
    protected String getUrl() {
        return NetWorkConstant.getUrl(NetWorkConstant.GalderaUrl.CAR_SERVICE);
    }

    public List<CarServiceFactory> getServices() {
        return services;
    }

    public void setServices(List<CarServiceFactory> services) {
        this.services = services;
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
        // A null or empty reply returns -3 and leaves services as it was; otherwise services is
        // replaced by the parsed list and 0 is returned.
        if (response == null || response.length() == 0) {
            return -3;
        }
        services = CarServiceFactory.parseFromJsonStr(response);
        return 0;
    }
}
