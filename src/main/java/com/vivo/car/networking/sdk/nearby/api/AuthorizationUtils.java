/*
 * Wraps a content provider that holds the car key authorization state: it reads that state, writes
 * it, and watches for changes and for clicks on its authorization dialog. The register and
 * unregister methods are synchronized on the class and keep one listener plus its ContentObservers
 * in static fields, each register first removing any earlier observer so only the latest listener
 * is called. Status registration reports the current state at once and then again on every change
 * notification, while the dialog observers are tied to the calling package and pass each click on
 * through TaskExecutor. SecurityException from the provider is caught and logged by the public
 * register and unregister methods.
 */
package com.vivo.car.networking.sdk.nearby.api;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.vivo.car.networking.sdk.CarLinkSdk;
import com.vivo.car.networking.sdk.util.Logger2;
import com.vivo.car.networking.sdk.util.TaskExecutor;

public class AuthorizationUtils {
    private static final String TAG = "AuthorizationUtils";

    // 认证状态变更 uri
    private static final String URI_UPDATE_AUTH_STATUS =
            "content://com.vivo.car.networking.carkeyauthorization/update_authorization_status";
    // 查询认证状态 uri
    private static final String URI_QUERY_AUTH_STATUS =
            "content://com.vivo.car.networking.carkeyauthorization/query_authorization_status";
    // 弹框点击确认键监听 uri
    private static final String URI_DIALOG_CONFIRM =
            "content://com.vivo.car.networking.carkeyauthorization/query_authorization_dialog_click_confirm";
    // 弹框点击取消键监听 uri
    private static final String URI_DIALOG_CANCEL =
            "content://com.vivo.car.networking.carkeyauthorization/query_authorization_dialog_click_cancel";


    // 注册状态监听的 ContentObserver
    private static volatile ContentObserver authStatusObserver;
    // 注册点击确认监听的 ContentObserver
    private static volatile ContentObserver confirmObserver;
    // 注册点击取消监听的 ContentObserver
    private static volatile ContentObserver cancelObserver;

    /**
     * The observers call the listener captured when they were registered, not this field, so
     * clearing the field alone does not stop callbacks; only unregistering the observer does.
     */
    private static volatile AuthorizationStatusListener statusListener;

    private static volatile DialogClickListener dialogListener;

    /** 车钥匙认证状态回调接口 */
    public interface AuthorizationStatusListener {
        /** 授权状态变更回调 */
        void onAuthStatusChanged(boolean isAuthorized);
    }

    /** 车钥匙认证弹框确认按键事件回调 */
    public interface DialogClickListener {

        /** 车钥匙弹框按键回调接口
         * @param isConfirmed true 点击了确认键，false 点击了取消键
         * */
        void onDialogClick(boolean isConfirmed);
    }

    /**
     * 注册授权状态变化监听
     */
    public static synchronized void registerStatusListener(
            Context context, AuthorizationStatusListener listener) {
        // With a null argument the method returns early and leaves any existing registration in
        // place.
        if (listener == null || context == null) {
            Logger2.d(TAG, "listener is null or context is null!");
            return;
        }
        statusListener = listener;
        try {
            // The listener gets the current state immediately on the calling thread, before the
            // observer exists, so it has a value even if no change is ever notified.
            boolean isAuthorized = isAuthorized(context);
            statusListener.onAuthStatusChanged(isAuthorized);
            registerStatusObserver(context, statusListener);
        } catch (SecurityException e) {
            Logger2.e(TAG, "carNetworking need upgrade ", e);
        }
    }

    /**
     * 注销状态监听
     */
    public static synchronized void unregisterStatusListener(Context context) {
        if (context == null) {
            Logger2.d(TAG, "context is null");
            return;
        }
        // The field is cleared before the observer is removed.
        statusListener = null;
        try {
            unregisterStatusObserver(context);
        } catch (SecurityException e) {
            Logger2.e(TAG, "carNetworking need upgrade ", e);
        }
    }

