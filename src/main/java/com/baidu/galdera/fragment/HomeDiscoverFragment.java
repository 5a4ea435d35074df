package com.baidu.galdera.fragment;

/**
 * The home discover page's cards. Its switch says whether the violation card is shown (then five cards, else four);
 * it stays off until something turns it on.
 */
public class HomeDiscoverFragment {
    public static boolean mViolationSwitch = false;
}
