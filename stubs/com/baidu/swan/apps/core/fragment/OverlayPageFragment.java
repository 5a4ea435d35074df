// Stand-in for the mini-app runtime's overlay page (pay, ad landing, web view, sign-in) (the runtime is not here): a page core of its type.
package com.baidu.swan.apps.core.fragment;

import com.baidu.swan.apps.SwanAppContext;
import com.baidu.swan.apps.model.PageParams;

public class OverlayPageFragment extends SwanAppFragment2 {

    public OverlayPageFragment(SwanAppContext swanApp, String type, PageParams params, boolean isFirstPage) {
        super(swanApp, type, params, isFirstPage);
    }

    @Override
    public boolean isStackPage() {
        return false;
    }
}
