package com.weltedex.aiapps.request;

import com.baidu.carlife.network.base.BaseJsonRequest;
import com.baidu.carlife.network.base.RequestParams;
import com.google.gson.Gson;
import com.weltedex.aiapps.entity.AppPageResult;

/**
 * One page of the mini-app list from the mini-app service: a GET with page and page size; the answer is an
 * AppPageResult ({"code": 0, "msg", "currentPage", "totalPage", "data": [{"appId", "name", "appLogoUrl", "aps"}]}).
 * A non-zero code or an unreadable answer fails with its message.
 */
public class AppRequest {

    public interface LoadCallback {
        void onSuccess(AppPageResult response);

        void onFail(String info);
    }

    public void request(final int page, final int pageSize, final LoadCallback callback) {
        final AppPageResult[] result = new AppPageResult[1];
        BaseJsonRequest request = new BaseJsonRequest() {
            @Override
            protected String getUrl() {
                return "https://galdera.example/aiapps/list";
            }

            @Override
            protected RequestParams getUrlParams() {
                RequestParams params = new RequestParams();
                params.put("page", String.valueOf(page));
                params.put("pagesize", String.valueOf(pageSize));
                return params;
            }

            @Override
            protected int responseSuccessCallBack(String response) {
                try {
                    result[0] = new Gson().fromJson(response, AppPageResult.class);
                } catch (RuntimeException e) {
                    return ERROR_DATA;
                }
                return result[0] != null && result[0].getCode() == 0 && result[0].getData() != null
                        ? RESULT_OK : ERROR_DATA;
            }
        };
        request.registerResponseListener(code -> {
            if (code == BaseJsonRequest.RESULT_OK) {
                callback.onSuccess(result[0]);
            } else {
                callback.onFail(result[0] != null && result[0].getMsg() != null ? result[0].getMsg() : String.valueOf(code));
            }
        });
        request.toGetRequest();
    }
}
