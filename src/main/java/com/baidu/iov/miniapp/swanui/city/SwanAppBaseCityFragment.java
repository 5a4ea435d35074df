/*
 * Base fragment for the city-selection pages. It replaces the frame's own title bar with a back
 * icon and a title text found inside mRootView. Each title-bar method reads its views from
 * mRootView and does nothing while that field is null, so a subclass must set mRootView before
 * initActionBar runs for the bar to change. The back icon calls onBack, and the menu icon and the
 * setting press both go to one menu handler. The fragment keeps a Gson instance and the city
 * picker callback for subclasses, and it has helpers that push the about or authority page through
 * the swan fragment manager.
 */
package com.baidu.iov.miniapp.swanui.city;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.iov.aiapp.adapter.ui.city.ICityPicker;
import com.baidu.iov.frame.ui.interfaces.fragment.IFragment;
import com.baidu.iov.miniapp.swanui.R;
import com.baidu.iov.miniapp.swanui.dialog.AppActionDialog;
import com.baidu.iov.miniapp.swanui.fragment.SwanAppBaseFragment;
import com.baidu.swan.apps.core.fragment.SwanAppFragmentManager;
import com.baidu.swan.apps.database.SwanAppInfo;
import com.baidu.swan.apps.lifecycle.LifecycleManager;
import com.baidu.swan.apps.res.widget.toast.UniversalToast;
import com.baidu.swan.pms.model.PMSAppInfo;
import com.google.gson.Gson;

public class SwanAppBaseCityFragment extends SwanAppBaseFragment {
    /**
     * Created in onCreate, so it is null before that point.
     */
    protected Gson mGson;
    /**
     * Root of the page's views; while it is null, initActionBar, the click setters and
     * setIOVActionbarTitle all skip their view work.
     */
    protected View mRootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGson = new Gson();
    }

    @Override
    protected void initActionBar(View root) {
        // The base setup runs first. The frame title bar is then hidden and the back icon and
        // title are shown, so these visibility changes are applied last.
        super.initActionBar(root);
        if (mRootView != null) {
            mRootView.findViewById(R.id.ai_apps_title_bar).setVisibility(View.GONE);
            mRootView.findViewById(R.id.title_bar_back_iv).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.title_bar_title_tv).setVisibility(View.VISIBLE);
            setIOVLeftBackClick();
            setIOVMenuClick();
        }
    }

    @Override
    protected void onActionBarSettingPressed() {
        // The setting press goes to the same handler the menu icon calls, with an empty argument.
        onMenuAction("");
    }

    private void onMenuAction(String post) {

    }

    //打开授权设置页面
    private void openAuthoritySetting() {
        SwanAppFragmentManager manager = LifecycleManager.getInstance().getSwanAppFragmentManager();
        // Without a fragment manager the page cannot open, so a toast reports the failure and the
        // method returns before any transaction starts.
        if (manager == null) {
            UniversalToast.makeTextRes(
                    com.baidu.swan.apps.context.AppContextProvider.getAppContext(),
                    R.string.aiapps_open_fragment_failed_toast
            ).show();
            return;
        }
        // Pushes the "authority" page with no arguments; it slides in from the right while the
        // current page holds still.
        manager.newTransaction("navigateTo").setAnimations(
                SwanAppFragmentManager.ANIM_ENTER_FROM_RIGHT, SwanAppFragmentManager.ANIM_HOLD
        ).startPage("authority", null).commit();

    }

    private SwanAppInfo toSwanAppInfo(PMSAppInfo pmsAppInfo) {
        SwanAppInfo swanAppInfo = new SwanAppInfo();
        // A null input still yields a SwanAppInfo, with no id, name or logo set.
        if (pmsAppInfo != null) {
            swanAppInfo.setAppID(pmsAppInfo.appId);
            swanAppInfo.setName(pmsAppInfo.appName);
            swanAppInfo.setAppLogoUrl(pmsAppInfo.iconUrl);
        }
        return swanAppInfo;
    }

    protected void restart() {
        com.baidu.swan.games.utils.a_2.p(LifecycleManager.getInstance().getActivity());
        // Logs under the base fragment's tag rather than this class's name.
        com.baidu.swan.apps.console.SwanConsole.info("SwanAppBaseFragment", "restart");
    }

    //打开关于小程序页面
    private void openAboutPage() {
        SwanAppFragmentManager manager = LifecycleManager.getInstance().getSwanAppFragmentManager();
        if (manager == null) {
            UniversalToast.makeTextRes(
                    com.baidu.swan.apps.context.AppContextProvider.getAppContext(),
                    R.string.aiapps_open_fragment_failed_toast
            ).show();
            return;
        }
        // Same flow as openAuthoritySetting, but starts the "about" page.
        manager.newTransaction("navigateTo").setAnimations(
                SwanAppFragmentManager.ANIM_ENTER_FROM_RIGHT, SwanAppFragmentManager.ANIM_HOLD
        ).startPage("about", null).commit();

    }


    @Override
    public boolean handleBackPressed() {
        // Reports every back press as unhandled.
        return false;
    }

    public void setIOVLeftBackClick() {
        if (mRootView != null) {
            // Each call sets a fresh listener, replacing any earlier one on the back icon.
            mRootView.findViewById(R.id.title_bar_back_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBack();
                }
            });
        }
    }

    public void setIOVMenuClick() {
        if (mRootView != null) {
            // A tap on the menu icon goes to the same handler as the setting press.
            mRootView.findViewById(R.id.title_bar_right_menu_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onMenuAction("");
                }
            });
        }
    }

    public void setIOVMenuVisible() {

    }

    @Override
    public void setIOVMenuIconVisible(int val) {

    }

    @Override
    public void setIOVMenuClickListener(View.OnClickListener listener) {

    }

    @Override
    public void setIOVLeftBackClickListener(View.OnClickListener listener) {

    }

    @Override
    public void setIOVActionbarTitle(String text) {
        if (mRootView != null) {
            // Looks up the title view on each call; initActionBar is what makes this view visible.
            TextView title = mRootView.findViewById(R.id.title_bar_title_tv);
            title.setText(text);
        }
    }

    @Override
    public void setIOVActionBarColor(int color) {

    }

    @Override
    public void setIOVNavigationBarFrontColor(int color) {

    }

    @Override
    protected void initToolMenu() {

    }

    @Override
    public boolean isShowFloatButton() {
        return false;
    }

    @Override
    public void updateBarTransparentDegree(int degree, boolean isInterval) {

    }

    @Override
    public void refreshBarTransparentType(int currentTransparentType, int lastTransparentType, boolean isInterval) {

    }

    @Override
    public void bindPageCore(IFragment.PageCore pageCore) {

    }

    public ICityPicker.Callback getOnListener() {
        // Null until setOnListener is called; it holds the city picker callback for subclasses to
        // report to.
        return listener;
    }

    public void setOnListener(ICityPicker.Callback listener) {
        this.listener = listener;
    }

    private AppActionDialog actionDialog;

    private ICityPicker.Callback listener;
}
