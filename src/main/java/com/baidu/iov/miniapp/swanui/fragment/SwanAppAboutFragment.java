package com.baidu.iov.miniapp.swanui.fragment;

/**
 * The mini app's about page.
 */
public class SwanAppAboutFragment extends SwanAppBaseFragment {

    public static SwanAppAboutFragment newInstance() {
        return new SwanAppAboutFragment();
    }
}
