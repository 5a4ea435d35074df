package com.vivo.car.networking.sdk.bean;

import android.app.PendingIntent;
import android.widget.RemoteViews;

/** Stands in for the vivo SDK's voice UI interface (not shipped here); UiProxyImpl implements it. */
public interface UiProxy {
    void showUserVoiceText(String text);

    void updateLastUserVoiceText(String text);

    void showResultVoiceText(String text);

    void showResultVoiceText(RemoteViews customCard, PendingIntent pi);

    void dismissVoiceDialog();
}
