// Stand-in for the mini-app runtime's mini game page (the runtime is not here): a page core of its type.
package com.baidu.swan.apps.core.fragment;

import com.baidu.swan.apps.SwanAppContext;
import com.baidu.swan.apps.model.PageParams;

public class GameFragment extends SwanAppFragment2 {

    public GameFragment(SwanAppContext swanApp, String type, PageParams params, boolean isFirstPage) {
        super(swanApp, type, params, isFirstPage);
    }
}
