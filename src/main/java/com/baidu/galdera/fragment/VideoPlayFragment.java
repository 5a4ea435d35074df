/*
 * Hosts a help-video web page inside a content fragment and ties it to the app's music, network,
 * back-key and driving state. onCreateContentView records whether music was playing, builds the
 * title bar and WebView, registers a connectivity receiver and loads the page after a short delay.
 * The WebView clients then track load success, the current URL and fullscreen video. Back presses
 * ask the page's player over JavaScript before leaving, and exits through destoryFragement tear
 * down the WebView, go back and may resume music. The page calls into JsBridge for a device id and
 * statistics events, while network changes are pushed back into the page.
 */
package com.baidu.galdera.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.screen.presentation.mvp.ProgressDialogDelegate;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.carlife.logic.music.MusicPlayController;
import com.baidu.galdera.logic.music.MusicPlayerHolder;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.CommonTipView;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.che.codriver.util.CLCoDriverUtil;
import com.baidu.navi.fragment.BaseFragment;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.util.StatisticManager;
import com.baidu.swan.utils.NetworkMonitor;

import java.lang.reflect.Method;

public class VideoPlayFragment extends ContentFragment implements View.OnClickListener {

    public static final String TAG = "VideoPlayFragment";

    private WebView mWebView;

    private FrameLayout videoContainer;

    private CommonTipView mTipView;

    public static final String SANDBOX_HOST = "https://sandbox-vehicle.baidu.com/videohelper/index.html?";

    public static final String ONLINE_HOST = "https://vehicle.baidu.com/static/smartprogram/videohelper/index.html?";

    /**
     * Selects which host constant parseUrl starts the page URL with: true picks ONLINE_HOST, false
     * picks SANDBOX_HOST.
     */
    private boolean isOnline = true;// 是否是线上环境

    private static final String JS_INTERFACE_NAME = "GaldeRaWebView";

    /**
     * Starts true and is set false only by onReceivedError; onReceivedTitle and onBackPressed both
     * read it to decide between the error tip and normal handling.
     */
    private boolean loadSucceeded = true;

    private VideoChromeClient chromeClient;

    private static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    private NetworkChange networkReceiver;

    /**
     * Set once onPageFinished runs; until then a back press leaves right away instead of asking
     * the page's player.
     */
    private boolean pageLoaded;

    /**
     * Pipe-joined error titles; isServerErrorTitle tests whether a page title is a substring of
     * this whole string.
     */
    private static final String WEB_SERVER_INNER_ERROR = "找不到网页|服务器内部错误";

    private TextView titleView;

    private ImageButton backButton;

    private String mTitle;

    private FocusArea mFocusUpArea;

    /**
     * Whether music was playing when the fragment opened; playContinue only resumes music when
     * this is true.
     */
    boolean isPlaying;

    private MusicPlayController musicManager;

    /**
     * Written by onPageStarted on the UI thread and read by JsBridge.getDeviceId on the JavaScript
     * bridge thread, hence volatile.
     */
    private volatile String mCurrentUrl;

