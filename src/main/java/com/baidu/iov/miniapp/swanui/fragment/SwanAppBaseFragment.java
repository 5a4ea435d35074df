package com.baidu.iov.miniapp.swanui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.iov.aiapps.voice.impl.SwanNavigationVoice;
import com.baidu.iov.frame.ui.interfaces.fragment.FragmentBinder;
import com.baidu.iov.frame.ui.interfaces.fragment.IFragment;
import com.baidu.iov.frame.ui.model.page.PageModel;
import com.baidu.iov.miniapp.swanui.R;
import com.baidu.swan.apps.core.fragment.SwanAppFragmentManager;
import com.baidu.swan.apps.lifecycle.LifecycleManager;
import com.baidu.swan.apps.res.widget.ImmersionHelper;
import com.baidu.swan.apps.res.widget.SwanAppActionBar;
import com.baidu.swan.menu.SwanAppMenu;

/**
 * Base of the host's mini-app pages (the city pages, the pay page, the mini app's own page): an androidx fragment
 * that the mini-app page stack holds through its page core. Its title bar is the page layout's action bar (if it has
 * one) with the back key and menu button; backing out pops the page from the mini-app page stack.
 */
public class SwanAppBaseFragment extends Fragment implements IFragment, FragmentBinder, SwanNavigationVoice.BackCallback {

    protected PageCore mCore;
    protected FragmentBinder.LifeCycle mLifeCycle = new FragmentBinder.LifeCycle();
    /** Where the page loads from, as the page stack opened it. */
    protected PageModel mParam;
    protected SwanAppActionBar mSwanAppActionBar;
    protected View mSwanAppActionBarRoot;
    protected ImmersionHelper mImmersionHelper;
    protected SwanAppMenu mToolMenu;
    private View rightZone;
    private SwanNavigationVoice voice;

    @Override
    public void bindPageCore(PageCore pageCore) {
        mCore = pageCore;
    }

    @Override
    public PageCore getCore() {
        return mCore;
    }

    @Override
    public void bindLifeCycle(FragmentBinder.LifeCycle lifeCycle) {
        mLifeCycle = lifeCycle;
    }

    public void bindArguments(Bundle arguments) {
        setArguments(arguments);
    }

    public void restoreArguments(PageModel param) {
        mParam = param;
    }

    /** The page's voice orders while it is in front; none by default. */
    protected SwanNavigationVoice getVoice() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (voice == null) {
            voice = getVoice();
        }
        if (voice != null) {
            voice.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (voice != null) {
            voice.onPause();
        }
    }

    /** The page came to the front of the page stack. */
    public void resume() {
    }

    /** The page went behind another page. */
    public void pause() {
    }

    public void share() {
    }

    public void updateNonFirstPageFlag() {
    }

    /** Sets up the page's title bar in the page's root view: the back key and the menu button. */
    protected void initActionBar(View root) {
        mSwanAppActionBar = root.findViewById(R.id.ai_apps_action_bar);
        mSwanAppActionBarRoot = mSwanAppActionBar == null ? null : (View) mSwanAppActionBar.getParent();
        View back = root.findViewById(R.id.title_bar_back_iv);
        if (back != null) {
            back.setOnClickListener(v -> onActionBarHomePressed());
        }
        rightZone = root.findViewById(R.id.title_bar_right_menu_iv);
        if (rightZone != null) {
            rightZone.setOnClickListener(v -> onActionBarSettingPressed());
        }
    }

    protected void setRightZoneVisibility(boolean visible) {
        if (rightZone != null) {
            rightZone.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setActionBarBackgroundColor(int color) {
        if (mSwanAppActionBar != null) {
            mSwanAppActionBar.setBackgroundColor(color);
        }
    }

    /** The title's colour on the action bar; false when the page has no action bar. */
    public boolean setNavigationBarFrontColor(int color) {
        if (mSwanAppActionBar == null) {
            return false;
        }
        mSwanAppActionBar.getCenterTitleView().setTextColor(color);
        return true;
    }

    /** A custom navigation style: the mini app draws its own bar, so the action bar goes. */
    public void setNaviStyleCustom(boolean isEnableCustom) {
        if (mSwanAppActionBar != null) {
            mSwanAppActionBar.setVisibility(isEnableCustom ? View.GONE : View.VISIBLE);
        }
    }

    protected void applyImmersion(int type) {
    }

    public void resetWithCurImmersion() {
    }

    /** The page's own back handling; false = not handled, the page is left. */
    public boolean handleBackPressed() {
        return false;
    }

    /** The back key or the title bar's back arrow. */
    @Override
    public void onBack() {
        if (!handleBackPressed()) {
            onActionBarBackPressed();
        }
    }

    /** Leaves the page: it slides out to the right and the page below shows. */
    protected void onActionBarBackPressed() {
        SwanAppFragmentManager manager = getSwanAppFragmentManager();
        if (manager != null) {
            manager.newTransaction("navigateBack")
                    .setAnimations(SwanAppFragmentManager.ANIM_HOLD, SwanAppFragmentManager.ANIM_EXIT_TO_RIGHT)
                    .popPage()
                    .commit();
        }
    }

    /** The title bar's back key. */
    protected void onActionBarHomePressed() {
        onBack();
    }

    /** Goes back to the mini app's first page: every page above it leaves the stack. */
    protected void handleBackToHome() {
        SwanAppFragmentManager manager = getSwanAppFragmentManager();
        if (manager != null && manager.getFragmentCount() > 1) {
            manager.newTransaction("navigateBack")
                    .setAnimations(SwanAppFragmentManager.ANIM_HOLD, SwanAppFragmentManager.ANIM_EXIT_TO_RIGHT)
                    .popPages(manager.getFragmentCount() - 1)
                    .commit();
        }
    }

    public SwanAppFragmentManager getSwanAppFragmentManager() {
        return LifecycleManager.getInstance().getSwanAppFragmentManager();
    }

    /** The page is the mini app's first page (the bottom of the page stack). */
    protected boolean isHomePage() {
        SwanAppFragmentManager manager = getSwanAppFragmentManager();
        return manager != null && manager.getPage(0) == this;
    }

    /** The page is the one in front. */
    protected boolean isLandingFragment() {
        SwanAppFragmentManager manager = getSwanAppFragmentManager();
        return manager != null && manager.getTopPage() == this;
    }

    /** The host's pages show mini apps; mini games run in their own game page. */
    protected boolean isSmartApp() {
        return !(this instanceof SwanGameFragment);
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
        mImmersionHelper = new ImmersionHelper(root);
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
