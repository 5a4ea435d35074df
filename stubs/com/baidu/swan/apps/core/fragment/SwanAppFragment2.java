// Stand-in for the mini-app runtime's page core (the runtime is not here): one entry of the page stack. It asks the
// host's fragment factory for the page's fragment (or takes the one it is given) and binds itself to it as the
// fragment's core.
package com.baidu.swan.apps.core.fragment;

import android.app.Activity;
import android.view.View;

import com.baidu.iov.frame.ui.interfaces.bar.IOVActionBar;

import com.baidu.iov.frame.ui.interfaces.fragment.IFragment;
import com.baidu.iov.frame.ui.interfaces.fragment.ISwanAppPageManager;
import com.baidu.iov.frame.ui.model.page.PageModel;
import com.baidu.swan.apps.SwanAppContext;
import com.baidu.swan.apps.model.PageParams;

public class SwanAppFragment2 implements IFragment.PageCore {
    protected PageModel page = new PageModel();
    private final IFragment contentFragment;

    public SwanAppFragment2(SwanAppContext swanApp, String type, PageParams params, boolean isFirstPage) {
        if (params != null) {
            page.mBaseUrl = params.mBaseUrl;
            page.mPage = params.mPage;
            page.mParams = params.mParams;
            page.gen = params.gen;
        }
        contentFragment = swanApp.getFragmentManager()
                .createFragment(ISwanAppPageManager.PageType.of(type), page, false);
        contentFragment.bindPageCore(this);
    }

    /**
     * A page core for a fragment the host made itself (the city pages): it binds itself to that fragment.
     */
    public SwanAppFragment2(Activity activity, IFragment fragment) {
        contentFragment = fragment;
        if (fragment != null) {
            fragment.bindPageCore(this);
        }
    }

    public IFragment getContentFragment() {
        return contentFragment;
    }

    /**
     * Stack pages stay in the page stack; overlay pages (pay, ad landing, web view) do not.
     */
    public boolean isStackPage() {
        return true;
    }

    /** The runtime's night mode: not here, pages show by day. */
    @Override
    public boolean isNightMode() {
        return false;
    }

    /** Whether a touch may slide the page away: the head unit has no swipe-to-go-back. */
    @Override
    public boolean isSlidable(android.view.MotionEvent event) {
        return false;
    }

    public void updatePage(PageModel pageModel) {
        page = pageModel;
    }

    // The runtime page's own title bar (back, search, location, account icons) is not here: the page core has none,
    // so the title-bar calls below change nothing.

    public IOVActionBar getActionBar() {
        return null;
    }

    public void setLeftFirstBackViewVisibility(int visibility) {
    }

    public void setLeftBackViewClickListener(View.OnClickListener listener) {
    }

    public void setSearchViewVisibility(int visibility) {
    }

    public void setSearchViewListener(View.OnClickListener listener) {
    }

    public void setLocationViewVisibility(int visibility) {
    }

    public void setLocationListener(View.OnClickListener listener) {
    }

    public void setLocationViewInfo(String location) {
    }

    public void setAccountViewVisibility(int visibility) {
    }

    public void setAccountAvatar(String url, boolean login) {
    }

    public void setAccountViewListener(View.OnClickListener listener) {
    }
}
