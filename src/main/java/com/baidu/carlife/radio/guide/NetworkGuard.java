package com.baidu.carlife.radio.guide;

import android.content.Context;

import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.screen.presentation.mvp.BaseMvpView;

/**
 * Runs an action only with a network: the first action when one is up, else the second (when
 * given).
 */
public class NetworkGuard {
    public NetworkGuard(Context context) {
    }

    public void checkNetwork(BaseMvpView view, ClickAction onNetwork, ClickAction onNoNetwork) {
        if (AppInfo.getInstance().isNetworkAvailable()) {
            onNetwork.onClick();
        } else if (onNoNetwork != null) {
            onNoNetwork.onClick();
        }
    }

    public interface ClickAction {
        void onClick();
    }
}
