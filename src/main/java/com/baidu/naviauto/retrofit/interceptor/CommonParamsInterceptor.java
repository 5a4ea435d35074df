/*
 * Rewrites every request passing through it into a form POST. The new body carries the original
 * form fields plus a fixed set of device parameters read from DeviceInfo.
 */
package com.baidu.naviauto.retrofit.interceptor;

import com.baidu.naviauto.retrofit.utils.DeviceInfo;

import io.reactivex.annotations.NonNull;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共参数拦截器：把表单参数和设备公共参数一起重新以 POST 提交
 */
public class CommonParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        FormBody.Builder builder = new FormBody.Builder();
        // The body must be null or a FormBody; any other body type makes this cast throw
        // ClassCastException.
        FormBody formBody = (FormBody) request.body();

        if (formBody != null) {
            // Fields are copied last to first, so a body a=1&b=2 becomes b=2&a=1 before the common
            // parameters are appended after them.
            for (int i = formBody.size() - 1; i >= 0; i--) {
                builder.add(formBody.name(i), formBody.value(i));
            }
        }

        // Null device values are sent as empty strings, so those keys are still present in the
        // body.
        builder.add("origin", "12")
                .add("format", "pb")
                .add("cpu", DeviceInfo.getCpu() == null ? "" : DeviceInfo.getCpu())
                .add("channel", DeviceInfo.getChannel() == null ? "" : DeviceInfo.getChannel())
                .add("glr", DeviceInfo.getGlr() == null ? "" : DeviceInfo.getGlr())
                .add("glv", DeviceInfo.getGlv() == null ? "" : DeviceInfo.getGlv())
                .add("mb", DeviceInfo.getMb() == null ? "" : DeviceInfo.getMb())
                .add("sv", DeviceInfo.getSv() == null ? "" : DeviceInfo.getSv())
                .add("os", DeviceInfo.getOs() == null ? "" : DeviceInfo.getOs())
                .add("dpi_x", DeviceInfo.getDpiX())
                .add("dpi_y", DeviceInfo.getDpiY())
                .add("net", DeviceInfo.getNet() == null ? "" : DeviceInfo.getNet())
                .add("cuid", DeviceInfo.getCuid() == null ? "" : DeviceInfo.getCuid());

        // post also replaces the method, so a GET with no body still leaves as a POST.
        Request.Builder requestBuilder = request.newBuilder().post(builder.build());

        return chain.proceed(requestBuilder.build());
    }
}
