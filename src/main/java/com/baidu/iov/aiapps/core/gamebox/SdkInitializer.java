/*
 * Connects the host app's account, report, sharing and shortcut handling to the game SDK by
 * registering four service implementations with GameBoxManager; AppCore calls init only in the
 * main process. Account calls go to AccountUtils, and login turns the stored login token into an
 * OAuth access token through fetchOAuthToken. Report calls become DownloadManager downloads, share
 * calls go to the share provider's download, and shortcut requests start a view intent. Several
 * callbacks ignore the Context they are given and use AppContextProvider.getAppContext() instead.
 */
package com.baidu.iov.aiapps.core.gamebox;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.baidu.gamebox.manager.GameBoxManager;
import com.baidu.gamebox.manager.service.ImageShareService;
import com.baidu.gamebox.manager.service.ReportService;
import com.baidu.gamebox.manager.service.ShortcutHandler;
import com.baidu.gamebox.manager.service.UserAccountService;
import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapp.adapter.download.api.DownloadProvider;
import com.baidu.iov.aiapp.adapter.share.model.ShareContent;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.callback.SapiCallback;
import com.baidu.sapi2.result.OAuthResult;
import com.baidu.swan.apps.context.AppContextProvider;
import com.baidu.swan.apps.account.AccountResultListener;
import com.baidu.swan.apps.util.ActivityUtils;
import com.baidu.swan.bdprivate.account.AccountUtils;

public class SdkInitializer {

    public static void init() {
        initAccountBridge();
        initDownloadBridge();
        initNotifyBridge();
        initIntentBridge();
    }

    private static void initAccountBridge() {
        GameBoxManager.setAccountService(new UserAccountService() {
            @Override
            public boolean isLoggedIn(Context context) {
                // Login state is read from the app context, not from the context passed in.
                return AccountUtils.isLoggedIn(AppContextProvider.getAppContext());
            }

            @Override
            public void logout(Context context, final LogoutCallback callback) {
                Context appContext = AppContextProvider.getAppContext();
                // resultCode 0 maps to onSuccess and any other code to onFailure; with a null
                // callback the result is dropped.
                AccountUtils.logout(appContext, null, new AccountResultListener() {
                    @Override
                    public void onResult(int resultCode) {
                        if (callback != null) {
                            if (resultCode == 0) {
                                callback.onSuccess();
                            } else {
                                callback.onFailure();
                            }
                        }
                    }
                });
            }

            @Override
            public String getUserId(Context context) {
                Context appContext = AppContextProvider.getAppContext();
                return AccountUtils.getUserId(appContext);
            }

            @Override
            public String getSessionToken(Context context) {
                // Unlike the other account methods, this uses the context passed in, and it
                // returns the account info's displayName field.
                return AccountUtils.getAccountInfo(context).displayName;
            }

            @Override
            public void login(Context context, final LoginCallback callback) {
                // A null callback returns early, so no OAuth request is made.
                if (callback == null) {
                    return;
                }
                // The AppConfig key becomes the appKey argument of fetchOAuthToken.
                String appKey = AppConfig.APP_KEY;
                SdkInitializer.fetchOAuthToken(appKey, callback);
            }
        });
    }

    private static void initDownloadBridge() {
        GameBoxManager.setReportService(new ReportService() {
            @Override
            public void reportUserId(Context context, String string) {
                if (TextUtils.isEmpty(string)) {
                    return;
                }
                // The string is used as the download URL and the title is the text after its last
                // slash: a/b/c.apk gives c.apk. With no slash, lastIndexOf returns -1 and
                // substring(0) is the whole string. A trailing slash gives an empty title, which
                // downloadFile replaces.
                SdkInitializer.downloadFile(string, string.substring(string.lastIndexOf("/") + 1));
            }

            @Override
            public void reportEvent(Context context, String id, String string, String key, long val, String desc) {
                // id is the URL and key the file title; the other arguments are unused.
                SdkInitializer.downloadFile(id, key);
            }

            @Override
            public boolean isReportReady(Context context) {
                return false;
            }
        });
    }

