/*
 * Gives the navigation pages a shared fragment API. Every back-style method forwards to the
 * NavMapAdapter singleton's back(), and navigateTo hands the page class name and arguments to the
 * same adapter along with this fragment's context. The remaining methods return fixed defaults
 * (not full screen, no layer switcher, an empty Bundle, an empty tag) for subclasses to override.
 */
package com.baidu.baidunavis.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.baidu.baidunavis.NavMapAdapter;
import com.baidu.mapframework.app.map.LayerSwitcher;

public class BaseFragment extends Fragment {

    /**
     * Always returns false after asking the adapter to go back, so a caller reading the result
     * sees the press as not consumed.
     */
    public boolean onBackPressed() {
        NavMapAdapter.getInstance().back();
        return false;
    }

    public void goBack() {
        NavMapAdapter.getInstance().back();
    }

    public void goBack(Bundle bundle) {
        NavMapAdapter.getInstance().back();
    }

    public void back() {
        NavMapAdapter.getInstance().back();
    }

    public void onBackFromOtherPage(Bundle arguments) {
        NavMapAdapter.getInstance().back();
    }

    public void navigateTo(String pageClassName, Bundle args) {
        NavMapAdapter.getInstance().navigateTo(getContext(), pageClassName, args);
    }

    public void setPageTag(String pageTag) {
    }

    public boolean supportFullScreen() {
        return false;
    }

    public LayerSwitcher layerSwitcher() {
        return null;
    }

    /**
     * Builds a new empty Bundle on each call, so changes made to the returned object are not kept.
     */
    public Bundle getPageArguments() {
        return new Bundle();
    }

    public String getPageTag() {
        return "";
    }
}
