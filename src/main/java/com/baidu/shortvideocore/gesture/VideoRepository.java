package com.baidu.shortvideocore.gesture;

import android.content.Context;

import com.baidu.che.codriver.common.CommonConfig;
import com.baidu.galdera.common.net.HttpClient2;
import com.baidu.iov.aiapps.common.network.RequestCallAdapterFactory;
import com.baidu.iov.aiapps.common.network.callback.ResponseCallback2;
import com.baidu.iov.aiapps.common.network.request.HttpRequest2;
import com.baidu.iov.aiapps.common.network.request.RequestParamSigner;
import com.baidu.shortvideocore.api.ShortVideoApi;
import com.baidu.shortvideocore.model.ApiResponse;
import com.baidu.shortvideocore.model.CommentCommonBean;
import com.baidu.shortvideocore.model.CommentListReq;
import com.baidu.shortvideocore.model.RequestBase;
import com.baidu.shortvideocore.model.TabListBean;
import com.baidu.shortvideocore.model.VideoListBean;
import com.baidu.shortvideocore.model.VideoListReq;
import com.baidu.shortvideocore.sdk.ResultListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fetches the short-video lists (tabs, a tab's videos, a video's comments) through {@link ShortVideoApi}: the
 * request's fields, signed, go as a form to the host of the setting "galdera.server.host" (this machine by
 * default); the listener gets the answer's data block when errno is 0, else the server's message or the failure.
 */
public final class VideoRepository {

    private static final String DEFAULT_HOST = "http://127.0.0.1:8090";

    private VideoRepository() {
    }

    public static void fetchTabs(Context context, ResultListener<TabListBean> listener) {
        enqueue(api().getTabList(form(new RequestBase(), new HashMap<>())), listener);
    }

    public static void fetchVideos(Context context, VideoListReq req, ResultListener<VideoListBean> listener) {
        Map<String, String> fields = new HashMap<>();
        fields.put("tab", req.getTab());
        fields.put("video_type", String.valueOf(req.getVideoType()));
        fields.put("num", String.valueOf(req.getNum()));
        fields.put("mode", String.valueOf(req.getMode()));
        enqueue(api().getVideoList(form(req, fields)), listener);
    }

    public static void fetchComments(Context context, CommentListReq req,
                                     ResultListener<CommentCommonBean> listener) {
        Map<String, String> fields = new HashMap<>();
        fields.put("vid", req.getVid());
        fields.put("page", String.valueOf(req.getPage()));
        fields.put("page_size", String.valueOf(req.getPageSize()));
        fields.put("reply_id", req.getReplyId());
        fields.put("order", String.valueOf(req.getOrder()));
        enqueue(api().getComments(form(req, fields)), listener);
    }

    private static ShortVideoApi api() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(HttpClient2.SERVER_PROPERTY, DEFAULT_HOST) + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new RequestCallAdapterFactory())
                .build()
                .create(ShortVideoApi.class);
    }

    /** The request's own fields with the common ones, then its sign over them all. */
    private static Map<String, String> form(RequestBase req, Map<String, String> fields) {
        fields.put("osname", req.osName);
        fields.put("ak", req.ak);
        fields.put("cn", req.cn);
        fields.put("timestamp", String.valueOf(req.timestamp));
        fields.put("thirdid", req.thirdId);
        fields.values().removeIf(v -> v == null);
        req.sign = RequestParamSigner.sign(fields, CommonConfig.getSignKeyPrefix(), CommonConfig.getSignKeySuffix());
        fields.put("sign", req.sign);
        return fields;
    }

    private static <T> void enqueue(HttpRequest2<ApiResponse<T>> request, final ResultListener<T> listener) {
        request.enqueue(new ResponseCallback2<ApiResponse<T>>() {
            @Override
            public void onSuccess(String url, int statusCode, ApiResponse<T> response) {
                if (response == null) {
                    listener.onFailure("empty answer");
                } else if (response.errno != 0) {
                    listener.onFailure(response.errmsg);
                } else {
                    listener.onSuccess(response.data);
                }
            }

            @Override
            public void onCookies(String url, List<String> cookies) {
            }

            @Override
            public void onError(String url, String err) {
                listener.onFailure(err);
            }

            @Override
            public void onCancel(String url) {
                listener.onFailure("canceled");
            }
        });
    }
}
