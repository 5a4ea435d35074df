package com.baidu.che.codriver.module.restaurant;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.dcs.payload.ClickedPayLoad;
import com.baidu.che.codriver.module.galdera.GalderaDeviceModule;
import com.baidu.che.codriver.module.restaurant.payload.RestaurantPayload;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.util.DcsErrorCode;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.message.MessageIdHeader;

import java.util.HashMap;

/**
 * The restaurant card's voice module: it keeps the token of the last restaurant list and tells the server which restaurant was
 * chosen (a LinkClicked event of the screen namespace, as the place list module does).
 */
public class RestaurantDeviceModule extends GalderaDeviceModule {
    private static final String TAG = "RestaurantDeviceModule";
    public static final String NAMESPACE =
            "ai.dueros.device_interface.extensions.screen_extended_card.iov_extended_card.iov_restaurant";

    private String mToken = "";
    private RestaurantPayload mPayload;

    public RestaurantDeviceModule(IMessageSender messageSender) {
        super(NAMESPACE, messageSender);
    }

    @Override
    public ClientContext clientContext() {
        return null;
    }

    @Override
    public void handleDirectiveInner(Directive directive) {
        if (directive.getPayload() instanceof RestaurantPayload) {
            mPayload = (RestaurantPayload) directive.getPayload();
            mToken = mPayload.token;
        }
    }

    @Override
    public HashMap<String, Class<?>> supportPayload() {
        return new HashMap<>();
    }

    @Override
    public void release() {
    }

    /** The last answer's card (its view shows it). */
    public RestaurantPayload getPayload() {
        return mPayload;
    }

    public void linkClicked(String url) {
        ClickedPayLoad payload = new ClickedPayLoad();
        payload.url = url;
        payload.token = mToken;
        Event event = new Event(new MessageIdHeader("ai.dueros.device_interface.screen", "LinkClicked"), payload);
        messageSender.sendEvent(event, new IResponseListener() {
            @Override
            public void onSucceed(int statusCode) {
                LogUtil2.debug(TAG, "linkClicked sent: " + statusCode);
            }

            @Override
            public void onFailed(DcsErrorCode errCode) {
                LogUtil2.error(TAG, "linkClicked failed: " + errCode);
            }

            @Override
            public void onCancel(String errString) {
                LogUtil2.debug(TAG, "linkClicked cancelled: " + errString);
            }
        });
    }
}
