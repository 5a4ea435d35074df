package com.baidu.iov.miniapp.swanui.fragment;

/**
 * The mini app's authority (permission) settings page.
 */
public class SwanAppAuthoritySettingFragment extends SwanAppBaseFragment {

    public static SwanAppAuthoritySettingFragment newInstance() {
        return new SwanAppAuthoritySettingFragment();
    }
}
