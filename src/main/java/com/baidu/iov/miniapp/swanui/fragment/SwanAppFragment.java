/*
 * Hosts one mini-app page on a car screen. It takes a preloaded layout, wires up a custom title
 * bar (back, title, menu) and a content container, and forwards each Android lifecycle callback to
 * the bound mLifeCycle. The app key, taken from the page's base URL, decides whether the title and
 * background follow the built-in-app rules. On every resume it passes the top page's web view ids
 * to SelfAdapterManager and injects a script that connects the page's input fields to a native
 * keyboard. Scroll position drives title-bar transparency, a lazily created FloatLayer can swallow
 * back presses, and the menu button opens a favorite/about dialog.
 */
package com.baidu.iov.miniapp.swanui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapp.adapter.ui.api.DialogService;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.iov.aiapps.selfadaption.SelfAdapterManager;
import com.baidu.iov.aiapps.voice.impl.SwanNavigationVoice;
import com.baidu.iov.aiapps.voice.impl.SwanSettingVoiceHandler;
import com.baidu.iov.frame.favorite.FavoriteManager;
import com.baidu.iov.frame.ui.interfaces.FragmentCallbacks;
import com.baidu.iov.frame.ui.interfaces.fragment.DialogCancelListener;
import com.baidu.iov.frame.ui.interfaces.fragment.FragmentBinder;
import com.baidu.iov.frame.ui.interfaces.fragment.ISwanAppPageManager;
import com.baidu.iov.frame.ui.model.AppInfo;
import com.baidu.iov.frame.ui.model.page.PageModel;
import com.baidu.iov.miniapp.swanui.AppInfoManager;
import com.baidu.iov.miniapp.swanui.R;
import com.baidu.iov.miniapp.swanui.ViewPreloader;
import com.baidu.iov.miniapp.swanui.dialog.AppActionDialog;
import com.baidu.iov.miniapp.swanui.widget.floating.FloatLayer;
import com.baidu.searchbox.aop.annotation.DebugTrace;
import com.baidu.swan.apps.core.fragment.NormalFragment;
import com.baidu.swan.apps.core.fragment.SwanAppFragment2;
import com.baidu.swan.apps.lifecycle.LifecycleManager;

import java.util.List;

import galdera.multi.iov.aipps.common.utils.AppKeyRegistry;

/**
 * Serves three roles: the setting-voice callback (getVoice hands this instance to
 * SwanSettingVoiceHandler), the sliding callback passed to enableSliding, and a dialog-cancel
 * listener.
 */
