package com.baidu.baidunavis;

import android.content.Context;
import android.os.Bundle;

import com.baidu.mapframework.common.util.WebViewConst;
import com.baidu.navi.fragment.NaviFragmentManager;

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
}
