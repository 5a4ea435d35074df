package com.baidu.navi.fragment;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.galdera.core.screen.BaseDialog;
import com.baidu.galdera.core.screen.DialogMarginInfo;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.galdera.R;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.navi.style.StyleManager;
import com.baidu.galdera.core.CommonParams;

/**
 * A screen of the app, shown by number through the NaviFragmentManager of the launcher activity. Subclasses build
 * their view in onCreateContentView and fill it in onInitView; the other on* hooks follow orientation, day/night
 * style, skin and driving state.
 */
public abstract class ContentFragment extends BaseFragment implements Screen {

    /** Key of the show bundle that names the screen (module) this one was opened from. */
    public static final String KEY_MODULE_FROM = "module_from";

    protected View mContentView;
    /** The bundle this screen was shown with (showFragment's argument). */
    protected Bundle mShowBundle;
    /** The bundle a screen above passed back with back(Bundle). */
    protected Bundle mBackBundle;
    protected boolean mViewCreated;
    protected int mOrientation = Configuration.ORIENTATION_LANDSCAPE;
    protected int mModuleFrom;

    /** The number this screen was opened under (screens compare it with the current type). */
    protected int fragmentType;

    public int getType() {
        return fragmentType;
    }

    public void setType(int type) {
        fragmentType = type;
    }

    public void setShowBundle(Bundle bundle) {
        mShowBundle = bundle;
        mModuleFrom = bundle != null ? bundle.getInt(KEY_MODULE_FROM, 0) : 0;
        // the screens also read it from their arguments under "show_bundle"
        if (!isStateSaved()) {
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            args.putBundle("show_bundle", bundle);
            setArguments(args);
        }
    }

    public void setBackBundle(Bundle bundle) {
        mBackBundle = bundle;
        // the screens also read it from their arguments under "back_bundle"
        if (!isStateSaved()) {
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            args.putBundle("back_bundle", bundle);
            setArguments(args);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (mShowBundle == null && args != null) {
            // a screen made with plain arguments shows them; never put the arguments inside themselves
            mShowBundle = args.containsKey("show_bundle") ? args.getBundle("show_bundle") : args;
            mModuleFrom = mShowBundle != null ? mShowBundle.getInt(KEY_MODULE_FROM, 0) : 0;
        }
        mContentView = onCreateContentView(inflater);
        if (mContentView == null) {
            return null;
        }
        onInitView();
        doOnCreateView();
        mViewCreated = true;
        return mContentView;
    }

    /** The view creation shared by all screens: orientation, style and skin of the new view. */
    protected void doOnCreateView() {
        mOrientation = getResources().getConfiguration().orientation;
        onUpdateOrientation(mOrientation);
        onUpdateStyle(StyleManager.getRealDayStyle());
        onUpdateSkin();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != mOrientation && mViewCreated) {
            mOrientation = newConfig.orientation;
            onUpdateOrientation(mOrientation);
        }
    }

    protected abstract View onCreateContentView(LayoutInflater inflater);

    protected abstract void onInitView();

    protected void onUpdateOrientation(int orientation) {
    }

    protected void onUpdateStyle(boolean isDay) {
    }

    protected void onUpdateSkin() {
    }

    /** Hooks for new data handed to a screen that is already open (the screens override them). */
    protected void onUpdateData(Bundle arguments) {
    }

    public void onUpdateFragmentData(Bundle arguments) {
    }

    /** The main screen's root that reports touches (galdera_root), or null while the activity shows no main screen. */
    public com.baidu.carlife.view.TouchableRelativeLayout getTouchableView() {
        return mActivity != null ? (com.baidu.carlife.view.TouchableRelativeLayout) mActivity.findViewById(R.id.galdera_root) : null;
    }

    /** Applies the day (true) or night style to this screen once its view exists. */
    public void updateStyle(boolean isDay) {
        if (mViewCreated) {
            onUpdateStyle(isDay);
        }
    }

    /** True when the screen of that number is one of the app's own (not a navigation/map screen). */
    public boolean isGalderaFragment(int type) {
        NaviFragmentManager manager = getNaviFragmentManager();
        return manager != null && manager.isGalderaFragment(type);
    }

    /** Builds the hard-key focus areas of this screen; called when it becomes the current screen. */
    /** The screen is shown again after the one above it closed; mBackBundle holds what that one handed back. */
    protected void onRestoreView() {
    }

    /** Whether the bottom bar is shown with this screen. */
    public boolean needBottomBarStatus() {
        return true;
    }

    public void onInitFocusAreas() {
    }

