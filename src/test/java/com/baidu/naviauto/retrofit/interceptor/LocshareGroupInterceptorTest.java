package com.baidu.naviauto.retrofit.interceptor;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocshareGroupInterceptorTest {
    @Test
    public void aGroupRequestIsPostedWithItsActionNameAndTheDeviceFacts() throws Exception {
        List<FormBody> sent = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new LocshareGroupInterceptor())
                .addInterceptor(chain -> {
                    sent.add((FormBody) chain.request().body());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                            .message("OK").body(ResponseBody.create(null, "")).build();
                }).build();
        Request request = new Request.Builder().url("https://vehicle.example/locshare/group/enter")
                .post(new FormBody.Builder().add("group", "42").add("name", "Ann").build()).build();
        client.newCall(request).execute().close();

        FormBody form = sent.get(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < form.size(); i++) {
            names.add(form.name(i));
        }
        assertEquals("[name, group, origin, da_qt, format, from, bduid, cpu, channel, glr, glv, mb, sv, os, dpi_x,"
                + " dpi_y, net, cuid]", names.toString());
        assertEquals("locshare_group_enter", form.value(3));
        assertEquals(Build.MODEL, form.value(11));
        assertEquals("android", form.value(13));
    }
}
