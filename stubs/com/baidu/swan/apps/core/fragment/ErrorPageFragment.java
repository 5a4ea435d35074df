// Stand-in for the mini-app runtime's error page (the runtime is not here): a page core of its type.
package com.baidu.swan.apps.core.fragment;

import com.baidu.swan.apps.SwanAppContext;
import com.baidu.swan.apps.model.PageParams;

public class ErrorPageFragment extends SwanAppFragment2 {

    public ErrorPageFragment(SwanAppContext swanApp, String type, PageParams params, boolean isFirstPage) {
        super(swanApp, type, params, isFirstPage);
    }
}
