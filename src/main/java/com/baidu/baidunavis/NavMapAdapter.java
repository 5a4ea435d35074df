package com.baidu.baidunavis;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.baidu.carlife.core.screen.presentation.mvp.ProgressDialogDelegate;
import com.baidu.galdera.core.screen.CancelCallback;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.mapframework.common.util.WebViewConst;
import com.baidu.navi.fragment.NaviFragmentManager;
import com.baidu.navisdk.framework.BNMapProxy;

/**
 * The navigation pages' way back into the app's screen stack: back closes the top screen, navigateTo opens the
 * screen whose fragment class is named. Both go through the running activity's NaviFragmentManager.
 */
public class NavMapAdapter {
    private static final NavMapAdapter INSTANCE = new NavMapAdapter();

    public static NavMapAdapter getInstance() {
        return INSTANCE;
    }

    public void back() {
        NaviFragmentManager fm = NaviManager.getInstance().getNaviFragmentManager();
        if (fm != null) {
            fm.back();
        }
    }

    /** Opens the screen of the given fragment class; nothing happens when no screen number has that class. */
    public void navigateTo(Context context, String pageClassName, Bundle args) {
        int type = NaviFragmentManager.getFragmentType(pageClassName);
        if (type >= 0) {
            NaviManager.getInstance().showFragment(type, args);
        }
    }

    /** The bundle keys of the web page screen: its url and its flags (the maps' WebViewConst names). */
    public String getWebViewURLKey() {
        return WebViewConst.WEBVIEW_URL_KEY;
    }

    public String getWebShellFlagKey() {
        return WebViewConst.WEBSHELL_FLAG_KEY;
    }

    /** The sign-in SDK is not in this build: starting a login is refused (the caller reports it as not started). */
    public void startLogin() {
        throw new IllegalStateException("no sign-in service");
    }

    /** The signed-in user's token (null when nobody is signed in). */
    public String getBduss() {
        return BNMapProxy.getBduss();
    }

    public String getUserDisplayName(String defaultName) {
        return BNMapProxy.getLoginName(defaultName);
    }

    /** Hands the url to the map's open-api handler. */
    public void parseOpenApi(Activity activity, String url) {
        BNMapProxy.callOpenApi(url);
    }

    public void showMProgressDialog(Activity activity, String message, ClickCallback cancelClick,
                                    CancelCallback cancel) {
        ProgressDialogDelegate.getInstance().showProgressDialog(message, cancelClick, cancel);
    }

    public void dismissMProgressDialog() {
        ProgressDialogDelegate.getInstance().dismissProgressDialog();
    }
}