    /** A voice command for the shown screen ("show_playlist", ...); the text to speak, or null. */
    public String onVoiceCommand(String command) {
        return null;
    }

    /** A voice command with its value for the shown screen (the phone screen's tab names); true when handled. */
    public boolean onVoiceCommand(String command, String value) {
        return false;
    }

    /** The car started moving: screens that must not be used while driving restrict themselves. */
    public void driving() {
    }

    public void stopDriving() {
    }

    public void updataConnection(boolean isConnected) {
    }

    public boolean isViewCreated() {
        return mViewCreated;
    }

    /** Re-applies the common (skin) look of the screen's view. */
    protected void updateCommonSkin() {
        if (mContentView != null) {
            mContentView.invalidate();
        }
    }

    public NaviFragmentManager getNaviFragmentManager() {
        return mActivity != null ? mActivity.getNaviFragmentManager() : null;
    }

    public void showFragment(int type, Bundle bundle) {
        NaviFragmentManager manager = getNaviFragmentManager();
        if (manager != null) {
            manager.showFragment(type, bundle);
        }
    }

    public void back() {
        back(null);
    }

    public void back(Bundle bundle) {
        NaviFragmentManager manager = getNaviFragmentManager();
        if (manager != null) {
            manager.back(bundle);
        }
    }

    public void backTo(int type, Bundle bundle) {
        NaviFragmentManager manager = getNaviFragmentManager();
        if (manager != null) {
            manager.backTo(type, bundle);
        }
    }

    /** Goes back to the screen this one was opened from (its module_from), or one step back. */
    public void pageBack(int moduleFrom) {
        NaviFragmentManager manager = getNaviFragmentManager();
        if (manager == null) {
            return;
        }
        if (moduleFrom > 0 && manager.hasFragment(moduleFrom)) {
            manager.backTo(moduleFrom, null);
        } else {
            manager.back(null);
        }
    }

    /** Removes the screens between the newest one of this number and this one (NaviFragmentManager.removeFragmentTo). */
    public void removeFragmentTo(int type) {
        NaviFragmentManager manager = getNaviFragmentManager();
        if (manager != null) {
            manager.removeFragmentTo(type);
        }
    }

    public void removeAllFragmentByType(int type) {
        NaviFragmentManager manager = getNaviFragmentManager();
        if (manager != null) {
            manager.removeAllFragmentByType(type);
        }
    }

    /** Takes the WeChat screens under the top one off the stack (after sign-out). */
    public void removeWeChatFragmentFromStack() {
        NaviFragmentManager manager = getNaviFragmentManager();
        if (manager != null) {
            manager.removeFragmentsOfPackage("com.baidu.carlife.wechat.");
        }
    }

    public int getCurrentFragmentType() {
        NaviFragmentManager manager = getNaviFragmentManager();
        return manager != null ? manager.getCurrentFragmentType() : -1;
    }

    /**
     * Sets up the screen's common title bar inside the given view: the back button (ib_left) and the hidden back
     * area (view_hide) go back, the title (tv_title) shows the given text (an empty one keeps the layout's).
     */
    protected void setCommonTitleBar(View view, String title) {
        if (view == null) {
            return;
        }
        View.OnClickListener back = v -> back();
        View backButton = view.findViewById(R.id.ib_left);
        if (backButton != null) {
            backButton.setOnClickListener(back);
        }
        View hideView = view.findViewById(R.id.view_hide);
        if (hideView != null) {
            hideView.setOnClickListener(back);
        }
        View titleView = view.findViewById(R.id.tv_title);
        if (titleView instanceof TextView && !TextUtils.isEmpty(title)) {
            ((TextView) titleView).setText(title);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        registerListenersOnStart();
    }

    @Override
    public void onStop() {
        unRegisterListenersOnStop();
        super.onStop();
    }

    /** Listeners a screen keeps only while it is started. */
    public void registerListenersOnStart() {
    }

    public void unRegisterListenersOnStop() {
    }

    /** A key the screen consumes returns true; none by default. */
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        return false;
    }

    /** Asks the launcher to show or hide its bottom bar (the bar's own messages, as the other processes send). */
    public void setBottomBarStatus(boolean show) {
        TouchMessageDispatcher.dispatchEmpty(show
                ? CommonParams.MSG_BOTTOM_BAR_STATUS_SHOW : CommonParams.MSG_BOTTOM_BAR_STATUS_HIDE);
    }

    /** Back to the home tab (the home screen brought to the top). */
    public void backToHomePage() {
        BaseFragment.getNaviActivity().getmViewWrapper().getPresenter().openHomeTab();
    }