public class SwanAppFragment extends SwanAppBaseFragment
        implements SwanSettingVoiceHandler.SettingCallback, FragmentCallbacks.SlidingCallback, DialogCancelListener {

    private static final String TAG = "SwanAppFragment";
    // app 背景（顶部沉浸式）变成透明所需要偏离顶部的距离
    private static final int scrollThresholdPx = DisplayUtil.dp2px(149.0F);
    // app 背景（上下滑动背景透明渐变速度）背景透明渐变速度
    private int transparencyRange = 0;
    // 主要是 appId
    private String mAppKey = "";
    /**
     * True when the current key is registered in AppKeyRegistry.
     */
    private boolean isNormalApp() {
        return AppKeyRegistry.isRegisteredKey(mAppKey);
    }
    /**
     * True for built-in keys. Such apps get a fixed black title background and a fallback title
     * when the page supplies an empty one.
     */
    private boolean isSpecialApp() {
        return AppKeyRegistry.containsBuiltinKey(mAppKey);
    }
    private AppActionDialog menuManager;
    private static final String scrollViewBackToTopKey = "scrollViewBackToTop";
    // app 主响应布局
    private View mRootView;
    // app 侧边导航布局
    private View sidebarView;
    // app 背景（沉浸式下整体背景）
    private View backgroundView;
    // 标题左侧 app 返回键
    private ImageView backImageView;
    // 标题中间 app 名称
    private TextView titleTextView;
    // 标题右边的菜单
    private ImageView menuImageView;
    // app 内容区域
    private FrameLayout webViewContainer;
    // 标题栏沉浸式相关
    private View mActionBar;
    private FloatLayer floatLayer;
    // app 名称
    private String appTitle = "";
    private static String sCachedValue;
    private boolean transparentBarEnabled;
    private boolean nonFirstPageFlag;
    private View.OnClickListener menuClickListener;
    private String mAppId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil2.d(TAG, "==================Aaa onCreate");
        // Forwards creation to the bound lifecycle after the superclass has run, passing the same
        // saved state; every other forwarding callback here notifies mLifeCycle before calling
        // super.
        mLifeCycle.dispatchCreate(this, savedInstanceState);
    }

    @Override
    public void bindLifeCycle(FragmentBinder.LifeCycle lifeCycle) {
        super.bindLifeCycle(lifeCycle);
    }

    /**
     * Each call creates a new handler bound to this fragment; the callbacks it can reach here,
     * onExit and openSetting, have empty bodies.
     */
    @Override
    protected SwanNavigationVoice getVoice() {
        return new SwanSettingVoiceHandler(this);
    }

    @Override
    public void restoreArguments(PageModel param) {
        super.restoreArguments(param);
        if(param != null) LogUtil2.d(TAG, "param = " + param.mBaseUrl);
        // A null model yields an empty key; otherwise the key is the second-to-last '/' segment of
        // mBaseUrl, for example "host/key/page" gives "key".
        mAppKey = param == null ? "" : extractAppId(param.mBaseUrl);
    }
    // 从路由地址截取 appId
    private String extractAppId(String appId) {
        String[] str = appId.split("/");
        if(str.length >= 2) {
            return str[str.length - 2];
        }
        return "";
    }

    @Override
    public void onAttach(Activity context) {
        LogUtil2.d(TAG, "==================Aaa onAttach");
        // The bound lifecycle sees the attach before the superclass does.
        mLifeCycle.onAttach(context);
        super.onAttach(context);
    }

    @DebugTrace
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil2.d(TAG, "==================Aaa onCreateView");
        // 使用加载好视图
        View fragmentView = ViewPreloader.getInstance().getFragmentView(getActivity());
        // 内容容器
        webViewContainer = fragmentView.findViewById(R.id.ai_apps_fragment_content);
        // 整个标题背景
        backgroundView = fragmentView.findViewById(R.id.background_view);
        // 标题左侧 app 返回键
        backImageView = fragmentView.findViewById(R.id.title_bar_back_iv);
        // 标题中间 app 名称
        titleTextView = fragmentView.findViewById(R.id.title_bar_left_tv);
        // 标题右边的菜单
        menuImageView = fragmentView.findViewById(R.id.title_bar_right_menu_iv);
        // The bound lifecycle receives the raw preloaded view, before it is wrapped for immersion
        // and sliding.
        mLifeCycle.dispatchCreateView(fragmentView);
        // 开发者侧边导航
        sidebarView = fragmentView.findViewById(R.id.rl_sidebar);
        // The developer sidebar starts hidden each time the view is created.
        sidebarView.setVisibility(View.GONE);
        // 整体响应范围
        mRootView = enableSliding(immersionEnabled() ? initImmersion(fragmentView) : fragmentView, this);
        // 标题元素初始化
        initActionBar(fragmentView);
        // The returned view may be the immersion wrapper inside the sliding wrapper; getFloatLayer
        // later searches inside it, so it must contain the base LinearLayout.
        return mRootView;
    }

    @Override
    protected void initActionBar(View root) {
        LogUtil2.d(TAG, "initActionBar");
        super.initActionBar(root);
        // Once the base class has built the bar, the right zone holding the menu is forced
        // visible.
        setRightZoneVisibility(true);
    }

    @Override
    protected void onActionBarSettingPressed() {
        // 标题栏右侧菜单被点击后的响应处理
        showAppOperateDialog();
    }

    @Override
    protected void onActionBarHomePressed() {
        // 标题栏左侧返回键被点击后的响应处理
        handleBackToHome();
    }

    /**
     * The type argument is ignored. It re-applies the bar state for scroll position 0, which
     * clamps to fraction 0 and leaves the bar backgrounds fully transparent.
     */
    @Override
    protected void applyImmersion(int type) {
        // 离顶部多远做沉浸检测处理
        refreshBarTransparentType(0, 1, transparentBarEnabled);
    }

    @Override
    public void setActionBarBackgroundColor(int color) {
        super.setActionBarBackgroundColor(color);
        // Order matters: the base sets the color, this refresh then sets the action bar's
        // background drawable to the scroll-0 alpha, and the IOV background view receives the
        // color last.
        refreshBarTransparentType(0, 1, transparentBarEnabled);
        setIOVActionBarColor(color);
    }

    @Override
    public void resetWithCurImmersion() {
        super.resetWithCurImmersion();
    }

    @Override
    public void onResume() {
        LogUtil2.d(TAG, "==================Aaa onResume");
        mLifeCycle.onResume();
        super.onResume();
        // resume() runs here only when the fragment is the visible page; setUserVisibleHint
        // handles visibility changes later on.
        performResume();

        // Posted with a 150 ms delay on the root view, so it runs on the UI thread after onResume
        // returns, even if the fragment pauses in the meantime. notifyToAiApps receives null when
        // the top fragment is not a NormalFragment.
        mRootView.postDelayed(new Runnable() {
            // The script's document click listener drives the keyboard. When focus lands on an
            // INPUT or TEXTAREA, it asks for the keyboard with topPercent = element bottom /
            // window height (a bottom edge at 450 in a 600 px window gives 0.75) plus the
            // element's type, and remembers the element as willInputEle. Focus landing elsewhere
            // while an element is remembered asks to hide the keyboard and clears it.
            @Override
            public void run() {
                // 通知 AiApps
                SelfAdapterManager.getInstance().notifyToAiApps(getSlaveWebViewIds());

                // Any Throwable while reaching the current app's page manager or web view, or
                // while evaluating, is swallowed so resume never fails because of it. The script
                // first hides the keyboard unless an INPUT or TEXTAREA has focus. It then defines
                // window.onNativeKeyInput(isAdd, data), which inserts data at the caret or
                // selection of willInputEle, or deletes one character before the caret (nothing at
                // index 0), and fires an input event.
                try {
                    // The script runs on every resume, but the window.galdeRaHasListenning flag
                    // keeps the key and click listeners from being added twice. Only the
                    // keyboard-hide request repeats each time.
                    LifecycleManager.getInstance().getSwanApp().getPageManager().getWebView()
                            .evaluateJavascript("(function () {\n" +
                                    "\n" +
                                    "        // 焦点不在输入框时，关闭一下键盘\n" +
                                    "        if (document.activeElement.tagName !== 'INPUT'\n" +
                                    "            && document.activeElement.tagName !== 'TEXTAREA') {\n" +
                                    "            try {\n" +
                                    "                swan.iovauto.extension({\n" +
                                    "                    params: {\n" +
                                    "                        action: \"SHOW_KEYBOARD\",\n" +
                                    "                        isShow: false,\n" +
                                    "                    },\n" +
                                    "                    success: (data) => {\n" +
                                    "                        console.log('收到extension返回：' + data)\n" +
                                    "                    },\n" +
                                    "                })\n" +
                                    "            } catch (e) {\n" +
                                    "            }\n" +
                                    "        }\n" +
                                    "\n" +
                                    "        // 防止重复监听\n" +
                                    "        if (window.galdeRaHasListenning) {\n" +
                                    "            console.log('忽略重复注入')\n" +
                                    "            return\n" +
                                    "        }\n" +
                                    "        window.galdeRaHasListenning = true\n" +
                                    "\n" +
                                    "        // 注入按键监听\n" +
                                    "        window.onNativeKeyInput = (isAdd, data) => {\n" +
                                    "            try {\n" +
                                    "                if (window.willInputEle) {\n" +
                                    "                    // debugger\n" +
                                    "                    let value = window.willInputEle.value\n" +
                                    "                    let start = window.willInputEle.selectionStart\n" +
                                    "                    let end = window.willInputEle.selectionEnd\n" +
                                    "                    let hasSelection = start != null\n" +
                                    "                    if (!hasSelection) {\n" +
                                    "                        start = end = value.length\n" +
                                    "                    }\n" +
                                    "\n" +
                                    "                    let newIndex\n" +
                                    "\n" +
                                    "                    if (isAdd) {\n" +
                                    "                        value = value.substring(0, start) + data + value.substring(end)\n" +
                                    "                        newIndex = start + (data != null ? data.length : 0)\n" +
                                    "                    } else {\n" +
                                    "                        if (start === end) {\n" +
                                    "                            if (start === 0) {\n" +
                                    "                                return\n" +
                                    "                            }\n" +
                                    "                            start--\n" +
                                    "                            newIndex = start\n" +
                                    "                        }\n" +
                                    "                        value = value.substring(0, start) + value.substring(end)\n" +
                                    "                        newIndex = start\n" +
                                    "                    }\n" +
                                    "\n" +
                                    "                    window.willInputEle.value = value\n" +
                                    "                    if (hasSelection) {\n" +
                                    "                        window.willInputEle.setSelectionRange(newIndex, newIndex)\n" +
                                    "                    }\n" +
                                    "\n" +
                                    "                    window.willInputEle.dispatchEvent(new InputEvent('input', {\n" +
                                    "                        data: isAdd ? data : null,\n" +
                                    "                        inputType: isAdd ? 'insertText' : 'deleteContentBackward'\n" +
                                    "                    }))\n" +
                                    "                }\n" +
                                    "            } catch (e) {\n" +
                                    "            }\n" +
                                    "        }\n" +
                                    "\n" +
                                    "        // 注入点击监听\n" +
                                    "        document.addEventListener('click', () => {\n" +
                                    "            let clickedEle = document.activeElement\n" +
                                    "            if (!clickedEle) {\n" +
                                    "                return\n" +
                                    "            }\n" +
                                    "            if (clickedEle.tagName === 'INPUT' || clickedEle.tagName === 'TEXTAREA') {\n" +
                                    "                if (window.willInputEle) {\n" +
                                    "                    // 当前正在输入\n" +
                                    "                    // 新来的焦点也是input\n" +
                                    "                    // 不用重复弹出键盘\n" +
                                    "                    console.log('切换输入焦点')\n" +
                                    "                } else {\n" +
                                    "                    // 当前焦点不是input\n" +
                                    "                    // 新的是input\n" +
                                    "                    // 所以此处应该弹出键盘\n" +
                                    "                    console.log('请求弹出键盘')\n" +
                                    "                }\n" +
                                    "                try {\n" +
                                    "                    let eleRect = clickedEle.getBoundingClientRect()\n" +
                                    "                    let topPercent = (eleRect.y + eleRect.height) / window.innerHeight\n" +
                                    "                    swan.iovauto.extension({\n" +
                                    "                        params: {\n" +
                                    "                            action: \"SHOW_KEYBOARD\",\n" +
                                    "                            isShow: true,\n" +
                                    "                            topPercent: topPercent,\n" +
                                    "                            inputType: clickedEle.getAttribute('type')\n" +
                                    "                        },\n" +
                                    "                        success: (data) => {\n" +
                                    "                            console.log('收到extension返回：' + data)\n" +
                                    "                        },\n" +
                                    "                    })\n" +
                                    "                } catch (e) {\n" +
                                    "                }\n" +
                                    "                window.willInputEle = clickedEle\n" +
                                    "            } else {\n" +
                                    "                if (window.willInputEle) {\n" +
                                    "                    // 当前有正在输入的input焦点\n" +
                                    "                    // 又有了新的但不是input\n" +
                                    "                    // 所以此刻应该隐藏键盘\n" +
                                    "                    console.log('请求隐藏键盘')\n" +
                                    "                    try {\n" +
                                    "\n" +
                                    "                        swan.iovauto.extension({\n" +
                                    "                            params: {\n" +
                                    "                                action: \"SHOW_KEYBOARD\",\n" +
                                    "                                isShow: false,\n" +
                                    "                            },\n" +
                                    "                            success: (data) => {\n" +
                                    "                                console.log('收到extension返回：' + data)\n" +
                                    "                            },\n" +
                                    "                        })\n" +
                                    "\n" +
                                    "                    } catch (e) {\n" +
                                    "                    }\n" +
                                    "                } else {\n" +
                                    "                    // 当前没有正在输入\n" +
                                    "                    // 并且新的也不是input\n" +
                                    "                    // 所以什么都不做\n" +
                                    "                }\n" +
                                    "                window.willInputEle = null\n" +
                                    "            }\n" +
                                    "        })\n" +
                                    "        console.log('脚本注入完成')\n" +
                                    "    })()", null);
                } catch (Throwable throwable) {
                }

            }
        }, 150);
    }

    /**
     * Reads the top fragment of the current app's fragment manager, not this fragment. It returns
     * null when that fragment is absent or is not a NormalFragment; instanceof already rejects
     * null.
     */
    public List<String> getSlaveWebViewIds() {
        SwanAppFragment2 currentFragment = LifecycleManager.getInstance().getSwanAppFragmentManager().getTopFragment();
        if (currentFragment != null && currentFragment instanceof NormalFragment) {
            return ((NormalFragment) currentFragment).getSlaveWebViewIds();
        }
        return null;
    }

    @Override
    public void onPause() {
        LogUtil2.d(TAG, "==================Aaa onPause >>> isHomePage = " + isHomePage());
        mLifeCycle.onPause();
        super.onPause();
        // Pauses page state only after the bound lifecycle and the superclass have paused.
        performPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Resumes page state only while visible, then keeps an open tool menu in step with the current
     * night mode.
     */
    private void performResume() {
        if (getUserVisibleHint()) {
            resume();
        }
        if (mToolMenu != null && mToolMenu.isShowing()) {
            mToolMenu.setNightMode(mCore.isNightMode());
        }
    }

    private void performPause() {
        if (getUserVisibleHint()) {
            pause();
        }
    }

    @Override
    public void share() {
        // Sharing is handed entirely to the bound lifecycle.
        mLifeCycle.share();
    }

    @Override
    public void onDetach() {
        LogUtil2.d(TAG, "==================Aaa onDetach");
        mLifeCycle.onDetach();
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        LogUtil2.d(TAG, "==================Aaa onDestroyView");
        mLifeCycle.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mLifeCycle.onDestory();
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // in case post visibility change event when detached
        if (!isAdded()) {
            // Returning before super means a detached fragment does not even record the new hint.
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // Unlike performResume, each visibility change here resumes or pauses directly, whatever
        // the lifecycle state.
        if (isVisibleToUser) {
            resume();
        } else {
            pause();
        }
    }

    @Override
    public boolean isShowFloatButton() {
        // Always true, so every page hosted by this fragment offers the float button.
        return true;
    }

    @Override
    public void pause() {
        // Resets only a layer that exists and is hidden; a showing layer is left untouched.
        // getFloatLayer may create the layer here, or return null before the root view exists.
        if (getFloatLayer() != null && !getFloatLayer().isShowing()) {
            getFloatLayer().reset();
        }
    }

    @Override
    public void onExit() {

    }

    @Override
    public void openSetting() {

    }

    @Override
    public void setActionbarTitle(String title) {
        // Routed through the IOV setter so the custom title view and the special-app fallback
        // apply.
        setIOVActionbarTitle(title);
    }

    @Override
    public void setIOVMenuIconVisible(int visibility) {

    }

    @Override
    protected void initToolMenu() {

    }

    @Override
    public void setIOVActionbarTitle(String title) {
        LogUtil2.d(TAG, "setIOVActionbarTitle = " + title);
        appTitle = title;
        // Built-in apps show a fixed fallback title when the page passes null or empty. Other apps
        // show exactly what was passed, empty included.
        if (isSpecialApp()) {
            if (titleTextView != null) {
                titleTextView.setText(TextUtils.isEmpty(title) ? "优惠加油" : title);
            }
            return;
        }
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    @Override
    public FrameLayout getWebViewContainer() {
        return webViewContainer;
    }

    @Override
    public boolean isSlidable(MotionEvent event) {
        // Sliding is allowed only on the landing fragment, and only when mCore exists and accepts
        // this event.
        return isLandingFragment() && mCore != null && mCore.isSlidable(event);
    }

    @Override
    public boolean handleBackPressed() {
        // A showing float layer consumes the back press without further action. Otherwise the
        // bound lifecycle is told, and false leaves the back handling to the caller.
        if (getFloatLayer() != null && getFloatLayer().isShowing()) {
            return true;
        }
        mLifeCycle.back();
        return false;
    }

    private int getPageTypeCode() {
        // Smart-app pages map to 18 (home) or 17; all others map to 12 (home) or 15.
        if (isSmartApp()) {
            return isHomePage() ? 18 : 17;
        }
        return isHomePage() ? 12 : 15;
    }

    @Override
    public void updateNonFirstPageFlag() {
        nonFirstPageFlag = false;
    }

    @Override
    public FloatLayer getFloatLayer() {
        // Created lazily on first request and then reused; it stays null until mRootView exists.
        if (floatLayer == null) {
            View rootView = mRootView;
            if (rootView == null) {
                return null;
            }
            // The layer sits in the base LinearLayout and is offset by the standard action-bar
            // height.
            int actionBarHeight = getResources().getDimensionPixelOffset(R.dimen.aiapps_normal_base_action_bar_height);
            LinearLayout container = rootView.findViewById(R.id.ai_apps_fragment_base_view);
            floatLayer = new FloatLayer(this, container, actionBarHeight);
        }
        return floatLayer;
    }

    /**
     * fadeProportion goes straight to View.setAlpha, so 1 shows the centre title fully and 0 hides
     * it. The background alpha then follows scrollY, and may override the title alpha when isFade
     * is true.
     */
    @Override
    public void refreshBarTransparentType(int scrollY, int fadeProportion, boolean isFade) {
        if (mSwanAppActionBar == null) {
            return;
        }
        TextView centerTitleView = mSwanAppActionBar.getCenterTitleView();
        if (centerTitleView != null) {
            centerTitleView.setAlpha(fadeProportion);
        }

        updateBarTransparentDegree(scrollY, isFade);
    }

    /**
     * With immersion, the content starts at the top and the action bar moves below the status bar
     * only if the helper is enabled. Without immersion, the content moves below the action bar and
     * the bar stays at 0. Both views need FrameLayout parameters for the casts.
     */
    private void updateTopMargins(boolean usingImmersion) {
        int weTopMargin = 0;
        int navigationTopMargin = 0;
        if (usingImmersion) {
            if (mImmersionHelper != null && mImmersionHelper.isEnabled()) {
                navigationTopMargin = DisplayUtil.getStatusBarHeight();
            }
        } else {
            weTopMargin = getResources().getDimensionPixelSize(R.dimen.aiapps_normal_base_action_bar_height);
        }
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) webViewContainer.getLayoutParams();
        containerParams.topMargin = weTopMargin;
        webViewContainer.setLayoutParams(containerParams);
        FrameLayout.LayoutParams actionBarParams = (FrameLayout.LayoutParams) mSwanAppActionBarRoot.getLayoutParams();
        actionBarParams.topMargin = navigationTopMargin;
        mSwanAppActionBarRoot.setLayoutParams(actionBarParams);
    }

    @Override
    public void updateBarTransparentDegree(int scrollY, boolean isFade) {
        // Example: if 149dp is 298 px and transparencyRange is 0, scrollY 0 gives -298, clamped to
        // 0 (alpha 0, transparent); 298 gives 0; and 299 gives 1 (alpha 255, opaque). With a range
        // of 200, scrollY 398 gives 0.5 and alpha 127.
        float fraction = (scrollY - scrollThresholdPx) * 1.0f / (transparencyRange == 0 ? 1 : transparencyRange);
        if (fraction <= 0) {// 折算出来大于0，则状态栏和标题栏的背景就出来了
            fraction = 0.0f;
        } else if (fraction >= 1) {// 当栏背景完全出来，整个背景颜色就变的不透明
            fraction = 1.0f;
        }
        // 当前透明的程度判断，当该值为255时是完全不透，为0时是完全透明，1~254则是半透明
        int alpha = (int) (255 * fraction);
        // The immersion target's background fades together with the bar only while the helper is
        // enabled.
        if (mImmersionHelper != null && mImmersionHelper.isEnabled()) {
            View targetView = mImmersionHelper.getTargetView();
            if (targetView != null) {
                Drawable drawable = targetView.getBackground();
                if (drawable != null) {
                    drawable.setAlpha(alpha);
                }
            }
        }
        // Requires mSwanAppActionBar to be non-null; refreshBarTransparentType checks this before
        // calling.
        Drawable background = mSwanAppActionBar.getBackground();
        if (background != null) {
            background.setAlpha(alpha);
        }
        // With fading on, the centre title's alpha follows the same fraction and replaces the
        // value refreshBarTransparentType set.
        if (isFade) {// 是否需要渐变效果
            TextView centerTitleView = mSwanAppActionBar.getCenterTitleView();
            if (centerTitleView != null) {
                centerTitleView.setAlpha(fraction);
            }
        }
    }

    private void showAppOperateDialog() {
        AppInfo appInfo = AppInfoManager.getInstance().getAppInfo();
        // Fills a missing title from the last title set on this fragment. The two dialog labels
        // read Cancel and About.
        if (TextUtils.isEmpty(appInfo.appTitle)) appInfo.appTitle = appTitle;
        ServiceProvider.provideDialog().showAiAppOperateDialog(getActivity(),
                appInfo,
                "取消", "关于",
                new DialogService.OperateDialogCallback() {
                    @Override
                    public void onFavoriteClick(AppInfo appInfo1) {
                        // The favorite action only removes an existing favorite and reports the
                        // result by toast; for an app that is not a favorite it does nothing.
                        if (ServiceProvider.provideFrame().getFavorite().isFavorite(appInfo1.appID)) {
                            ServiceProvider.provideFrame().getFavorite().removeFavorite(appInfo1.appID, new FavoriteManager.FavoriteCallback() {
                                @Override
                                public void onSuccess() {
                                    ServiceProvider.provideToast().showToast(getActivity(), getResources().getString(R.string.cancel_favorite_success));
                                }
                                @Override
                                public void onFailed() {
                                    ServiceProvider.provideToast().showToast(getActivity(), getResources().getString(R.string.cancel_favorite_fail));
                                }
                            });
                        }
                    }
                    @Override
                    public void onAboutClick(AppInfo appInfo) {
                        // About opens as a new page of type ABOUT, built from this fragment's
                        // mParam.
                        getSwanAppFragmentManager()
                                .pushPage(ISwanAppPageManager.PageType.ABOUT, mParam, false);
                    }
                    @Override
                    public void cancelCallback() {
                    }
                });
    }

    @Override
    public void setIOVLeftBackClickListener(View.OnClickListener c) {
        LogUtil2.d(TAG, "setIOVLeftBackClickListener");
        // Before onCreateView the view is null, so the call does nothing, and the listener is not
        // kept for later.
        if (backImageView != null) {
            backImageView.setOnClickListener(c);
        }
    }

    @Override
    public void setIOVMenuClickListener(View.OnClickListener c) {
        LogUtil2.d(TAG, "setIOVMenuClickListener");
        // Same rule as the back button: the listener is attached only if the menu view already
        // exists.
        if (menuImageView != null) {
            menuImageView.setOnClickListener(c);
        }
    }

    @Override
    public boolean setNavigationBarFrontColor(int color) {
        LogUtil2.d(TAG, "setNavigationBarFrontColor");
        // The IOV controls are updated first, then the base class's result is returned.
        setIOVNavigationBarFrontColor(color);
        return super.setNavigationBarFrontColor(color);
    }

    @Override
    public void setIOVNavigationBarFrontColor(int color) {
        LogUtil2.d(TAG, "setIOVNavigationBarFrontColor >>> color = " + color);

        // The color is only logged: the title text and both icons switch to their white variants
        // whatever value arrives.
        if (titleTextView != null) {
            titleTextView.setTextColor(Color.WHITE);
        }
        if (backImageView != null) {
            backImageView.setImageResource(R.drawable.aiapps_action_bar_back_white_normal);
        }
        if (menuImageView != null) {
            menuImageView.setImageResource(R.drawable.aiapps_action_bar_menu_white_normal);
        }
    }

    @Override
    public void setIOVActionBarColor(int color) {
        LogUtil2.d(TAG, "setIOVActionBarColor >>> color = " + color);
        // app 为特殊应用
        if (isSpecialApp()) {
            // Built-in apps always get black, whatever color the page requests.
            if (backgroundView != null) {
                backgroundView.setBackgroundColor(Color.BLACK);
            }
            return;
        }
        if (backgroundView != null) {
            // ARGB ints whose alpha exceeds 0x7F are negative, so opaque white (-1) also lands
            // here and becomes black. Zero and these negative values become black; only positive
            // values are applied as given.
            if (color <= 0) {
                color = Color.BLACK;
            }
            backgroundView.setBackgroundColor(color);
        }
    }

    @Override
    public void setNaviStyleCustom(boolean isEnableCustom) {
        LogUtil2.d(TAG, "isEnableCustom = " + isEnableCustom +", mRootView = " + (mRootView == null));
        super.setNaviStyleCustom(isEnableCustom);
        // Before the view exists, only the base class records the style.
        if (mRootView != null) {
            // 沉浸处理
            backgroundView.setVisibility(isEnableCustom ? View.GONE : View.VISIBLE);
            ConstraintLayout.LayoutParams constrainLayoutparam = (ConstraintLayout.LayoutParams) webViewContainer.getLayoutParams();
            // 标题元素处理与标识
            titleTextView.setVisibility(isEnableCustom ? View.GONE : View.VISIBLE);
            // Custom style lets the content start at the top edge; otherwise it sits 99dp down,
            // below the title area. The container must have ConstraintLayout parameters for the
            // cast above.
            constrainLayoutparam.setMargins(0, isEnableCustom ? 0 : DisplayUtil.dp2px(99.0F), 0, 0);
            webViewContainer.setLayoutParams(constrainLayoutparam);
        }
    }

    @Override
    public void bindArguments(Bundle arguments) {
        super.bindArguments(arguments);
    }
}
