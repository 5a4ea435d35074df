/*
 * Shows a web page whose title and URL come from the show bundle, with a back button and two focus
 * areas for key-driven navigation. onCreateContentView inflates the layout, reads the bundle,
 * wires the back button and calls initWebView. initWebView either shows a no-network layout and
 * stops, or configures the WebView, installs a client and loads the URL. While a page loads, a
 * loading dialog is shown; when the page finishes, a script restyles it with transparent
 * backgrounds and white text. onDestroyView destroys the WebView and drops the cached focus areas.
 */
package com.baidu.galdera.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.baidu.galdera.R;
import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.WebFocusArea;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.navi.fragment.ContentFragment;

public class PrivacyPolicyAboutFragment extends ContentFragment {
    private static final int PRIVACY_FRAGMENT_TYPE = 1;

    private String mTitle;
    private String mUrl;

    private WebView mWebView;
    private RelativeLayout noNetLayout;

    private FocusArea titleFocusArea;
    private WebFocusArea webFocusArea;

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onUpdateOrientation(int newOrient) {

    }

    @Override
    protected void onUpdateStyle(boolean isLand) {
    }

    @Override
    public void onInitFocusAreas() {
        // Focus areas are set up only when the inherited fragmentType matches the current fragment
        // type; otherwise the method returns without calling super.
        if (fragmentType != getCurrentFragmentType()) {
            return;
        }
        // Created once per content view and reused on later calls until the view is destroyed.
        if (titleFocusArea == null) {
            // The title bar area holds the back button as its sub-view.
            titleFocusArea = new FocusArea(mContentView.findViewById(R.id.title_bar), 2);
            titleFocusArea.addSubView(mContentView.findViewById(R.id.ib_left)); // important, 后退
        }

        if (webFocusArea == null) {
            // Wraps mWebView, so this needs onCreateContentView to have run first; the cached area
            // is dropped in onDestroyView and built again here for the new WebView.
            webFocusArea = new WebFocusArea(mWebView, 4);
        }

        FocusManager.getInstance().setFocusAreas(titleFocusArea, webFocusArea);
        // Initial focus goes to the title bar, so the first key navigation reaches the back
        // button.
        FocusManager.getInstance().requestFocus(titleFocusArea);

        super.onInitFocusAreas();
    }

    @Override
    protected void onUpdateSkin() {
        super.onUpdateSkin();
        updateCommonSkin();
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        setBottomBarStatus(false);
        // mContentView is the inherited field that onInitFocusAreas later searches for the title
        // bar and back button.
        mContentView = inflater.inflate(R.layout.frag_setting_service, null);
        if (mShowBundle != null) {
            // Missing keys give an empty string; without a bundle, mTitle and mUrl stay null.
            mTitle = mShowBundle.getString("bundle_title_key", "");
            mUrl = mShowBundle.getString("bundle_url_key", "");
        }
        setCommonTitleBar(mContentView, mTitle);
        ImageButton backBtn = (ImageButton) mContentView.findViewById(R.id.ib_left);
        if(null != backBtn) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // Must follow the inflate above, because initWebView looks up its views inside
        // mContentView.
        initWebView();
        return mContentView;
    }

    private void initWebView() {
        mWebView = (WebView) mContentView.findViewById(R.id.wv_service_terms);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        noNetLayout = (RelativeLayout) mContentView.findViewById(R.id.no_net_error_layout);
        if (noNetLayout != null) {
            // With no network, the error layout is shown and the method returns before settings,
            // client and loadUrl, so the page stays blank and no loading dialog appears. If the
            // layout has no error view, the page always loads.
            if (!AppInfo.getInstance().isNetworkAvailable()) {
                noNetLayout.setVisibility(View.VISIBLE);
                // 无网络时不加载网页
                return;
            } else {
                noNetLayout.setVisibility(View.GONE);
            }
        }

        // These named JavaScript interfaces are removed before JavaScript is enabled further down.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        // A transparent background lets the views behind the WebView show through, matching the
        // transparent page backgrounds the injected style sets.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown on every page start, including links followed inside the WebView;
                // onPageFinished dismisses it.
                LoadingDialogManager.getInstance().showLoading("加载中");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LoadingDialogManager.getInstance().dismissLoading();
                // 注入深色样式
                mWebView.loadUrl("javascript:" + "function addNewStyle(newStyle) {\n    var styleElement = document.getElementById('galdera_style');\n\n    if (!styleElement) {\n        styleElement = document.createElement('style');\n        styleElement.type = 'text/css';\n        styleElement.id = 'galdera_style';\n        document.getElementsByTagName('head')[0].appendChild(styleElement);\n    }\n\n    styleElement.appendChild(document.createTextNode(newStyle));\n}\n\naddNewStyle('\\n                header,body,div,.baidu-attention {\\n                    background: transparent !important;\\n                    border-color:#111217 !important\\n                }\\n                body,div,header,.baidu-attention{\\n                    color:white !important\\n                }\\n            ');");
            }
        });
        // The client is installed before this call, so the first page start already shows the
        // loading dialog.
        mWebView.loadUrl(mUrl);
    }

    private void setLoadingClient() {
        // This client only shows and hides the loading dialog; it does not inject the style that
        // the client in initWebView adds.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LoadingDialogManager.getInstance().showLoading("加载中");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LoadingDialogManager.getInstance().dismissLoading();
                super.onPageFinished(view, url);
            }

        });

    }

    @Override
    public boolean onBackPressed() {
        // A dialog left by a load still in progress is dismissed before back(); returning true
        // marks the back press as handled.
        LoadingDialogManager.getInstance().dismissLoading();
        back();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseWebView();
        titleFocusArea = null;
        webFocusArea = null;
    }

    private void releaseWebView() {
        if (mWebView != null) {
            // The WebView is cleared and detached from its parent before destroy(), because
            // WebView.destroy expects the view to be out of the hierarchy. Setting the field to
            // null makes a second call do nothing.
            mWebView.removeAllViews();
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.setTag(null);
            mWebView.clearHistory();
            mWebView.setVisibility(View.GONE);
            mWebView.destroy();
            mWebView = null;
        }
    }
}