    /** While a car is connected the launcher shows its "not while connected" dialog and this answers true. */
    public boolean showConnectForbidDialog() {
        return BaseFragment.getNaviActivity().getmViewWrapper().showConnectForbidDialog();
    }

    /** Searches the place by name for navigation (the main screen's search). */
    public void innerNameSearch(String destination) {
        BaseFragment.getNaviActivity().getmViewWrapper().innerNameSearch(destination);
    }

    /** Opens a navigation screen of that number in the navi tab (the "my" page's map entries). */
    public void openNaviFromOutSide(int type, Bundle bundle) {
        BaseFragment.getNaviActivity().getmViewWrapper().openNaviFromOutSide(type, bundle);
    }

    /** Removes every open screen of that number below the top one (the app's own screens). */
    public void removeAllGaldeRaFragmentByType(int type) {
        removeAllFragmentByType(type);
    }

    public String getStringUtil(int resId) {
        return BaiduNaviApplication.getInstance().getString(resId);
    }

    public String getNonNullString(String value) {
        return value == null ? "" : value;
    }

    public Drawable getDrawableBySkin(int resId) {
        return ContextCompat.getDrawable(BaiduNaviApplication.getInstance(), resId);
    }

    public int getColorBySkin(int resId) {
        return ContextCompat.getColor(BaiduNaviApplication.getInstance(), resId);
    }

    /** True while this screen is resumed (in front); FocusManager rebuilds the focus areas of the shown one. */
    public boolean isDisplayed;

    @Override
    public void onResume() {
        super.onResume();
        isDisplayed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isDisplayed = false;
    }

    /** A dialog of the app's dialog screen is open over this screen. */
    public boolean isDialogShown() {
        return DialogManager.getInstance().isDialogShown();
    }

    /** The screens open and close their dialogs through the app's dialog manager. */
    public void showDialog(BaseDialog dialog) {
        DialogManager.getInstance().showDialog(dialog);
    }

    public void showDialog(BaseDialog dialog, BaseDialog.DialogGravity gravity) {
        DialogManager.getInstance().showDialog(dialog, gravity);
    }

    public void showDialog(BaseDialog dialog, android.widget.RelativeLayout.LayoutParams lp) {
        DialogManager.getInstance().showDialog(dialog, lp);
    }

    public void showDialog(BaseDialog dialog, DialogMarginInfo marginInfo) {
        DialogManager.getInstance().showDialog(dialog, marginInfo);
    }

    public void showDialog(BaseDialog dialog, BaseDialog.DialogGravity gravity, DialogMarginInfo marginInfo) {
        DialogManager.getInstance().showDialog(dialog, gravity, marginInfo);
    }

    public void cancelDialog(BaseDialog dialog) {
        DialogManager.getInstance().cancelDialog(dialog);
    }

    /**
     * Opens the navigation home map (screen 17) in the navi tab, as the bottom bar's navi button does (the main
     * presenter's openNavi): the one on the stack comes to the top, else it is opened; the bar shows the navi tab.
     */
    public void openNavi() {
        NaviFragmentManager manager = getNaviFragmentManager();
        if (manager == null) {
            return;
        }
        if (manager.hasFragment(17)) {
            manager.backTo(17, null);
        } else {
            manager.showFragment(17, null);
        }
        TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MAIN_BOTTOM_STATUS_NAVI);
    }

    /** The screen shows the map (the home pages with map cards say so). */
    public boolean isMapPage() {
        return false;
    }

    public void showDialogFullParent(BaseDialog dialog) {
        DialogManager.getInstance().showDialogFullParent(dialog);
    }

    public void dismissDialog() {
        DialogManager.getInstance().dismissDialog();
    }

    public void dismissDialog(BaseDialog dialog) {
        DialogManager.getInstance().dismissDialog(dialog);
    }
    /**
     * Opens the web page screen of the given number on the url, with the title; popType goes along as
     * bundle_type, as the screens that open web pages by hand pass it (see PrivacyPolicyAboutFragment).
     */
    public void openWebView(int popType, int type, String title, String url) {
        openWebView(popType, type, title, url, null);
    }

    /** As above, with the recommendation the page was opened for (under "bundle_model_key"). */
    public void openWebView(int popType, int type, String title, String url, android.os.Parcelable model) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_type", popType);
        bundle.putString("bundle_title_key", title);
        bundle.putString("bundle_url_key", url);
        bundle.putParcelable("bundle_model_key", model);
        showFragment(type, bundle);
    }

    /** Cancels the dialog on top of the app's dialog screen. */
    public void cancelDialog() {
        DialogManager.getInstance().cancelDialog();
    }
}
