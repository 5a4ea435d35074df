// Stand-in for the mini-app runtime's authority settings page (the runtime is not here): a page core of its type.
package com.baidu.swan.apps.core.fragment;

import com.baidu.swan.apps.SwanAppContext;
import com.baidu.swan.apps.model.PageParams;

public class AuthorityFragment extends SwanAppFragment2 {

    public AuthorityFragment(SwanAppContext swanApp, String type, PageParams params, boolean isFirstPage) {
        super(swanApp, type, params, isFirstPage);
    }
}
