package com.baidu.iov.miniapp.swanui.fragment;

/**
 * The page a mini game runs in.
 */
public class SwanGameFragment extends SwanAppBaseFragment {

    public static SwanGameFragment newInstance() {
        return new SwanGameFragment();
    }
}
