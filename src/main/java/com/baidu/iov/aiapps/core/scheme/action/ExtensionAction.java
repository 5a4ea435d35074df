/*
 * Passes the params JSON of an extension request to the action handler from ServiceProvider and
 * answers the scheme callback at once with whatever handAction returns, wrapped with status 0. A
 * later result from the handler goes by a separate route: it is wrapped in a SlaveEvent named by
 * the request's callback param and dispatched to whichever page is current when it arrives. Params
 * that fail to parse are answered with error 1001.
 */
package com.baidu.iov.aiapps.core.scheme.action;

import android.content.Context;
import android.util.Log;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapp.adapter.action.ActionHandler;
import com.baidu.iov.aiapps.core.event.SlaveEvent;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;
import com.baidu.swan.apps.core.turbo.TurboCoreManager;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.SchemeDispatcher;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;

import org.json.JSONObject;

/**
 * 扩展接口：将参数交给适配层处理，处理结果通过回调事件发回当前页面。
 */
public class ExtensionAction extends SwanAppAction {

    /**
     * Used only by the DEBUG log in handle.
     */
    protected static final String TAG = "a";

    private static final String MODULE_NAME = "/swanAPI/iov/extension";

    /**
     * 构造方法
     *
     * @param manager scheme管理类
     */
    public ExtensionAction(SchemeDispatcher manager) {
        super(manager, MODULE_NAME);
    }

    @Override
    public boolean handle(Context context, UnitedSchemeEntity entity, CallbackHandler callback, SwanApp params) {
        if (DEBUG) {
            Log.d(TAG, "handle entity: " + entity.toString());
        }
        String params1 = entity.getParam("params");
        // Declared final so the anonymous callback can capture it; it becomes the SlaveEvent name
        // for later results.
        final String callbackName = entity.getParam("callback");
        try {
            JSONObject data = new JSONObject(params1);
            // The synchronous return of handAction is the immediate reply; anything delivered
            // later through onResult reaches the page only as an event.
            UnitedSchemeUtility.callCallback(callback, entity, UnitedSchemeUtility.wrapCallbackParams(ServiceProvider.provideSwanDialog()
                    .handAction(data, new ActionHandler.ActionCallback() {
                        @Override
                        public void onResult(JSONObject data) {
                            // The page is looked up when the result arrives, not when the request
                            // came in, so it can differ from the requester; with no current page
                            // the result is dropped.
                            if (TurboCoreManager.getInstance().getCurrentPage() != null) {
                                String appId = TurboCoreManager.getInstance().getCurrentPage().getAppId();
                                SlaveEvent event = new SlaveEvent(callbackName, appId, data);
                                TurboCoreManager.getInstance().dispatchToPage(appId, event);
                            }
                        }
                    }), 0));
            // Returning here skips the error reply below.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only from the catch, for example when params is null or not a JSON object; the
        // request still counts as handled.
        UnitedSchemeUtility.callCallbackWithCode(callback, entity, 1001);

        return true;
    }
}
