/*
 * Scheme action on the "/swanAPI/iov/hide" module whose only own sub-action, getPhone, returns a
 * phone value to the calling app. It first requests the "mobile" scope through the app's settings.
 * Once that is granted, it tries the phone provider. When the provider yields nothing, it asks the
 * main process for account data and, given a non-empty uid, queries the account adapter. Success
 * answers {"phone": value} with status 0. Denial and each lookup failure answer an error with code
 * 1001.
 */
package com.baidu.iov.aiapps.core.scheme.hide;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;
import com.baidu.swan.adapter.AdapterInjector;
import com.baidu.swan.adapter.ResultCallback;
import com.baidu.swan.adapter.account.process.TokenCall;
import com.baidu.swan.apps.system.IovPhoneCache;
import com.baidu.swan.apps.process.delegate.observe.event.DelegateEvent;
import com.baidu.swan.apps.process.delegate.observe.listener.DelegateListener;
import com.baidu.swan.apps.process.messaging.delegate.DelegateCaller;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.SchemeDispatcher;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;
import com.baidu.swan.apps.setting.oauth.AuthResult;
import com.baidu.swan.apps.setting.oauth.OAuthUtils;
import com.baidu.swan.quick.provider.ProviderRegistry;
import com.baidu.swan.quick.trace.FlowTracer;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>获取手机号的scheme</p>
 */
public class HidePhoneAction extends SwanAppAction {
    public static final String EXTRA_PACKAGE_NAME = "PACKAGE_NAME";
    public static final String EXTRA_PHONE_NUMBER = "PHONE_NUMBER";
    private static final String MODULE_NAME = "/swanAPI/iov/hide";
    protected static final String TAG = "a";
    private static final String PATH_PREFIX = MODULE_NAME + "/";
    private static final boolean ENABLED = true;
    /**
     * Sub-action paths are PATH_PREFIX plus a name, so this matches "/swanAPI/iov/hide/getPhone".
     */
    private static final String ACTION_GET_PHONE = PATH_PREFIX + "getPhone";
    public static final String EXTRA_FROM_TYPE = "FROM_TYPE";
    private static final String PERSONAL_CENTER_PACKAGE = "com.baidu.xiaoduos.personalcenter";
    private static final String EDIT_PERSONAL_INFO_ACTIVITY = PERSONAL_CENTER_PACKAGE + ".activity.EditPersonalInfoActivity";
    private static final String FIXED_VALUE = "jzohhfhJDbSFkRpXdrIFOA==";
    private static final HashSet<String> tokenSet = new HashSet<String>();

    static {
        tokenSet.add("APP_KEY_PLACEHOLDER_1");
        tokenSet.add("APP_KEY_PLACEHOLDER_2");
        tokenSet.add("APP_KEY_PLACEHOLDER_3");
        tokenSet.add("APP_KEY_PLACEHOLDER_4");
        tokenSet.add("APP_KEY_PLACEHOLDER_5");
        tokenSet.add("APP_KEY_PLACEHOLDER_6");
    }

    /**
     * Registers under MODULE_NAME so the dispatcher routes this module's paths here.
     */
    public HidePhoneAction(SchemeDispatcher dispatcher) {
        super(dispatcher, MODULE_NAME);
    }

    /**
     * A direct call to the module path only logs in debug builds and reports handled by returning
     * true; the real work happens in sub-actions.
     */
    @Override
    public boolean handle(Context context, UnitedSchemeEntity entity, CallbackHandler callback, SwanApp runtime) {
        if (DEBUG) {
            Log.d(TAG, "handle entity: " + entity.toString());
        }
        return true;
    }

    @Override
    public boolean handleSubAction(Context context, UnitedSchemeEntity entity,
                                   CallbackHandler callback, String action, SwanApp runtime) throws JSONException {
        Log.d(TAG, "handleSubAction entity: " + entity.toString());
        boolean handled = false;
        // Only getPhone is handled here. Any other action falls through to the superclass, whose
        // result decides whether it counts as handled.
        switch (action) {
            case ACTION_GET_PHONE:
                handled = true;
                authorizeAndGetPhone(context, entity, callback, runtime);
                break;

            default:
                break;
        }

        return handled || super.handleSubAction(context, entity, callback, action, runtime);
    }

