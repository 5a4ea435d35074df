/*
 * Handles the two account sub-paths, getBduss and getStoken, by fetching a credential string from
 * the account adapter and returning it to the calling mini program through the scheme callback. If
 * the adapter reports no login, each handler first starts the account runtime's login on the
 * current activity. It asks for the credential only when login returns result code 0; any other
 * code answers the callback with 1001. The credential arrives later through a TypedCallback, so
 * handleSubAction returns true before the answer is sent. Both send helpers put the value under
 * its own JSON key and wrap it with status 0.
 */
package com.baidu.iov.aiapps.core.scheme.action;

import android.content.Context;
import android.util.Log;

import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;
import com.baidu.swan.adapter.AdapterInjector;
import com.baidu.swan.apps.account.OnLoginResultCallback;
import com.baidu.swan.apps.lifecycle.LifecycleManager;
import com.baidu.swan.apps.provider.SwanAppProvider;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.SchemeDispatcher;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;
import com.baidu.swan.apps.util.callback.TypedCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号相关接口
 */

public class AccountAction extends SwanAppAction {

    protected static final String TAG = "j";

    /**
     * MODULE_NAME is passed to the base class in the constructor. Each sub-path is the module path
     * plus a slash and the method name, for example "/swanAPI/iov/account/getBduss".
     */
    private static final String MODULE_NAME = "/swanAPI/iov/account";
    private static final String accountPathPrefix = MODULE_NAME + "/";

    private static final String getBdussPath = accountPathPrefix + "getBduss";
    private static final String getStokenPath = accountPathPrefix + "getStoken";

    public AccountAction(SchemeDispatcher scheme) {
        super(scheme, MODULE_NAME);
    }

    /**
     * For the bare module path this only logs in debug builds and reports the action as handled,
     * so no callback is ever sent for it.
     */
    @Override
    public boolean handle(Context context, UnitedSchemeEntity entity, CallbackHandler callback, SwanApp swanApp) {
        if (DEBUG) {
            Log.d(TAG, "handle entity: " + entity.toString());
        }
        return true;
    }

    /**
     * Matches the full action string exactly against the two sub-paths and returns true for both,
     * even though their answers come later. Any other action goes to the base class, and its
     * result is returned as is.
     */
    @Override
    public boolean handleSubAction(Context context, UnitedSchemeEntity entity, CallbackHandler callback, String action,
                                                SwanApp swanApp) throws JSONException {
        Log.d(TAG, "handleSubAction entity: " + entity.toString());
        boolean result = false;

        switch(action) {
            case getBdussPath:
                result = true;
                requestBduss(context, entity, callback, swanApp);
                break;
            case getStokenPath:
                result = true;
                requestStoken(context, entity, callback, swanApp);
                break;
            default:
                result = super.handleSubAction(context, entity, callback, action, swanApp);
                break;
        }

        return result;
    }

    /**
     * Reads the login state on every call through the passed context, but login itself runs on the
     * activity that LifecycleManager currently holds. After a successful login, the same adapter
     * request as the logged-in branch is made.
     */
    private void requestBduss(Context context, UnitedSchemeEntity entity, CallbackHandler callback, SwanApp enterBean) {
        if (AdapterInjector.getAccountAdapter().isLogin(context)) {
            AdapterInjector.getAccountAdapter().requestBduss(new TypedCallback<String>() {
                @Override
                public void onCallback(String s) {
                    sendBduss(s, entity, callback);
                }
            });
        } else {
            // 未登录时先登录，登录成功后再获取
            SwanAppProvider.getAccountRuntime().login(LifecycleManager.getInstance().getActivity(), null, new OnLoginResultCallback() {
                @Override
                public void onResult(int resultCode) {
                    // Only result code 0 counts as a successful login.
                    if (resultCode == 0) {
                        AdapterInjector.getAccountAdapter().requestBduss(new TypedCallback<String>() {
                            @Override
                            public void onCallback(String s) {
                                sendBduss(s, entity, callback);
                            }
                        });
                    } else {
                        // Any non-zero login result ends the request with code 1001 and no bduss
                        // value.
                        UnitedSchemeUtility.callCallbackWithCode(callback, entity, 1001);
                    }
                }
            });
        }
    }

    /**
     * Follows the same steps as requestBduss, but calls requestToken and answers under the
     * "stoken" key. A change to the login flow has to be made in both methods.
     */
    private void requestStoken(Context context, UnitedSchemeEntity entity, CallbackHandler callback, SwanApp enterBean) {
        if (AdapterInjector.getAccountAdapter().isLogin(context)) {
            AdapterInjector.getAccountAdapter().requestToken(new TypedCallback<String>() {
                @Override
                public void onCallback(String s) {
                    sendStoken(s, entity, callback);
                }
            });
        } else {
            SwanAppProvider.getAccountRuntime().login(LifecycleManager.getInstance().getActivity(), null,
                                                                                        new OnLoginResultCallback() {
                @Override
                public void onResult(int resultCode) {
                    if (resultCode == 0) {
                        AdapterInjector.getAccountAdapter().requestToken(
                                                                                                                                new TypedCallback<String>() {
                            @Override
                            public void onCallback(String s) {
                                sendStoken(s, entity, callback);
                            }
                        });
                    } else {
                        UnitedSchemeUtility.callCallbackWithCode(callback, entity, 1001);
                    }
                }
            });
        }
    }

    /**
     * Builds {"stoken": s} and wraps it with status 0. With org.json, putting a null value removes
     * the key, so a null token gives an empty data object that still has status 0. Any exception
     * from building or sending is caught and turned into a 1001 callback, so the caller still gets
     * an answer.
     */
    private void sendStoken(String s, UnitedSchemeEntity entity, CallbackHandler callback) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("stoken", s);
            UnitedSchemeUtility.callCallback(callback, entity, UnitedSchemeUtility.wrapCallbackParams(jo, 0));
        } catch (Exception e) {
            e.printStackTrace();
            UnitedSchemeUtility.callCallbackWithCode(callback, entity, 1001);
            DuerLog.error(TAG, "bundle != null");
        }
    }

    /**
     * Does the same as sendStoken but under the "bduss" key. For example, an adapter value "abc"
     * becomes the data object {"bduss":"abc"} with status 0.
     */
    private void sendBduss(String s, UnitedSchemeEntity entity, CallbackHandler callback) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("bduss", s);
            UnitedSchemeUtility.callCallback(callback, entity, UnitedSchemeUtility.wrapCallbackParams(jo, 0));
        } catch (Exception e) {
            e.printStackTrace();
            UnitedSchemeUtility.callCallbackWithCode(callback, entity, 1001);
            DuerLog.error(TAG, "bundle != null");
        }
    }

}