    private static void initNotifyBridge() {
        GameBoxManager.setImageShareService(new ImageShareService() {
            @Override
            public void shareLink(Context context, String string, String string1, String string2, ShareResultListener string3) {
                // Link shares carry title, content and link with type 3; bitmap shares below carry
                // only the bitmap with type 2.
                ShareContent parameters = new ShareContent();
                parameters.setTitle(string);
                parameters.setContent(string1);
                parameters.setLinkUrl(string2);
                parameters.setType(3);
                SdkInitializer.showNotice(context, parameters, string3);
            }

            @Override
            public void shareBitmap(Context context, Bitmap bitmap, ShareResultListener resultListener) {
                ShareContent parameters = new ShareContent();
                parameters.setBitmap(bitmap);
                parameters.setType(2);
                SdkInitializer.showNotice(context, parameters, resultListener);
            }
        });
    }

    private static void showNotice(Context context, ShareContent parameters, final ImageShareService.ShareResultListener listener) {
        // Any non-Activity context returns here without calling the listener, so the SDK gets no
        // share result.
        if (!(context instanceof Activity)) {
            return;
        }
        // onSuccess reports true and onFailed with any code reports false; a null listener drops
        // the result.
        ServiceProvider.provideShare().download(context, parameters, new DownloadProvider.DownloadCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onShareResult(true);
                }
            }

            @Override
            public void onFailed(int code) {
                if (listener != null) {
                    listener.onShareResult(false);
                }
            }
        });
    }

    private static void initIntentBridge() {
        GameBoxManager.setShortcutHandler(new ShortcutHandler() {
            @Override
            public void createShortcut(Context context, String string, String string1) {
                // Only the first string is used, parsed as the URI of an ACTION_VIEW intent; the
                // second is ignored.
                if (TextUtils.isEmpty(string)) {
                    return;
                }
                Uri uri = Uri.parse(string);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK is needed because the intent is started from the application context,
                // not from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Context appContext = AppContextProvider.getAppContext();
                appContext.startActivity(intent);
            }
        });
    }

    /**
     * Queues a download of the URL into the public Downloads directory under the title, then opens
     * the system downloads view. If DownloadManager is unavailable, nothing is queued or opened.
     */
    private static void downloadFile(String string, String title) {
        if (TextUtils.isEmpty(string)) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            // An empty title becomes "file:" followed by the current epoch milliseconds.
            title = "file:" + System.currentTimeMillis();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(string));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title);
        Context appContext = AppContextProvider.getAppContext();
        DownloadManager downloadManager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager != null) {
            downloadManager.enqueue(request);

            Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            // The downloads screen opens right after enqueue, before the download has finished.
            ActivityUtils.startActivitySafely(AppContextProvider.getAppContext(), intent);
        }
    }


    /**
     * Exchanges the stored login token for an OAuth result and gives its accessToken to the
     * callback. With no stored token it fails at once and sends no request.
     */
    public static void fetchOAuthToken(final String appKey,
                                       final UserAccountService.LoginCallback callback) {
        String token = AccountUtils.getLoginToken(AppContextProvider.getAppContext());

        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        // onStart and onFinish do nothing; only success and failure reach the SDK callback, each
        // behind a null check.
        SapiCallback<OAuthResult> call = new SapiCallback<OAuthResult>() {
            @Override
            public void onSuccess(OAuthResult result) {
                handleSuccess(result);
            }

            @Override
            public void onFailure(OAuthResult result) {
                handleFailure(result);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            public void handleSuccess(OAuthResult result) {
                if (callback != null) {
                    callback.onSuccess(result.accessToken);
                }
            }

            public void handleFailure(OAuthResult result) {
                if (callback != null) {
                    callback.onFailure();
                }
            }


        };
        // Sends the login token and appKey; the result comes back through the SapiCallback above.
        SapiAccountManager.getInstance().getAccountService().oauth(call, token, appKey);
    }

}
