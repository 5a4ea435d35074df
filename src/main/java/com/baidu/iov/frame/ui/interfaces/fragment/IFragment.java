package com.baidu.iov.frame.ui.interfaces.fragment;

/**
 * A page fragment of the host's frame UI, as the mini-app page stack sees it. The host's androidx fragments
 * implement it (getUserVisibleHint/setUserVisibleHint are Fragment's own). A page's core binds itself to its
 * fragment, and the fragment hands it back from {@link #getCore()}.
 */
public interface IFragment {

    boolean getUserVisibleHint();

    void setUserVisibleHint(boolean isVisibleToUser);

    void bindPageCore(PageCore pageCore);

    PageCore getCore();

    /**
     * The runtime side of one page (the stack entry that owns the fragment).
     */
    interface PageCore {
        boolean isNightMode();

        boolean isSlidable(android.view.MotionEvent event);
    }
}
