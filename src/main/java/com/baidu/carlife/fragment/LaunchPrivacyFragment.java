/*
 * Runs the launch privacy screen: text with two tappable terms phrases, agree and disagree
 * buttons, an in-place web page for the terms, and a storage-volume selector placed on top when
 * one is needed. Agreeing records consent in settings, broadcasts it and hands off to the launcher
 * with the chosen storage path, while disagreeing exits the app. The terms pages open only while
 * the SDK reports no connection, and a disconnect message returns the screen to the text if
 * consent is still missing. sdcardPath is written by the selector logic and read by
 * finishToLauncher when the permission-granted message is sent.
 */
package com.baidu.carlife.fragment;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.carlife.R;
import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.vivo.VivoLauncherManager;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.core.common.CommonMsgReceiver;
import com.baidu.carlife.core.mix.MixScreenManager;
import com.baidu.carlife.logic.AgreePrivacyReceiver;
import com.baidu.carlife.logic.PrivacyConfig;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.carlife.util.GalderaDataHelper;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.carlife.view.dialog.SdcardSelectListDialog;
import com.baidu.navi.ActivityStack;
import com.baidu.mapframework.common.util.StorageSettings.StorageInformation;
import com.baidu.mapframework.common.util.StorageSettings;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LaunchPrivacyFragment extends Fragment {

    private ViewGroup mViewGroup = null;

    private RelativeLayout webLayout;
    private RelativeLayout noNetErrorLayout;
    private ImageView backButton;
    private TextView titleView;
    private WebView mWebView;
    private ViewGroup topView;
    private View sdcardSelectView;
    /**
     * Root path of the chosen storage volume; null until createSdcardSelector or the selector's
     * confirm button sets it, and sent as the payload of the permission-granted message.
     */
    private String sdcardPath;
    private ConstraintLayout privacyLayout;

    private RelativeLayout agreeButton;
    private TextView privacySubtitle;

    private final static String TAG = "LaunchPrivacyFragment";
    /**
     * Registered with TouchMessageDispatcher in onCreate, unregistered in onDestroyView, and its
     * queue cleared and reference dropped in onDetach.
     */
    private PrivacyMessageHandler messageHandler;
    private RelativeLayout disagreeButton;

    @Override
    public Context getContext() {
        // Any Throwable from the framework call, errors included, falls back to the hosting
        // activity, so callers get a context as long as the fragment is attached.
        try {
            return super.getContext();
        } catch (Throwable throwable) {
            return getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageHandler = new PrivacyMessageHandler();
        TouchMessageDispatcher.addListener(messageHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any exception during inflation or setup is only printed, and the root as far as it was
        // built, possibly null, is still returned.
        try {
            mViewGroup = (ViewGroup) inflater.inflate(R.layout.frag_launch_privacy, container, false);
            initView();
            // topView is looked up before the selector is built because proceedWithSdcard, which
            // createSdcardSelector can call straight away, removes views from it.
            topView = mViewGroup.findViewById(R.id.topView);
            sdcardSelectView = createSdcardSelector();
            // Null means no choice is needed (one volume, or a saved choice matching the current
            // one), so nothing is added.
            if (sdcardSelectView != null) {
                mViewGroup.addView(sdcardSelectView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mViewGroup;
    }

    private void initView() {
        privacyLayout = mViewGroup.findViewById(R.id.privacy_layout);
        privacySubtitle = mViewGroup.findViewById(R.id.privacy_subtitle);
        privacySubtitle.setText(buildPrivacyText());
        // LinkMovementMethod is what routes taps on the text to the ClickableSpans set by
        // buildPrivacyText; without it the phrases are not clickable.
        privacySubtitle.setMovementMethod(LinkMovementMethod.getInstance());
        disagreeButton = mViewGroup.findViewById(R.id.privacy_disagree_btn);
        agreeButton = mViewGroup.findViewById(R.id.privacy_agree_btn);
        disagreeButton.setOnClickListener(LaunchPrivacyFragment::onDisagreeClick);
        agreeButton.setOnClickListener(this::onAgreeClick);

        webLayout = (RelativeLayout) mViewGroup.findViewById(R.id.privacy_wv_layout);
        backButton = (ImageView) mViewGroup.findViewById(R.id.ib_left);
        titleView = (TextView) mViewGroup.findViewById(R.id.tv_title);
        mWebView = (WebView) mViewGroup.findViewById(R.id.wv_service_terms);
        noNetErrorLayout = mViewGroup.findViewById(R.id.no_net_error_layout);
        backButton.setOnClickListener(this::onWebBackClick);

        initWebView();
    }

    /**
     * Static because it needs no fragment state; it exits the whole app rather than only closing
     * this screen.
     */
    private static void onDisagreeClick(View v) {
        ActivityStack.exitApp(false);
    }

    private void onAgreeClick(View v) {
        // Consent is saved and the privacy prompt switched off before the broadcast, so receivers
        // of the broadcast already see the agreed state.
        GaldeRaSettings.getInstance().setLaunchPrivacyAgreed(true);
        GaldeRaSettings.getInstance().setShowNewPermissionPage(true);
        PrivacyConfig.getInstance().setNeedShowPrivacy(false);
        AgreePrivacyReceiver.sendAgreedPrivacyBroadcast(getContext());
        // Goes straight to the launcher; sdcardPath carries whatever the selector has set so far,
        // which may still be null.
        finishToLauncher();
    }

    private void onWebBackClick(View v) {
        // Returns from the terms page to the privacy text; the check guards against initView
        // having failed before webLayout was found.
        if (webLayout != null) {
            webLayout.setVisibility(View.GONE);
            privacyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TouchMessageDispatcher.removeListener(messageHandler);
    }

    @Override
    public void onDetach() {
        LogUtil2.debug(TAG, "cc::onDetach");
        super.onDetach();
        if (messageHandler != null) {
            // Clearing pending messages stops a queued disconnect from touching views after
            // detach.
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
    }

    private SpannableString buildPrivacyText() {
        String text = getString(R.string.privacy_dialog_content);
        // Both phrases must occur in the string resource, since a missing one makes indexOf return
        // -1 and the span range invalid. Example: a phrase found at index 10 has length 4, so end
        // is 14 and the exclusive span covers characters 10 to 13.
        int startServiceTerms = text.indexOf("服务协议");
        int endServiceTerms = "服务协议".length() + startServiceTerms;
        int startPrivacyTerms = text.indexOf("隐私政策");
        int endPrivacyTerms = "隐私政策".length() + startPrivacyTerms;

        SpannableString spannableString = new SpannableString(text);

        LogUtil2.debug(TAG, "set onclick 服务协议");
        // Tapping the first phrase opens the service terms page, but only while no connection is
        // active; when connected a toast is shown instead.
        spannableString.setSpan(new PrivacyLinkSpan() {
            @Override
            public void onClick(@NonNull View view) {
                LogUtil2.debug(TAG, "onclick 服务协议，", GaldeRaSdk.getInstance().isConnected());
                if (GaldeRaSdk.getInstance().isConnected()) {
                    Toast.makeText(getContext(), R.string.navi_setting_plate_not_toast, Toast.LENGTH_SHORT).show();
                } else {
                    showWebPage(getString(R.string.service_terms_title),
                        "https://app.example/static/duty/service_new.html");
                }
            }
        },startServiceTerms, endServiceTerms, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        LogUtil2.debug(TAG, "set onclick 隐私政策");
        // Same rule as above for the second phrase, opening the privacy policy page.
        spannableString.setSpan(new PrivacyLinkSpan() {
            @Override
            public void onClick(@NonNull View view) {
                LogUtil2.debug(TAG, "onclick 隐私政策，", GaldeRaSdk.getInstance().isConnected());
                if (GaldeRaSdk.getInstance().isConnected()) {
                    Toast.makeText(getContext(), R.string.navi_setting_plate_not_toast, Toast.LENGTH_SHORT).show();
                } else {
                    showWebPage(getString(R.string.privacy_policy),
                            "https://app.example/static/duty/secretright_new.html");
                }
            }
        },startPrivacyTerms, endPrivacyTerms, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    private void finishToLauncher() {
        // When the cast is ready the app's own view is hidden before the launcher takes over.
        if (MixScreenManager.getInstance().isCastReady()) {
            LogUtil2.debug(VivoCarLinkManager.TAG, "permission to Launcher");
            CommonMsgReceiver.getInstance().setGalderaVisible(false);
        }
        // On devices that support the car link, the launcher is told verification is done before
        // the permission message goes out.
        if (VivoCarLinkManager.getInstance().isSupportCarLink()) {
            LogUtil2.debug(VivoCarLinkManager.TAG, "permission to verifyFinish");
            VivoLauncherManager.getInstance2().sendVerifyBroadcast();
        }
        // Carries the selected storage path to the listeners for the permission-granted message;
        // the activity is finished only after this dispatch.
        TouchMessageDispatcher.dispatchWithPayloadOnly(CommonParams.MSG_PERMISSION_GRANTED_ALL, sdcardPath);
        getActivity().finish();
    }

    final void showWebPage(String title, String url) {
        // Swaps the privacy text for the web panel first, so the no-network layout or the page
        // appears in its place.
        privacyLayout.setVisibility(View.GONE);
        webLayout.setVisibility(View.VISIBLE);
        if (noNetErrorLayout != null) {
            // Without a network only the error layout is shown and nothing is loaded; if the error
            // layout is absent, neither branch runs and no page loads.
            if (!AppInfo.getInstance().isNetworkAvailable()) {
                noNetErrorLayout.setVisibility(View.VISIBLE);
            } else {
                noNetErrorLayout.setVisibility(View.GONE);
                loadWebPage(title, url);
            }
        }
    }

    private void loadWebPage(String title, String url) {
        // Title and URL are applied only to views that were found, so a missing view skips that
        // part without failing.
        if (titleView != null) {
            titleView.setText(title);
        }
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    private void setWebLoadingClient() {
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

    private void initWebView() {
        if (mWebView == null) {
            return;
        }
        // Software layer rendering, removal of these three named script interfaces from the page,
        // JavaScript enabled for the style injection below, and app cache off make up the web view
        // setup.
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        // A transparent background lets the layout behind show through the page.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(false);
        // A loading indicator is shown on each page start and dismissed on finish, and after
        // loading the script below restyles the page.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LoadingDialogManager.getInstance().showLoading("加载中");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The script reuses the style element with a fixed id when present, so repeated
                // loads append rules to one element instead of creating new ones.
                LoadingDialogManager.getInstance().dismissLoading();
                // inject a stylesheet with a transparent background and white text
                mWebView.loadUrl("javascript:" + "function addNewStyle(newStyle) {\n"
                        + "    var styleElement = document.getElementById('galdera_style');\n"
                        + "\n"
                        + "    if (!styleElement) {\n"
                        + "        styleElement = document.createElement('style');\n"
                        + "        styleElement.type = 'text/css';\n"
                        + "        styleElement.id = 'galdera_style';\n"
                        + "        document.getElementsByTagName('head')[0].appendChild(styleElement);\n"
                        + "    }\n"
                        + "\n"
                        + "    styleElement.appendChild(document.createTextNode(newStyle));\n"
                        + "}\n"
                        + "\n"
                        + "addNewStyle('\\n"
                        + "                header,body,div,.baidu-attention {\\n"
                        + "                    background: transparent !important;\\n"
                        + "                    border-color:#111217 !important\\n"
                        + "                }\\n"
                        + "                body,div,header,.baidu-attention{\\n"
                        + "                    color:white !important\\n"
                        + "                }\\n"
                        + "            ');");
            }
        });
    }

    public void back() {
        // Public so the host can route its back action here; it acts only when the web panel is
        // showing and otherwise leaves the screen unchanged.
        if (privacyLayout.getVisibility() != View.VISIBLE) {
            webLayout.setVisibility(View.GONE);
            privacyLayout.setVisibility(View.VISIBLE);
        }
    }

    private void proceedWithSdcard() {
        // With consent already given, a known storage path is enough to go to the launcher.
        // Otherwise the selector is removed so the privacy text can be answered.
        if (GaldeRaSettings.getInstance().isPrivacyAgreed()) {
            finishToLauncher();
        } else if (sdcardSelectView != null) {
            topView.removeView(sdcardSelectView);
            sdcardSelectView = null;
        }
    }

    private View createSdcardSelector() {
        LogUtil2.debug(TAG, "cc::selectMultiSdcard::start");
        // Picks one of three outcomes from the count of storage volumes: none gives a quit-only
        // dialog, one is used directly, and several need a choice unless a saved one matches the
        // current volume.
        final StorageInformation current = StorageSettings.getInstance().getCurrentStorage();
        final List<StorageInformation> trueSdcards = StorageSettings.getInstance()
        .getAllStorages();
        final List<HashMap<String, Object>> sdcards = new ArrayList<HashMap<String, Object>>();
        if (trueSdcards.size() == 0) { // 没有检测到可用分区
            // The dialog is returned as a view to be laid over the screen; its only button exits
            // the app.
            return new CommonDialog(getContext())
            .setTitleText(R.string.alert_notification).setContentMessage(R.string.alert_no_sdcard)
            .setFirstBtnText(R.string.quit).setContentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
            .setFirstBtnTextColorHighLight()
            .setOnFirstBtnClickListener(
            LaunchPrivacyFragment::exitAppOnQuit);
        } else {
            if (trueSdcards.size() < 2) { // 只有一个可用分区
                // Example: with a single volume the current root path is taken and
                // proceedWithSdcard runs at once, so no selector is shown.
                sdcardPath = current.getRootPath();
                proceedWithSdcard();
                return null;
            } else {
                // The text "null" is the default meaning nothing was saved, and it is excluded
                // from the match below.
                String choicedPath = PreferenceHelper.getInstance(getContext())
                .getString("SP_COMMON_CHOOSED_SDCARD_PATH", "null");
                // A saved choice is reused only if it still equals the current volume's root;
                // otherwise the user chooses again.
                if (!"null".equals(choicedPath) && choicedPath.equals(current.getRootPath())) {
                    // 取得上次的选择
                    sdcardPath = choicedPath;
                    proceedWithSdcard();
                    return null;
                } else {
                    // Each map row holds the path with free space, the label, a marker for the
                    // current volume and an initial check based on hasVmpData, so several rows can
                    // start checked.
                    for (StorageInformation info : trueSdcards) {
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        String size = "";
                        // -1 available bytes is shown as unknown instead of being formatted.
                        if (info.getAvailableBytes() == -1) {
                            size = " 剩余空间:未知";
                        } else {
                            size = " 剩余空间:" + GalderaDataHelper.getInstance().formatSize(info.
                            getAvailableBytes());
                        }
                        map.put("volume", info.getRootPath() + size);
                        map.put("label", info.getLabel());
                        map.put("current", info.equals(current) ? "(当前使用)" : "");
                        map.put(
                        "check",
                        GalderaDataHelper.getInstance().hasVmpData(info.getRootPath()) ? true
                        : false
                        );
                        sdcards.add(map);
                    }
                    final SdcardSelectListDialog sdcardDialog = new SdcardSelectListDialog(getContext(), sdcards);
                    ListView listView = sdcardDialog.getListView();

                    sdcardDialog.setOnFirstBtnClickListener(new SdcardSelectListDialog.OnFirstBtnClickListener() {
                        @Override
                        public void onClick() {
                            // The checked position must index into trueSdcards; a negative or
                            // out-of-range value shows the "choose a volume" toast.
                            int choiced = sdcardDialog.getmCheckedPosition();
                            if (choiced >= 0 && choiced < trueSdcards.size()) {
                                StorageInformation info = trueSdcards.get(choiced);
                                if (null != (sdcardPath = info.getRootPath())) {
                                    // Preferred storage is changed and reinitialised only when the
                                    // pick differs from the current volume.
                                    if (!current.getRootPath().equals(info.getRootPath())) {
                                        StorageSettings.getInstance().setPreferredStorage(
                                        GaldeRaContext.getInstance(),
                                        info
                                        );
                                        StorageSettings.getInstance().reInitialize(GaldeRaContext
                                        .getInstance());
                                    }
                                    // The path is read back from the current storage after any
                                    // reinitialisation, so what is saved and sent matches what
                                    // storage settings settled on.
                                    sdcardPath = StorageSettings.getInstance().getCurrentStorage()
                                    .getRootPath();
                                    // Saving the choice lets the next launch skip the selector
                                    // when it still matches the current volume.
                                    PreferenceHelper.getInstance(getContext()).putString(
                                    "SP_COMMON_CHOOSED_SDCARD_PATH",
                                    sdcardPath
                                    );
                                    proceedWithSdcard();
                                } else {
                                    TipTool.onCreateToastDialog(
                                    getContext(),
                                    R.string.alert_sdcard_cannot_use
                                    );
                                }
                            } else { // 请选择一个存储分区
                                TipTool.onCreateToastDialog(
                                getContext(),
                                R.string.alert_sdcard_no_choose
                                );
                            }
                        }
                    });

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Exactly one row, the tapped one, is marked checked and all others
                            // unchecked; the dialog's position and the list are then refreshed to
                            // match.
                            for (int i = 0; i < sdcards.size(); ++i) {
                                if (i == position) {
                                    sdcards.get(i).put("check", true);
                                }else {
                                    sdcards.get(i).put("check", false);
                                }
                            }
                            sdcardDialog.setmCheckedPosition(position);
                            ((BaseAdapter)listView.getAdapter()).notifyDataSetChanged();
                        }
                    });

                    return sdcardDialog;
                }
            }
        }
    }

    private static void exitAppOnQuit() {
        ActivityStack.exitApp(false);
    }

    /**
     * Listens only for the disconnect message; on it, if consent is still missing, any open terms
     * page is closed and the privacy text shown again.
     */
    private class PrivacyMessageHandler extends MessageHandler {
        @Override
        public void careAbout() {
            addMsg(CommonParams.MSG_CONNECT_STATUS_DISCONNECTED);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CommonParams.MSG_CONNECT_STATUS_DISCONNECTED) {
                if (!GaldeRaSettings.getInstance().isPrivacyAgreed()) {
                    privacyLayout.setVisibility(View.VISIBLE);
                    webLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shared look for both terms phrases: the enabled-button colour and no underline, so they read
     * as links without the default style.
     */
    abstract class PrivacyLinkSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.cl_text_button_enable_color));
            ds.setUnderlineText(false);
        }
    }
}
