/*
 * Adapts UiProxy calls into calls on the IUiService, passing fixed flag pairs to showVoiceText or
 * calling dismissVoiceText. Every method does nothing when the service is null. Any exception from
 * the remote call, RemoteException or otherwise, is logged and swallowed, so callers never see a
 * failure.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.os.RemoteException;
import android.widget.RemoteViews;

import com.vivo.car.networking.sdk.bean.IUiService;
import com.vivo.car.networking.sdk.bean.UiProxy;
import com.vivo.car.networking.sdk.util.Logger2;

/**
 * Forwards voice text display requests to the remote UI service.
 */
public class UiProxyImpl implements UiProxy {

    private static final String TAG = "UiProxyImpl";
    private Context mContext;
    /**
     * May be null, and every method checks it before use; it is set only at construction, so a
     * null service makes this proxy a permanent no-op.
     */
    private IUiService uiService;

    public UiProxyImpl(Context context, IUiService uiService) {
        mContext = context;
        this.uiService = uiService;
    }

    @Override
    public void showUserVoiceText(String text) {
        if (uiService != null) {
            try {
                // The fourth argument is true in both user-text methods and false in both result
                // methods; the fifth is true only in updateLastUserVoiceText.
                uiService.showVoiceText(text, null, null,
                        true, false);
            } catch (RemoteException e) {
                // RemoteException is caught first, then any other exception, so a failing call
                // cannot reach the caller; the text is included in the log.
                Logger2.e(TAG, "showUserVoiceText() " + text + " exception: " + e);
            } catch (Exception e) {
                Logger2.e(TAG, "showUserVoiceText() " + text + " exception: " + e);
            }
        }
    }

    @Override
    public void updateLastUserVoiceText(String text) {
        if (uiService != null) {
            try {
                // Same call as showUserVoiceText except that the last flag is true.
                uiService.showVoiceText(text, null, null,
                        true, true);
            } catch (RemoteException e) {
                Logger2.e(TAG, "updateLastUserVoiceText() " + text + " exception: " + e);
            } catch (Exception e) {
                Logger2.e(TAG, "updateLastUserVoiceText() " + text + " exception: " + e);
            }
        }
    }

    @Override
    public void showResultVoiceText(String text) {
        if (uiService != null) {
            try {
                uiService.showVoiceText(text, null, null,
                        false, false);
            } catch (RemoteException e) {
                Logger2.e(TAG, "showResultVoiceText() " + text + " exception: " + e);
            } catch (Exception e) {
                Logger2.e(TAG, "showResultVoiceText() " + text + " exception: " + e);
            }
        }
    }

    @Override
    public void showResultVoiceText(RemoteViews customCard, PendingIntent pi) {
        if (uiService != null) {
            try {
                // Text is null here: the card and the PendingIntent take its place, with both
                // flags false as in the text result method.
                uiService.showVoiceText(null, customCard, pi,
                        false, false);
            } catch (RemoteException e) {
                Logger2.e(TAG, "showResultVoiceText() customCard exception: " + e);
            } catch (Exception e) {
                Logger2.e(TAG, "showResultVoiceText() customCard exception: " + e);
            }
        }
    }

    @Override
    public void dismissVoiceDialog() {
        if (uiService != null) {
            try {
                // Dismissing uses its own service call instead of showVoiceText, with the same
                // null check and logging.
                uiService.dismissVoiceText();
            } catch (RemoteException e) {
                Logger2.e(TAG, "dismissVoiceDialog()  exception: " + e);
            } catch (Exception e) {
                Logger2.e(TAG, "dismissVoiceDialog()  exception: " + e);
            }
        }
    }
}
