/*
 * Fetches the car brand list and hands it, with a head string, to a BrandListCallback. When the
 * navigation account is logged in, request goes through BaseRequest to the server with signed
 * parameters; otherwise the bundled car_brand.json asset is read and passed to onSuccess as if it
 * were a 200 reply, so both sources share one parser. onSuccess expects errno 0 and a data object
 * holding head and lists, and reports anything else through onError.
 */
package com.baidu.che.codriver.violation.bind;

import com.baidu.carlife.radio.api.ApiUrls;
import com.baidu.che.codriver.config.AppConfig;
import com.baidu.che.codriver.net.request.BaseRequest;
import com.baidu.che.codriver.net.request.RequestSigner;
import com.baidu.che.codriver.util.AppContext;
import com.baidu.carlife.core.Logger;
import com.baidu.che.codriver.violation.model.CarBrandList;
import com.baidu.navi.util.NaviAccountUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Brand list request handler.
 */
public class BrandListRequest extends BaseRequest {
    /**
     * May be null; every callback call below checks it first.
     */
    private BrandListCallback callback;

    public BrandListRequest(BrandListCallback listener) {
        callback = listener;
    }

    @Override
    public String getUrl() {
        return "https://vehicle.example/duerosautoapi/cardata";
    }

    @Override
    public void request() {
        boolean isLogin = NaviAccountUtils.getInstance().isLogin();
        if (isLogin) {
            super.request();
        } else {
            // read local
            String json = readCachedBrandJson();
            Logger.d("network", "readCacheData");
            // The url is empty and the code fixed at HTTP_OK because the data comes from the
            // asset, not the network.
            onSuccess("", HttpURLConnection.HTTP_OK, json);
        }

    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("ak", AppConfig.getApiKey());
        params.put("cn", AppConfig.getChannel());
        params.put("uuid", AppContext.getUuid());

        params.put("method", "brandlist");
        // The sign is computed from the map as filled so far, so it must stay the last entry
        // added.
        params.put("sign", RequestSigner.sign(params, ApiUrls.getCodriverKey(), ApiUrls.getCodriverSecret()));
        return params;
    }

    @Override
    public void onError(String url, String errMsg) {
        Logger.i("network", "CarBrandList.onError: " + errMsg);
        if (callback != null) {
            callback.onError(errMsg);
        }
    }

    @Override
    public void onSuccess(String url, int code, String data) {
        Logger.i("network", "CarBrandList.onSuccess: " + data);
        try {
            JSONObject result = new JSONObject(data);
            // Starting at -1 makes a reply without errno count as a failure.
            int errno = -1;
            if (result.has("errno")) {
                errno = result.getInt("errno");
            }
            if (errno == 0) {
                String head = "";
                if (result.has("data")) {
                    // data is read as a string and parsed again, so it may arrive either as a
                    // nested object or as JSON text.
                    JSONObject dataJson = new JSONObject(result.getString("data"));
                    if (dataJson.has("head")) {
                        head = dataJson.getString("head");
                    }
                    if (dataJson.has("lists")) {
                        String jsonMaps = dataJson.getString("lists");

                        // The anonymous TypeToken subclass keeps the List<CarBrandList> element
                        // type so Gson can build typed entries.
                        Type brandListType = new TypeToken<List<CarBrandList>>() { }.getType();
                        List<CarBrandList> brandLists = new Gson().fromJson(jsonMaps, brandListType);

                        if (callback != null) {
                            callback.onSuccess(head, brandLists);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError("no data");
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError("no data");
                    }
                }
            } else {
                // A missing errmsg is reported as an empty string.
                String errMsg = "";

                if (result.has("errmsg")) {
                    errMsg = result.getString("errmsg");
                }
                if (callback != null) {
                    callback.onError(errMsg);
                }
            }
        } catch (Exception e) {
            // Malformed or missing JSON, including a null string when the asset could not be read,
            // ends here and is reported with the exception message.
            e.printStackTrace();
            if (callback != null) {
                callback.onError(e.getMessage());
            }
        }
    }

    private String readCachedBrandJson() {
        InputStream is = null;
        String data = null;
        try {
            is = com.baidu.carlife.core.AppContext.getInstance().getAssets().open("car_brand.json");
            // Reads the whole asset in one call into a buffer sized by available(), then decodes
            // it as UTF-8; any exception leaves the result null.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            data = new String(buffer, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    public interface BrandListCallback {
        void onError(String errorMsg);

        void onSuccess(String head, List<CarBrandList> data);
    }
}