    /**
     * 注册 ContentObserver
     */
    private static void registerStatusObserver(final Context context, final AuthorizationStatusListener listener) {
        // Removing the previous observer first keeps repeated registrations from leaving an older
        // listener still firing.
        unregisterStatusObserver(context);
        // The Handler ties onChange to the main thread, and each callback re-queries the provider
        // through isAuthorized instead of reading any value from the notification.
        authStatusObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                final boolean authorized = isAuthorized(context);
                listener.onAuthStatusChanged(authorized);
            }
        };
        // notifyForDescendants is false, so only notifications on exactly this URI trigger the
        // observer.
        context.getContentResolver().registerContentObserver(Uri.parse(URI_UPDATE_AUTH_STATUS), false, authStatusObserver);
    }

    /**
     * 卸载 ContentObserver
     */
    private static void unregisterStatusObserver(Context context) {
        if (authStatusObserver != null) {
            context.getContentResolver().unregisterContentObserver(authStatusObserver);
        }
    }

    /**
     * 注册点击确认
     */
    public synchronized static void registerDialogListener(
            Context context, DialogClickListener listener) {
        if (listener == null || context == null) {
            Logger2.d(TAG, "listener is null or context is null!");
            return;
        }
        dialogListener = listener;
        try {
            registerDialogObservers(context, dialogListener);
        } catch (SecurityException e) {
            Logger2.e(TAG, "carNetworking need upgrade ", e);
        }
    }

    /**
     * 注销点击确认
     */
    public synchronized static void unregisterDialogListener(Context context) {
        if (context == null) {
            Logger2.d(TAG, "context is null");
            return;
        }
        dialogListener = null;
        try {
            unregisterDialogObservers(context);
        } catch (SecurityException e) {
            Logger2.e(TAG, "carNetworking need upgrade ", e);
        }
    }

    /**
     * 注册按键点击 ContentObserver
     */
    private static void registerDialogObservers(Context context, final DialogClickListener listener) {
        // As with the status observer, any earlier pair is removed so only the newest listener
        // receives clicks.
        unregisterDialogObservers(context);

        confirmObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                // onChange arrives on the main thread; the listener itself runs on a TaskExecutor
                // thread, with true for confirm.
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDialogClick(true);
                    }
                });
            }
        };

        cancelObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The cancel observer reports false through the same path.
                        listener.onDialogClick(false);
                    }
                });
            }
        };

        // Each URI gets "/" plus the caller's package name appended, so only notifications
        // addressed to this app's dialog reach these observers.
        context.getContentResolver().registerContentObserver(
                Uri.parse(URI_DIALOG_CONFIRM + "/" + context.getPackageName()), false, confirmObserver);
        context.getContentResolver().registerContentObserver(
                Uri.parse(URI_DIALOG_CANCEL + "/" + context.getPackageName()), false, cancelObserver);

    }

    /**
     * 卸载按键点击 ContentObserver
     */
    private static void unregisterDialogObservers(Context context) {
        if (confirmObserver != null) {
            context.getContentResolver().unregisterContentObserver(confirmObserver);
        }

        if (cancelObserver != null) {
            context.getContentResolver().unregisterContentObserver(cancelObserver);
        }

    }

    /**
     * 开启认证
     */
    public static boolean authorize(Context context){
        // Returns true only if the provider reports at least one updated row.
        return changeAuthStatus(context, true);
    }

    /**
     * 关闭认证
     */
    public static boolean revokeAuthorization(Context context){
        return changeAuthStatus(context, false);
    }

    /**
     * 获取当前是否已认证状态
     */
    public static boolean isAuthorized(Context context) {
        Logger2.trace(TAG, "getAuthorizationStatus");
        if (context == null) {
            Logger2.d(TAG, "Context is null");
            return false;
        }
        // A control version of 1 or lower, for example 1, counts as authorized without asking the
        // provider.
        if (CarLinkSdk.getInstance().getControlVersion(context) <= 1) {
            return true;
        }
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            // All columns are requested, and only "authorization_status" from the first row is
            // read.
            cursor = contentResolver.query(Uri.parse(URI_QUERY_AUTH_STATUS), null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int authStatusColumn = cursor.getColumnIndex("authorization_status");
                int authStatus = cursor.getInt(authStatusColumn);
                // A stored value of 1 means authorized; any other value gives false.
                return authStatus == 1;
            }
            Logger2.d(TAG, "cursor is null");
        } catch (Exception e) {
            // Any failure in the query or the read is logged and ends with false below.
            Logger2.e(TAG, "cursor get fail:", e);
        } finally {
            // Runs on every exit, including the return from inside the try, so the cursor is
            // always closed once obtained.
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    private static boolean changeAuthStatus(Context context, boolean authState) {
        Logger2.trace(TAG, "changeStatus");
        if (context == null) {
            Logger2.d(TAG, "context is null");
            return false;
        }

        // An unstable client makes a crash of the provider process surface as RemoteException
        // here, and try-with-resources closes the client on every path.
        try (ContentProviderClient providerClient = context.getContentResolver().
                acquireUnstableContentProviderClient(Uri.parse(URI_UPDATE_AUTH_STATUS))) {
            if (providerClient == null) {
                Logger2.d(TAG, "providerClient is null");
                return false;
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("authorization_status", authState);
            Logger2.d(TAG, "apply to authorize");
            // Success means the provider changed more than zero rows.
            return providerClient.update(Uri.parse(URI_UPDATE_AUTH_STATUS), contentValues, null, null) > 0;
        } catch (IllegalArgumentException e) {
            // All three handled exceptions end in false; a SecurityException is not caught here
            // and reaches the caller.
            Logger2.e(TAG, "update car auth status err, is carNetworking installed?");
        } catch (UnsupportedOperationException e) {
            Logger2.e(TAG, "update car auth status err, is your package online?");
        } catch (RemoteException e) {
            Logger2.e(TAG, "update car auth status err", e);
        }
        return false;
    }
}
