/*
 * Opens the city-select or search page on the mini-app fragment stack and navigates back from it.
 * Both methods get the fragment manager from the LifecycleManager singleton and do nothing if it
 * is null. openPage builds the fragment that matches the tag, wraps it in a SwanAppFragment2 for
 * the current activity and commits a transaction that adds it.
 */
package com.baidu.iov.miniapp.swanui.city.util;

import android.text.TextUtils;

import com.baidu.iov.aiapp.adapter.ui.city.ICityPicker;
import com.baidu.iov.miniapp.swanui.city.SwanAppBaseCityFragment;
import com.baidu.iov.miniapp.swanui.city.SwanAppCitySelectFragment;
import com.baidu.iov.miniapp.swanui.city.SwanAppSearchFragment;
import com.baidu.swan.apps.core.fragment.SwanAppFragment2;
import com.baidu.swan.apps.core.fragment.SwanAppFragmentManager;
import com.baidu.swan.apps.lifecycle.LifecycleManager;

public class CityFragmentNavigator {
    public static final String SEARCH_PAGE_TAG = "searchPage";
    public static final String CITY_SELECT_TAG = "citySelect";

    /**
     * The data string is passed to the chosen page's newInstance, and the callback is set as the
     * page's listener.
     */
    public static void openPage(String tag, String data, ICityPicker.Callback listener) {
        LifecycleManager lifecycleManager = LifecycleManager.getInstance();
        SwanAppFragmentManager fragmentManager = lifecycleManager.getSwanAppFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        SwanAppBaseCityFragment fragment = null;
        if (TextUtils.equals(CITY_SELECT_TAG, tag)) {
            fragment = SwanAppCitySelectFragment.newInstance(data);
        } else if (TextUtils.equals(SEARCH_PAGE_TAG, tag)) {
            fragment = SwanAppSearchFragment.newInstance(data);
        }
        if (fragment != null) {
            fragment.setOnListener(listener);
        }
        if (fragment != null) {
            fragment.setOnListener(listener);
        }
        SwanAppFragment2 fragment2 = new SwanAppFragment2(lifecycleManager.getActivity(), fragment);
        // The new page enters from the right while the current page holds still.
        fragmentManager.newTransaction("navigateTo")
                .addFragment(fragment2)
                .setAnimations(SwanAppFragmentManager.ANIM_ENTER_FROM_RIGHT, SwanAppFragmentManager.ANIM_HOLD)
                .commit();
    }

    /**
     * 返回上一页面
     */
    public static void navigateBack() {
        LifecycleManager lifecycleManager = LifecycleManager.getInstance();
        SwanAppFragmentManager fragmentManager = lifecycleManager.getSwanAppFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        // The current page holds while the top page exits to the right. The transaction passes 3
        // to popPages.
        fragmentManager.newTransaction("navigateBack").setAnimations(
                SwanAppFragmentManager.ANIM_HOLD, SwanAppFragmentManager.ANIM_EXIT_TO_RIGHT).popPages(3).commit();
    }
}
