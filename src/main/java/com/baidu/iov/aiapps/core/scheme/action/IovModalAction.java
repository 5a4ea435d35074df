/*
 * Bridges the IOV modal scheme to dialogs shown by the component adapter from AdapterInjector.
 * handle sends every call to showModal, while handleSubAction picks showModal or showInfo by exact
 * path and leaves other paths to SwanAppAction. Both helpers take the raw "params" string from the
 * entity and pass it on unparsed. They answer the callback from the dialog listeners with a
 * {"type": ...} object and code 0, or with code 201 when the param map is null or empty.
 */
package com.baidu.iov.aiapps.core.scheme.action;

import android.content.Context;
import android.util.Log;

import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.iov.aiapps.iov.adapter.componet.api.IOVComponent;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.adapter.AdapterInjector;
import com.baidu.swan.apps.console.SwanConsole;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;
import com.baidu.swan.apps.scheme.SchemeDispatcher;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IOV ModalAction
 * 显示全动态对话框
 * 显示信息对话框
 *
 */
public class IovModalAction extends SwanAppAction {
    /**
     * Registered through the constructor; the two sub-action paths below extend it and are
     * compared to subAction as whole strings.
     */
    private static final String MODULE_NAME = "/swanAPI/iov/modal";
    private static final String SHOW_MODAL_PATH = "/swanAPI/iov/modal/showIOVModal";
    private static final String SHOW_INFO_PATH = "/swanAPI/iov/modal/showIOVInfo";

    protected static final String TAG = "v";

    public IovModalAction(SchemeDispatcher dispatcher) {
        super(dispatcher, MODULE_NAME);
    }

    /**
     * Returns true right away, so the scheme counts as handled; the callback is answered later
     * from the dialog listeners, not by this return value.
     */
    @Override
    public boolean handle(Context context, UnitedSchemeEntity entity, com.baidu.searchbox.unitedscheme.CallbackHandler callback, SwanApp runtime) {
        if (DEBUG) {
            Log.d(TAG, "handle entity: " + entity.toString());
        }
        showModal(context, entity, callback);
        return true;
    }

    private void showModal(final Context context, final UnitedSchemeEntity entity, final com.baidu.searchbox.unitedscheme.CallbackHandler callback) {
        DuerLog.debug("showIOVModal", entity.toString());
        Map<String, String> map = entity.getParams();
        // A null or empty param map logs and answers the callback with 201 in that case.
        if (null == map || map.isEmpty()) {
            SwanConsole.e("map", "entity get Params is empty");
            UnitedSchemeUtility.callCallback(callback, entity, UnitedSchemeUtility.wrapCallbackParams(null, 201));
            return;
        }
        // A map that lacks the "params" key still passes the guard above and hands null to the
        // adapter.
        String params = map.get("params");
        // Confirm and cancel both report code 0, so the caller tells them apart only by the "type"
        // field.
        AdapterInjector.getComponentAdapter().showComplexDialog(context, params, new IOVComponent.ComplexDialogListener() {
            @Override
            public void onConfirm() {//确认
                //通过
                JSONObject data = new JSONObject();
                // put declares the checked JSONException; if it fails, the listener answers 201
                // instead of the confirm result and returns.
                try {
                    data.put("type", "confirm");
                } catch (JSONException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                    UnitedSchemeUtility.callCallback(callback, entity, UnitedSchemeUtility.wrapCallbackParams(null, 201));
                    return;
                }
                UnitedSchemeUtility.callCallback(callback, entity, UnitedSchemeUtility.wrapCallbackParams(data, 0));

            }
        }, new IOVComponent.CancelDialogListener() {
            @Override
            public void onCancel() {//拒绝
                //不通过
                JSONObject data = new JSONObject();
                try {
                    data.put("type", "cancel");
                } catch (JSONException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                    UnitedSchemeUtility.callCallback(callback, entity, UnitedSchemeUtility.wrapCallbackParams(null, 201));
                    return;
                }
                UnitedSchemeUtility.callCallback(callback, entity, UnitedSchemeUtility.wrapCallbackParams(data, 0));

            }
        });
    }


    /**
     * Switching on a String throws NullPointerException for a null subAction, so a path must be
     * supplied.
     */
    @Override
    public boolean handleSubAction(Context context, UnitedSchemeEntity entity, com.baidu.searchbox.unitedscheme.CallbackHandler callback, String subAction, SwanApp runtime) throws JSONException {
        Log.d(TAG, "handleSubAction entity: " + entity.toString() + "subAction " + subAction);
        boolean isHandledSubActiondState = false;
        switch (subAction) {
            case SHOW_MODAL_PATH://根据入参展示全动态自定义对话框
                showModal(context, entity, callback);
                isHandledSubActiondState = true;
                break;
            case SHOW_INFO_PATH://根据入参展示信息对话框
                showInfo(context, entity, callback);
                isHandledSubActiondState = true;
                break;
        }
        // Short-circuit: a matched path never reaches the superclass, and an unmatched one returns
        // whatever SwanAppAction reports.
        if (isHandledSubActiondState || super.handleSubAction(context, entity, callback, subAction, runtime)) {
            return true;
        }
        return false;
    }

    private void showInfo(final Context context, final UnitedSchemeEntity entity, final com.baidu.searchbox.unitedscheme.CallbackHandler callback) {
        DuerLog.debug("showIOVInfo", entity.toString());
        // Same null-or-empty guard and 201 answer as showModal; the raw Map type is why the value
        // is cast to String below.
        Map map = entity.getParams();
        if (null == map || map.isEmpty()) {
            SwanConsole.e("map", "entity get Params is empty");
            UnitedSchemeUtility.callCallback(callback, entity, UnitedSchemeUtility.wrapCallbackParams(null, 201));
            return;
        }

        String params = (String) map.get("params");
        // Only a dismiss listener exists here, and it reports "confirm", so every way of closing
        // the info dialog looks like a confirm to the caller.
        AdapterInjector.getComponentAdapter().showInfoDialog(context, params, new IOVComponent.InfoDialogListener() {
            @Override
            public void onDismiss() {
                //通过
                JSONObject data = new JSONObject();
                try {
                    data.put("type", "confirm");
                } catch (JSONException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                    UnitedSchemeUtility.callCallback(callback, entity, UnitedSchemeUtility.wrapCallbackParams(null, 201));
                    return;
                }
                UnitedSchemeUtility.callCallback(callback, entity, UnitedSchemeUtility.wrapCallbackParams(data, 0));
            }
        });
    }
}
