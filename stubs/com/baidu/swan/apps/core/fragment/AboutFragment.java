// Stand-in for the mini-app runtime's about page (the runtime is not here): a page core of its type.
package com.baidu.swan.apps.core.fragment;

import com.baidu.swan.apps.SwanAppContext;
import com.baidu.swan.apps.model.PageParams;

public class AboutFragment extends SwanAppFragment2 {

    public AboutFragment(SwanAppContext swanApp, String type, PageParams params, boolean isFirstPage) {
        super(swanApp, type, params, isFirstPage);
    }
}
