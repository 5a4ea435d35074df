package com.baidu.che.codriver.module.travel;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.dcs.payload.ClickedPayLoad;
import com.baidu.che.codriver.module.galdera.GalderaDeviceModule;
import com.baidu.che.codriver.module.travel.payload.TravelPayload;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.util.DcsErrorCode;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.message.MessageIdHeader;

import java.util.HashMap;

/**
 * The travel card's voice module: it keeps the token of the last travel list and tells the server which spot was
 * chosen (a LinkClicked event of the screen namespace, as the place list module does).
 */
public class TravelDeviceModule extends GalderaDeviceModule {
    private static final String TAG = "TravelDeviceModule";
    public static final String NAMESPACE =
            "ai.dueros.device_interface.extensions.screen_extended_card.iov_extended_card.iov_travel";

    private String mToken = "";
    private TravelPayload mPayload;

    public TravelDeviceModule(IMessageSender messageSender) {
        super(NAMESPACE, messageSender);
    }

    @Override
    public ClientContext clientContext() {
        return null;
    }

    @Override
    public void handleDirectiveInner(Directive directive) {
        if (directive.getPayload() instanceof TravelPayload) {
            mPayload = (TravelPayload) directive.getPayload();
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
    public TravelPayload getPayload() {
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