    @Override
    protected void onInitView() {

    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mContentView = inflater.inflate(R.layout.fragment_video_web,null);

        videoContainer = mContentView.findViewById(R.id.flVideoContainer);
        mWebView = (WebView) mContentView.findViewById(R.id.web_view);
        mTipView =  mContentView.findViewById(R.id.tv_tip_view);
        mTipView.setVisibility(View.GONE);

        // Runs before anything can pause the music, so isPlaying reflects the state on entry;
        // initTitleBar must precede the WebView setup because onReceivedTitle reads mTitle.
        initMusicState();
        initTitleBar();
        initWebView();
        registerNetworkReceiver();

        // The loading message stays up until onPageFinished, onReceivedError or driving dismisses
        // it.
        showProgressDialog();
        // 延迟200ms加载h5,
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The URL is built at load time, so its network value reflects the connection 200
                // ms after the view is created.
                mWebView.loadUrl(parseUrl());
            }
        }, 200);

        LogUtil2.debug(TAG, "isPlaying =" + isPlaying);

        mContentView.setFocusable(false);
        mContentView.setFocusableInTouchMode(false);
        return mContentView;
    }

    @Override
    public void onInitFocusAreas() {

        // The focus area is built only on the first call and reused afterwards, holding the title
        // bar with the back button as its sub view.
        if (mFocusUpArea == null) {
            mFocusUpArea = new FocusArea(mContentView.findViewById(R.id.title_bar), 2);
            mFocusUpArea.addSubView(mContentView.findViewById(R.id.ib_left));
        }
        FocusManager.getInstance().setFocusAreas(new FocusItem[]{mFocusUpArea});
        FocusManager.getInstance().requestFocus(mFocusUpArea);

        super.onInitFocusAreas();
    }

    private void initMusicState() {
        musicManager = MusicPlayController.getInstance();
        MusicSongModel mediamodel = musicManager.getPlayingSong();
        // A missing song model counts as not playing, leaving isPlaying false.
        if (mediamodel != null && mediamodel.isPlaying) {
            isPlaying = true;
        }
    }

    public class NetworkChange extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the connectivity action registered in registerNetworkReceiver triggers an
            // update of the page.
            if (intent.getAction().equals(CONNECTIVITY_ACTION)) {
                updateNetworkState();
            }
        }

    }

    private void updateNetworkState() {
        // Passes the code from getNetwork (0, 1 or 2) to the page's setNetwork function through a
        // javascript: URL.
        mWebView.loadUrl("javascript:setNetwork(" + getNetwork() + ")");
    }

    private boolean checkPlayerList() {
        // The page's answer arrives later in the callback as a string such as "true"; the boolean
        // returned here does not carry it. In list view the fragment closes; otherwise the video
        // is paused, music may resume and the fragment stays open.
        mWebView.evaluateJavascript("javascript:window.player.isList()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String isList) {
                LogUtil2.debug(TAG, "player.isList() = " + Boolean.parseBoolean(isList));
                if (Boolean.parseBoolean(isList)) {
                    destoryFragement();
                } else {
                    pausePlayer();
                    playContinue();
                }
            }
        });
        return false;
    }

    public void destoryFragement() {
        // The WebView is torn down before back() leaves, then music is resumed if it was playing
        // on entry.
        destoryWebView();
        back();
        playContinue();
    }

    private boolean pausePlayer() {
        // Asks the page to pause its player; the result is only logged.
        mWebView.evaluateJavascript("javascript:window.player.pause()",
                result -> logPauseResult(result));
        return false;
    }

    private static void logPauseResult(String result) {
        LogUtil2.debug(TAG, "player.pause() = " + Boolean.parseBoolean(result));
    }

    /**
     * With ONLINE_HOST and a Wi-Fi connection the result is ONLINE_HOST followed by
     * platform=android&version=<app version name>&network=0.
     */
    public String parseUrl() {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(isOnline ? ONLINE_HOST : SANDBOX_HOST);// 线上环境区分
        urlBuilder.append("platform=");// 平台
        urlBuilder.append("android");
        urlBuilder.append("&version=");// 版本
        urlBuilder.append(AppInfo.getVersionName());
        urlBuilder.append("&network=");// 联网状态
        urlBuilder.append(getNetwork());
        String url = urlBuilder.toString();
        LogUtil2.debug(TAG, "url =" + url);
        return url;
    }

    /**
     * Accepts only https URLs whose host equals the host of ONLINE_HOST or of SANDBOX_HOST,
     * comparing case-insensitively; null or empty input returns false.
     */
    private static boolean isHelperPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        return "https".equalsIgnoreCase(uri.getScheme()) && host != null
                && (host.equalsIgnoreCase(Uri.parse(ONLINE_HOST).getHost())
                || host.equalsIgnoreCase(Uri.parse(SANDBOX_HOST).getHost()));
    }

    /**
     * 是否H5的错误显示标题
     */
    private boolean isServerErrorTitle(String title) {
        // Because the test is String.contains on the constant, any title that is a substring of
        // WEB_SERVER_INNER_ERROR matches, including a single one of its pipe-separated entries.
        return !TextUtils.isEmpty(title) && WEB_SERVER_INNER_ERROR.contains(title);
    }

    private void setTitleText(String title) {
        // Empty titles are ignored so the current title text is kept.
        if (titleView == null || TextUtils.isEmpty(title)) {
            return;
        }

        titleView.setText(title);
    }

    /*
    设置横屏
     */
    private void setLandscapeOrientation() {
        // Both branches request landscape; only the logged text differs with the current
        // orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            LogUtil2.info(TAG, "横屏");
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            LogUtil2.info(TAG, "竖屏");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Portrait clears the fullscreen window flag and forces non-fullscreen; landscape does the
        // reverse. Other orientation values leave the flags unchanged.
        switch (configuration.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);// 和setUseWideViewPort(boolean) 一起解决网页自适应问题
        mWebView.getSettings().setAllowFileAccess(true); // 设置可以访问文件
        mWebView.getSettings().setSupportZoom(true); // 支持缩放
        // 支持通过JS打开新窗口
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // 不允许File协议页面跨域读取文件
        // 是否允许WebView使用File协议
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // The setting is looked up and invoked by reflection; any failure is caught and
                // printed, and setup continues.
                Method m = mWebView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs",
                        boolean.class);
                if (m != null) {
                    m.invoke(mWebView.getSettings(), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // ---------------------------针对webkit的优化--------begin
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setDomStorageEnabled(true);
        // This client is replaced by the chromeClient instance set below, which is the one that
        // stays active.
        mWebView.setWebChromeClient(new VideoChromeClient());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // ---------------------------针对webkit的优化 end---------------------------------

        // 设置cookie
        CookieManager instance = CookieManager.getInstance();
        StringBuffer sb = new StringBuffer();
        sb.append("android");
        // Sets the cookie string "android" for the same URL that parseUrl builds for loading.
        instance.setCookie(parseUrl(), sb.toString());
        instance.setAcceptCookie(true);

        chromeClient = new VideoChromeClient();
        mWebView.setWebChromeClient(chromeClient);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError e) {
                // 网站证书合法性判定、网站证书信任问题
                ToastUtil2.showToast("网站证书异常，请确认证书的合法性");
                // Cancelling the handler aborts the load for any certificate error after the toast
                // is shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL yields a null scheme and falls into the first branch.
                String scheme = url == null ? null : Uri.parse(url).getScheme();
                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                    // Non-http(s) schemes are consumed and never loaded.
                    return true;
                }
                // http and https links load inside this same WebView instead of leaving the app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Records the URL so getDeviceId can check which page is asking.
                mCurrentUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil2.debug(TAG, "onPageFinished");
                mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                dismissLoading();
                // Marks the page as loaded so onBackPressed starts asking the player instead of
                // closing directly.
                pageLoaded = true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtil2.debug(TAG, "onReceivedError errorCode=" + errorCode + ", description=" + description);
                // Also read by onReceivedTitle, so a title that arrives after an error still shows
                // the error tip.
                loadSucceeded = false;
                view.stopLoading();//当收到错误页面后, 停止加载页面
                showErrorTip();
                dismissLoading();
            }
        });

        mWebView.addJavascriptInterface(new JsBridge(), JS_INTERFACE_NAME);
    }

    /**
     * 加载动画
     */
    public void showProgressDialog() {
        // Posted to the UI thread so it can be called from any thread.
        mActivity.runOnUiThread(()->
            ProgressDialogDelegate.getInstance().updateProgressMessage(
                    StyleManager.getString(R.string.plugin_loading))
        );
    }

    private void dismissLoading(){
        mActivity.runOnUiThread(() -> ProgressDialogDelegate.getInstance().dismissProgressDialog());
    }

    /**
     * Shows fullscreen video by moving the page's custom view into videoContainer and hiding the
     * WebView, and reverses this when the page leaves fullscreen.
     */
    private class VideoChromeClient extends WebChromeClient {

        private View mCustomView;

        private CustomViewCallback customViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            LogUtil2.debug(TAG, "6666");
            setLandscapeOrientation();
            mCustomView = view;
            videoContainer.addView(mCustomView);
            // The callback is kept so onHideCustomView can tell the WebView the custom view is
            // gone.
            customViewCallback = callback;

            mWebView.setVisibility(View.GONE);
            BaseFragment.mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            // The WebView is shown again even when no custom view is held; the rest only runs if
            // one was added.
            setLandscapeOrientation();
            LogUtil2.debug(TAG, "4444");
            mWebView.setVisibility(View.VISIBLE);
            if (mCustomView == null)
                return;
            mCustomView.setVisibility(View.GONE);
            videoContainer.removeView(mCustomView);
            customViewCallback.onCustomViewHidden();
            mCustomView = null;
            super.onHideCustomView();
        }

        @Override
        public void onReceivedTitle(final WebView webView, final String title) {
            super.onReceivedTitle(webView, title);
            BaseFragment.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil2.info(TAG, "title = " + title);

                    // The default title from initTitleBar is kept unless the page reports an error
                    // title or no default title was set.
                    if (isServerErrorTitle(title) || TextUtils.isEmpty(mTitle)) {
                        setTitleText(title);
                    }

                    // Grouped as (URL present and error title) or load failed; so an earlier
                    // onReceivedError shows the tip regardless of the title, otherwise the WebView
                    // is made visible.
                    if (!TextUtils.isEmpty(webView.getUrl()) && isServerErrorTitle(title) || !loadSucceeded ) {
                        showErrorTip();
                    } else {
                        mWebView.setVisibility(View.VISIBLE);
                    }

                }
            });
        }
    }

    private void showErrorTip() {
        // Hides the WebView so only the tip view is shown.
        mTipView.showTipByType(1);
        mTipView.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.GONE);
    }

    private void initTitleBar() {
        backButton =  mContentView.findViewById(R.id.ib_left);
        titleView =  mContentView.findViewById(R.id.tv_title);
        // This default title is what onReceivedTitle checks before replacing the text.
        mTitle = getStringUtil(R.string.more_service_help_video);
        titleView.setText(mTitle);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onUpdateStyle(boolean isNight) {
        updateCommonSkin();
        mWebView.setBackgroundColor(getResources().getColor(R.color.home_base_bg));
    }

    @Override
    protected void onUpdateOrientation(int screenOritentation) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerNetworkReceiver, which is called from onCreateContentView.
        getActivity().unregisterReceiver(networkReceiver);
    }

    public void destoryWebView() {
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            // Detaching from the parent first keeps the view hierarchy from holding a destroyed
            // WebView.
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press while the page decides asynchronously; otherwise
        // the fragment is destroyed and false is returned.
        if (pageLoaded && loadSucceeded) {
            checkPlayerList();
            return true;
        } else {
            destoryFragement();
            return false;
        }
    }

    public void playContinue() {
        boolean behindisplay = false;
        // Example: music was playing on entry (isPlaying true), has since stopped and no loading
        // dialog is showing, so the player is resumed; if music is still playing nothing happens.
        if (musicManager.getPlayingSong() != null) {
            behindisplay = musicManager.getPlayingSong().isPlaying;
        }
        if (isPlaying && !behindisplay && !LoadingDialogManager.getInstance().isShowing()) {
            LogUtil2.debug(TAG, "playContinue");
            MusicPlayerHolder.getInstance().onResume();
        }
    }

    @Override
    public void stopDriving() {

    }

    @Override
    public void driving() {
        // 关闭Fragment
        back();
        dismissLoading();
        LexusManager.getInstance().showBlockToast();
    }

    @Override
    public void updataConnection(boolean isConnect) {
        super.updataConnection(isConnect);
        LogUtil2.debug(TAG, "driving() ");
        // A true connection state closes the fragment through destoryFragement and shows the block
        // toast.
        if (isConnect) {
            destoryFragement();
            LexusManager.getInstance().showBlockToast();
        }

    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            // The return value of onBackPressed is ignored here.
            onBackPressed();
        }
    }

    public int getNetwork() {
        // Maps the network class to the page's code: "wifi" gives 0, "no" gives 2, any other class
        // gives 1.
        String network = NetworkMonitor.getNetworkClass();
        if (network.equals("wifi")) {
            return 0;
        } else if (network.equals("no")) {
            return 2;
        }
        return 1;
    }

    private void registerNetworkReceiver() {
        networkReceiver = new NetworkChange();
        IntentFilter filter = new IntentFilter(CONNECTIVITY_ACTION);
        // Registered on the activity, so onDestroy must unregister it from the same activity.
        getActivity().registerReceiver(networkReceiver, filter);
    }

    /**
     * Methods exposed to the page under JS_INTERFACE_NAME; their calls arrive on the WebView's
     * bridge thread, not the UI thread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void interruptVideo() {
            LogUtil2.debug(TAG, "JavascriptInterface = 调用成功");
        }

        @JavascriptInterface
        public String getDeviceId() {
            // Returns an empty string unless the current page is on one of the two helper hosts;
            // an empty cuid also becomes an empty string.
            if (!isHelperPage(mCurrentUrl)) {
                return "";
            }
            String cuid = CLCoDriverUtil.getCuid();
            return TextUtils.isEmpty(cuid) ? "" : cuid;
        }

        @JavascriptInterface
        public void clickVideo(final String videoName) {
            LogUtil2.debug(TAG, "clickVideo vidioName = " + videoName);
            // The statistics call is posted to the content view so it runs on the UI thread.
            mContentView.post(new Runnable() {
                @Override
                public void run() {
                    StatisticManager.onEventFromKey("VEDIO_0002", videoName, "vedio_name");
                }
            });
        }

        @JavascriptInterface
        public void playVideo(final String videoName) {
            LogUtil2.debug(TAG, "palyVideo vidioName = " + videoName);
            mContentView.post(new Runnable() {
                @Override
                public void run() {
                    StatisticManager.onEventFromKey("VEDIO_0003", videoName, "vedio_name");
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment pauses the WebView and showing it resumes it.
        if (hidden) {
            mWebView.onPause();
        } else {
            mWebView.onResume();
        }
    }
}
