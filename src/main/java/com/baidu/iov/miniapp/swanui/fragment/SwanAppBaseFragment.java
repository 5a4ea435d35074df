package com.baidu.iov.miniapp.swanui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.iov.frame.ui.interfaces.fragment.IFragment;
import com.baidu.swan.apps.core.fragment.SwanAppFragmentManager;
import com.baidu.swan.apps.lifecycle.LifecycleManager;

/**
 * Base of the host's mini-app pages (the city pages, the pay page, the mini app's own page): an androidx fragment
 * that the mini-app page stack holds through its page core. It draws no title bar of its own, so the title-bar
 * hooks do nothing until a page overrides them; backing out pops the page from the mini-app page stack.
 */
public class SwanAppBaseFragment extends Fragment implements IFragment {

    private PageCore pageCore;

    @Override
    public void bindPageCore(PageCore pageCore) {
        this.pageCore = pageCore;
    }

    @Override
    public PageCore getCore() {
        return pageCore;
    }

    /** Sets up the page's title bar in the page's root view. */
    protected void initActionBar(View root) {
    }

    /** The page's own back handling; false = not handled, the page is left. */
    public boolean handleBackPressed() {
        return false;
    }

    /** The back key or the title bar's back arrow. */
    public void onBack() {
        if (!handleBackPressed()) {
            onActionBarBackPressed();
        }
    }

    /** Leaves the page: it slides out to the right and the page below shows. */
    protected void onActionBarBackPressed() {
        SwanAppFragmentManager manager = LifecycleManager.getInstance().getSwanAppFragmentManager();
        if (manager != null) {
            manager.newTransaction("navigateBack")
                    .setAnimations(SwanAppFragmentManager.ANIM_HOLD, SwanAppFragmentManager.ANIM_EXIT_TO_RIGHT)
                    .popPage()
                    .commit();
        }
    }

    protected void onActionBarSettingPressed() {
    }

    protected void initToolMenu() {
    }

    public boolean isShowFloatButton() {
        return false;
    }

    public void setActionbarTitle(String title) {
    }

    public void setIOVActionbarTitle(String title) {
    }

    public void setIOVMenuIconVisible(int visibility) {
    }

    public void setIOVMenuClickListener(View.OnClickListener listener) {
    }

    public void setIOVLeftBackClickListener(View.OnClickListener listener) {
    }

    public void setIOVActionBarColor(int color) {
    }

    public void setIOVNavigationBarFrontColor(int color) {
    }

    public void updateBarTransparentDegree(int scrollY, boolean isFade) {
    }

    public void refreshBarTransparentType(int current, int last, boolean isFade) {
    }

    /** Whether the page draws under the status bar: the host shows mini apps in its own full-screen frame, so no. */
    protected boolean immersionEnabled() {
        return false;
    }

    /** Keeps the page's content clear of the status bar when it draws under it. */
    protected View initImmersion(View root) {
        int id = root.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int top = id > 0 ? root.getResources().getDimensionPixelSize(id) : 0;
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + top, root.getPaddingRight(), root.getPaddingBottom());
        return root;
    }

    /** The page's view as shown; the head unit has no swipe-to-go-back, so it is the view itself. */
    protected View enableSliding(View view, SwanAppBaseFragment fragment) {
        return view;
    }
}
