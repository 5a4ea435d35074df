package com.baidu.iov.miniapp.swanui.fragment;

import com.baidu.iov.frame.ui.model.page.PageModel;

/**
 * A plugin's function page of the mini app: the plugin page's path and query parameters.
 */
public class SwanAppPluginFunPageFragment extends SwanAppBaseFragment {

    public static SwanAppPluginFunPageFragment newInstance(String page, String params) {
        SwanAppPluginFunPageFragment fragment = new SwanAppPluginFunPageFragment();
        PageModel model = new PageModel();
        model.mPage = page;
        model.mParams = params;
        fragment.restoreArguments(model);
        return fragment;
    }
}