    /**
     * The authorization result arrives through the lambda. saveCurrentApp runs as soon as
     * checkOrAuthorize returns, which may come before the user has answered.
     */
    private void authorizeAndGetPhone(Context context, UnitedSchemeEntity entity,
                                      CallbackHandler callback, SwanApp runtime) {
        String scope = "mobile";
        runtime.getSetting().checkOrAuthorize(context, scope, false, authResult ->
                onAuthResult(callback, entity, authResult));
        IovPhoneCache.getInstance().saveCurrentApp();
    }

    private void onAuthResult(CallbackHandler callback, UnitedSchemeEntity entity,
                              AuthResult authResult) {
        // A denial answers error code 1001 with the message "拒绝授权" (authorization refused); a
        // grant moves on to the lookup.
        if (!OAuthUtils.isAuthorized(authResult)) {
            UnitedSchemeUtility.callCallback(callback, entity,
                    UnitedSchemeUtility.wrapErrorResult(1001, "拒绝授权"));
        } else {
            fetchPhone(entity, callback);
        }
    }

    private void fetchPhone(UnitedSchemeEntity entity, CallbackHandler callback) {
        // The "getphone end" event is recorded only on the provider path; the main-process path
        // records none.
        FlowTracer.onEvent("getphone start");
        String phone = ProviderRegistry.getPhoneProvider().getPhone();
        // A non-empty value from the phone provider is answered directly, without calling the main
        // process.
        if (!TextUtils.isEmpty(phone)) {
            respondWithPhone(phone, entity, callback);
            FlowTracer.onEvent("getphone end");
            return;
        }
        try {
            // Runs TokenCall on the main process with no extra parameters (null) and waits for the
            // result through this listener.
            DelegateCaller.callOnMainProcess(null, TokenCall.class, new DelegateListener() {
                @Override
                public void onEvent(@NonNull DelegateEvent processFetchResult) {
                    Bundle bundle = processFetchResult.getResult();
                    // If the bundle is null or has an empty uid, the caller gets status 1001.
                    if (bundle != null && !TextUtils.isEmpty(bundle.getString("uid"))) {
                        bundle.getString("uid");
                        // The account adapter is queried once the uid check passes. An empty
                        // result string or onFailed both answer status 1001; otherwise the string
                        // is sent through respondWithPhone under the "phone" key.
                        AdapterInjector.getAccountAdapter().fetchAccount(new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String sToken) {
                                if (TextUtils.isEmpty(sToken)) {
                                    UnitedSchemeUtility.callCallbackWithStatus(callback, entity, 1001);
                                    return;
                                }
                                HidePhoneAction.this.respondWithPhone(sToken, entity, callback);
                            }

                            @Override
                            public void onFailed(int ERROR_ID) {
                                UnitedSchemeUtility.callCallbackWithStatus(callback, entity, 1001);
                            }
                        });
                    } else {
                        UnitedSchemeUtility.callCallbackWithStatus(callback, entity, 1001);
                    }
                }

                @Override
                public long getTimeoutMillis() {
                    // Timeout of 10 * 1000 = 10,000 milliseconds.
                    return 10 * 1000;
                }

                @Override
                public boolean shouldWaitForResult() {
                    // Returning true asks DelegateCaller to wait for the result.
                    return true;
                }
            });
        } catch (Exception ex) {
            // Exceptions thrown while dispatching the call are only printed; no callback is sent
            // on this path, so the caller gets no answer.
            ex.printStackTrace();
        }
    }

    /**
     * Builds {"phone": value} and answers with status 0. If building or sending throws, it answers
     * status 1001 instead and writes a debug log line.
     */
    private void respondWithPhone(String phone, UnitedSchemeEntity entity, CallbackHandler callback) {
        JSONObject bundle = new JSONObject();
        try {
            bundle.put("phone", phone);
            UnitedSchemeUtility.callCallback(callback, entity,
                    UnitedSchemeUtility.wrapCallbackParams(bundle, 0));
        } catch (Exception ex) {
            ex.printStackTrace();
            UnitedSchemeUtility.callCallbackWithStatus(callback, entity, 1001);

            DuerLog.debug(TAG, "bundle != null");
        }
    }

}
