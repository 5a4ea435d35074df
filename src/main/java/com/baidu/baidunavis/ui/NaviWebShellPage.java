/*
 * Opens a web page inside this fragment through two static entry points, and tracks in static
 * fields whether such a page has been launched. Each entry point sets the flags and then asks
 * NavMapAdapter to navigate to this class with a bundle holding the URL and a flag bitmask.
 * onCreateView records the newest instance so forceQuitWebShell can reach it, and either onDestroy
 * of that same instance or exitShell clears the launch flags again.
 */
package com.baidu.baidunavis.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.baidunavis.NavMapAdapter;
import com.baidu.mapframework.app.map.LayerSwitcher;

import org.jetbrains.annotations.NotNull;

public class NaviWebShellPage extends BaseFragment {

    /**
     * The flags are distinct powers of two, so they can be OR-ed into one int; for example 4 | 32
     * = 36 is what goToMapsShowPageNoTitleBar sends.
     */
    public static final int FLAG_ALLOW_WEBVIEW_BACK = 1;
    public static final int FLAG_NOT_SHOW_BOTTOM_PANEL = 2;
    public static final int FLAG_NOT_SHOW_SHARE_PANEL = 4;
    public static final int FLAG_ATTACH_SETINFO_FUNC = 8;
    public static final int FLAG_NOT_ATTACH_PHONEINFO = 16;
    public static final int FLAG_NOT_SHOW_TITLEBAR = 32;
    public static final int FLAG_NOT_SHOW_TITLEBAR_AND_WEB_BACK = 64;
    public static final int FLAG_NOT_SHOW_PROGRESS_BAR = 128;

    /**
     * Holds the most recent instance whose view was created; only that same instance clears it in
     * onDestroy.
     */
    private static NaviWebShellPage mNaviWebShellPage = null;

    //是否在显示地图 片段页
    private static Boolean hasLauchWebPage = false;
    private static boolean isForceQuitWebShell = false;

    @Override
    public LayerSwitcher layerSwitcher() {
        return super.layerSwitcher();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mNaviWebShellPage = this;

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // If an older instance is destroyed after a newer one was created, the guard keeps it from
        // clearing the newer reference and the launch flags.
        if (mNaviWebShellPage == this) {
            mNaviWebShellPage = null;
            resetParamFinish();
        }
        super.onDestroy();
    }

    public void exitShell() {
        backToNaviActivity();
        resetParamFinish();
    }

    private void backToNaviActivity() {
        goBack();
    }

    public static void goToMapsShowPage(@NotNull String urlStr, @NotNull Activity activity) {
        // The flag is set before navigation starts, so isInWebShellPage already reports true
        // before the fragment's view exists.
        initParam();

        Bundle bundle = new Bundle();
        bundle.putString(NavMapAdapter.getInstance().getWebViewURLKey(), urlStr);
        bundle.putInt(NavMapAdapter.getInstance().getWebShellFlagKey(), FLAG_NOT_SHOW_SHARE_PANEL);
        NavMapAdapter.getInstance().navigateTo(activity, NaviWebShellPage.class.getName(), bundle);
    }

    public static void goToMapsShowPageNoTitleBar(@NotNull String urlStr, @NotNull Activity activity) {
        initParam();

        Bundle bundle = new Bundle();
        bundle.putString(NavMapAdapter.getInstance().getWebViewURLKey(), urlStr);
        bundle.putInt(NavMapAdapter.getInstance().getWebShellFlagKey(), FLAG_NOT_SHOW_SHARE_PANEL | FLAG_NOT_SHOW_TITLEBAR);
        NavMapAdapter.getInstance().navigateTo(activity, NaviWebShellPage.class.getName(), bundle);
    }

    private static void initParam() {
        hasLauchWebPage = true;
        isForceQuitWebShell = false;
    }

    private static void resetParamFinish() {
        hasLauchWebPage = false;
        isForceQuitWebShell = false;
    }

    public static boolean isInWebShellPage() {
        return hasLauchWebPage;
    }

    public static void forceQuitWebShell() {
        // Does nothing when no instance has created its view, or when the recorded one has already
        // been destroyed.
        if (mNaviWebShellPage != null) {
            isForceQuitWebShell = true;
            mNaviWebShellPage.exitShell();
        }
    }
}
