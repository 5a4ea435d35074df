/*
 * Full-screen page viewer that opens the address passed in the launching intent's "url" extra
 * inside a WebView created at runtime. onCreate reads and normalizes the address, initView wires
 * the close, back and refresh controls, and initWebView builds the WebView, inserts it into the
 * body frame and starts loading. The WebViewClient swaps the page for an error view when the main
 * frame fails, and it shows the back bar only while there is history. Refresh swaps the page back
 * in and reloads it. onDestroy tears the WebView down and nulls it, so the other methods must run
 * between creation and destruction.
 */
package com.baidu.che.codriver.ui.scenes;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.che.codriver.R;

import java.lang.reflect.Field;

@TargetApi(21)
public class WebActivity extends Activity implements View.OnClickListener {
    private final static String TAG = "WebActivity: ";
    private String mURL;
    private LinearLayout mLlback;
    private WebView mWebView;
    private FrameLayout mFlBody;
    private LinearLayout mRootLayout;
    private View mClEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "LXW");
        setContentView(R.layout.activity_web);
        setStatusBarTransparent();
        if (getIntent() != null && getIntent().getExtras() != null) {
            // mURL stays null when there is no intent or no extras; initWebView fills in the
            // default address later.
            mURL = getIntent().getExtras().getString("url", null);
        }
        if (!TextUtils.isEmpty(mURL) && !mURL.contains("http://") && !mURL.contains("https://")) {
            mURL = "http://" + mURL;
        }
        Log.e(TAG, "url = " + mURL);
        // initView must run first, because initWebView adds the WebView into mFlBody and the
        // client callbacks use mLlback and mClEmpty.
        initView();
        initWebView();
    }

    private void initView() {
        mRootLayout = findViewById(R.id.root_layout);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_refresh).setOnClickListener(this);
        mFlBody = findViewById(R.id.fl_body);
        mLlback = findViewById(R.id.ll_back);
        mClEmpty = findViewById(R.id.cl_empty);
    }

    private void initWebView() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView = new WebView(getApplicationContext());
        // Index 0 places the WebView beneath any other children already in the body frame.
        mFlBody.addView(mWebView, 0, params);
        // 开启 JavaScript 支持
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setSaveFormData(false);
        webSettings.setGeolocationEnabled(false);
        webSettings.setDomStorageEnabled(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                Log.e(TAG, "onReceivedHttpError");
                int errorCode = errorResponse.getStatusCode();
                // Only a 404 or 500 of the main page switches to the error view; other HTTP status
                // errors and failed sub-resources leave the page shown.
                if (request.isForMainFrame() && (404 == errorCode || 500 == errorCode)) {
                    setErrorPage(view);
                }
            }

            // 在WebView中点击网页中的某个链接时候回调的方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                super.shouldOverrideUrlLoading(view, request);
                Log.i(TAG, "shouldOverrideUrlLoading url = " + request.getUrl().toString());
                // Returning true cancels navigation to any scheme that does not contain "http",
                // such as "tel" or "intent"; http and https both contain it, so they load inside
                // this WebView.
                if (!request.getUrl().getScheme().contains("http")) {
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e(TAG, "onReceivedError");
                if (request.isForMainFrame()) {
                    setErrorPage(view);
                }
            }

            @Override
            public void onLoadResource(WebView view, String s) {
                super.onLoadResource(view, s);
                Log.e(TAG, "onLoadResource url=" + s);
                // Called for every resource the page loads, so the back bar tracks the current
                // history state as pages and their sub-resources arrive.
                if (view.canGoBack()) {
                    mLlback.setVisibility(View.VISIBLE);
                } else {
                    mLlback.setVisibility(View.GONE);
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());
        // Passive mixed content (images, media) is allowed only on versions above Lollipop.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.getSettings().setBlockNetworkImage(false);
        // 设置是否支持第三方cookie
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        // Falls back to a fixed default address when no usable URL came from the intent.
        if (TextUtils.isEmpty(mURL)) {
            mURL = "http://www.baidu.com";
        }
        mWebView.loadUrl(mURL);
    }

    /**
     * 刷新按钮监听
     *
     */
    void onRefresh() {
        // Undoes setErrorPage before reloading; if the reload fails again, the client callbacks
        // hide the WebView once more.
        mWebView.setVisibility(View.VISIBLE);
        mClEmpty.setVisibility(View.GONE);
        // When the failed page left no current URL, the code steps back in history if it can and
        // otherwise reloads the original URL; with a current URL it simply loads that again.
        if (TextUtils.isEmpty(mWebView.getUrl())) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                mWebView.loadUrl(mWebView.getOriginalUrl());
            }
        } else {
            mWebView.loadUrl(mWebView.getUrl());
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Loading an empty document and stopping ends the current page's activity first. The
            // view is then detached from its parent, since a WebView should be removed from the
            // view hierarchy before destroy is called.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.stopLoading();
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.clearHistory();
            mWebView.destroy();
            // Nulled so that a repeated call skips teardown; onRefresh and onWebBack dereference
            // mWebView without a check, so they must not run after this.
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_close) {
                finish();
            } else if (id == R.id.iv_back) {
                onWebBack();
            } else if (id == R.id.btn_refresh) {
                onRefresh();
            }
    }

    private void onWebBack() {
        // With no history, the back button does nothing; closing is left to the close button.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    private void setStatusBarTransparent () {
        try {
            // Uses reflection to set a hidden field of the platform's internal DecorView class,
            // making the semi-transparent status bar colour fully transparent. Where the class or
            // field is absent or inaccessible, the exception is swallowed and the bar keeps its
            // default look.
            Class<?> decorViewClz = Class.forName("com.android.internal.policy" + ".DecorView");
            Field field = decorViewClz.getDeclaredField("mSemiTransparentStatusBarColor");
            field.setAccessible(true);
            field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
        } catch (Exception e) {

        }
    }

    private void setErrorPage(View view) {
        // Hides the view passed by the client callback, which is the WebView itself, and shows the
        // empty-state layout whose refresh button calls onRefresh.
        view.setVisibility(View.GONE);
        mClEmpty.setVisibility(View.VISIBLE);
    }
}
