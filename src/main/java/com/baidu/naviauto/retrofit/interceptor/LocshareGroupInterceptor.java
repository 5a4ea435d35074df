/*
 * Converts each request into a form POST carrying the original form fields, a da_qt value derived
 * from the URL path, and device and client parameters. It differs from CommonParamsInterceptor by
 * adding the da_qt, from and bduid fields and by null-checking the dpi values.
 */
package com.baidu.naviauto.retrofit.interceptor;

import androidx.annotation.NonNull;

import com.baidu.naviauto.retrofit.utils.DeviceInfo;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttpClient拦截器
 * 基础参数拦截器
 */
public class LocshareGroupInterceptor implements Interceptor{
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        FormBody.Builder builder = new FormBody.Builder();
        // As in CommonParamsInterceptor, a body that is neither null nor a FormBody fails this
        // cast, and the fields are then copied in reverse order.
        FormBody formBody = (FormBody) request.body();

        if (formBody != null) {
            for (int i = formBody.size() - 1; i >= 0; i--) {
                builder.add(formBody.name(i), formBody.value(i));
            }
        }

        //添加da_qt参数
        String da_qt = "";
        // Matching is against whole path segments, not substrings, and the first hit in this order
        // wins. For example, a path /group/getinfo yields locshare_group_getinfo, while a segment
        // like createx matches nothing. With no match, da_qt stays empty but is still sent.
        if (request.url().pathSegments().contains("create") ) {
            da_qt = "locshare_group_create";
        }else if (request.url().pathSegments().contains("getinfo")){
            da_qt = "locshare_group_getinfo";
        }else if(request.url().pathSegments().contains("enter")){
            da_qt = "locshare_group_enter";
        }else if(request.url().pathSegments().contains("setnickname")){
            da_qt = "locshare_group_setnickname";
        }else if(request.url().pathSegments().contains("delete")){
            da_qt = "locshare_group_delete";
        }else if(request.url().pathSegments().contains("quit")){
            da_qt = "locshare_group_quit";
        }else if(request.url().pathSegments().contains("updateinfo")){
            da_qt = "locshare_group_updateinfo";
        }else if(request.url().pathSegments().contains("kickmembers")){
            da_qt = "locshare_group_kickmembers";
        }else if(request.url().pathSegments().contains("getmygroups")){
            da_qt = "locshare_group_getmygroups";
        }

        // bduid is always sent empty. Null DeviceInfo values become empty strings, including dpi_x
        // and dpi_y here.
        builder.add("origin", "12")
                .add("da_qt", da_qt)
                .add("format", "pb")
                .add("from","naviauto")
                .add("bduid","")
                .add("cpu", DeviceInfo.getCpu() == null ? "" : DeviceInfo.getCpu())
                .add("channel", DeviceInfo.getChannel() == null ? "" : DeviceInfo.getChannel())
                .add("glr", DeviceInfo.getGlr() == null ? "" : DeviceInfo.getGlr())
                .add("glv", DeviceInfo.getGlv() == null ? "" : DeviceInfo.getGlv())
                .add("mb", DeviceInfo.getMb() == null ? "" : DeviceInfo.getMb())
                .add("sv", DeviceInfo.getSv() == null ? "" : DeviceInfo.getSv())
                .add("os", DeviceInfo.getOs() == null ? "" : DeviceInfo.getOs())
                .add("dpi_x", DeviceInfo.getDpiX() == null ? "" : DeviceInfo.getDpiX())
                .add("dpi_y", DeviceInfo.getDpiY() == null ? "" : DeviceInfo.getDpiY())
                .add("net", DeviceInfo.getNet() == null ? "" : DeviceInfo.getNet())
                .add("cuid", DeviceInfo.getCuid() == null ? "" : DeviceInfo.getCuid());

        // The rebuilt body replaces the original and forces POST whatever the incoming method was.
        Request.Builder requestBuilder = request.newBuilder().post(builder.build());

        return chain.proceed(requestBuilder.build());
    }
}
