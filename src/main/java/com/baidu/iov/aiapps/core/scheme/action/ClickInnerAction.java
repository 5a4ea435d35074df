/*
 * Handles an inner click from a mini-app by reading a path from the request, passing it to
 * com.baidu.swan.apps.hints.a_2.bNp().Dt, and then answering the scheme callback. The path comes
 * from params.cb.path. When the path has a query string and its page part differs from the current
 * page, the query is moved onto the current page path. A parse error, a missing field or an
 * exception from those calls answers with code 1001; otherwise an empty success with code 0 is
 * sent.
 */
package com.baidu.iov.aiapps.core.scheme.action;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;
import com.baidu.swan.apps.scheme.SchemeDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理内部点击跳转.
 */
public class ClickInnerAction extends SwanAppAction {
    // 模块名
    private static final String MODULE_NAME = "/swanAPI/iov/clickInner";

    // 模块相对路径
    private static final String BASE_PATH = MODULE_NAME + "/";

    // 子节点路径

    // 点击内容
    private static final String CLICK_PARAMS_PATH = BASE_PATH + "clickInnerParams";

    /**
     * 构造方法.
     *
     * @param dispatcher scheme接口类
     */
    public ClickInnerAction(SchemeDispatcher dispatcher) {
        super(dispatcher, MODULE_NAME);
    }

    /**
     * 统一拦截校验上述权限，值返回成功和失败回调
     *
     * @param context 上下文
     * @param unitedSchemeEntity scheme分发的参数
     * @param callbackHandler 参数回调的handler
     * @param swanApp 接口方法参数
     * @return boolean
     */
    @Override
    public boolean handle(Context context, UnitedSchemeEntity unitedSchemeEntity, CallbackHandler callbackHandler, SwanApp swanApp) {
        if (DEBUG) {
            Log.d("SwanAppAction", "handle entity: " + unitedSchemeEntity.toString());
        }
        handleClickInner(unitedSchemeEntity, callbackHandler);
        // Returns true at once because handleClickInner sends the success or error callback
        // itself.
        return true;
    }

    /**
     * 子节点处理函数.
     *
     * @param context 上下文
     * @param unitedSchemeEntity scheme实体类
     * @param callbackHandler 回调
     * @param action action 跳入哪个子节点
     * @param swanApp 小程序接口参数
     * @return boolean
     */
    @Override
    public boolean handleSubAction(Context context, UnitedSchemeEntity unitedSchemeEntity, CallbackHandler callbackHandler,
                     String action, SwanApp swanApp) throws JSONException {
        Log.d("SwanAppAction", "handleSubAction entity: " + unitedSchemeEntity.toString());
        boolean result = false;
        switch (action) {
            case CLICK_PARAMS_PATH:
                // 处理点击参数
                handleClickInner(unitedSchemeEntity, callbackHandler);
                result = true;
                break;
            default:
                break;
        }
        Log.d("SwanAppAction", "handleSubAction entity: " + unitedSchemeEntity.toString());
        // Paths that do not match fall through to the base class.
        return result || super.handleSubAction(context, unitedSchemeEntity, callbackHandler, action, swanApp);
    }

    /**
     * 解析cb参数获得path，处理回调.
     * @param unitedSchemeEntity scheme分发的参数
     * @param callbackHandler 参数回调的handler
     */
    private void handleClickInner(UnitedSchemeEntity unitedSchemeEntity,
                            CallbackHandler callbackHandler) {
        // Expects params shaped like {"cb":{"path":"..."}}. A missing cb makes paramJson null, the
        // next dereference throws, and the catch answers with 1001.
        String param = unitedSchemeEntity.getParam("params");
        Log.d("SwanAppAction", "clickParams params: " + param);
        try {
            JSONObject paramJson = new JSONObject(param);
            paramJson = paramJson.optJSONObject("cb");
            // All spaces are removed from the whole path, including any in the query part.
            String path = paramJson.optString("path").replaceAll(" ","");
            Log.d("SwanAppAction", "clickParams origin path: " + path);
            // The split pattern escapes '?' because it is a regex metacharacter. For example, with
            // current page "pages/home", the path "pages/list?id=3" becomes "pages/home?id=3". The
            // paths "pages/list" and "pages/home?id=3" are kept unchanged. Only the text between
            // the first and second '?' is carried over.
            String[] paths = path.split("\\?");
            if(paths.length > 1 && !com.baidu.swan.apps.lifecycle.LifecycleManager.getInstance().getCurrentPagePath().equals(paths[0])) {
                path =  com.baidu.swan.apps.lifecycle.LifecycleManager.getInstance().getCurrentPagePath() + "?" + paths[1];
            }
            Log.d("SwanAppAction", "clickParams final params: " + path);
            com.baidu.swan.apps.hints.a_2.bNp().Dt(path);
        } catch(Exception e) {
            e.printStackTrace();
            com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.callCallbackWithCode(callbackHandler, unitedSchemeEntity, 1001);
            // The return stops the success callback below from following the error callback.
            return;
        }
        com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.callCallback(callbackHandler,
                unitedSchemeEntity, com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.wrapCallbackParams(null, 0));
    }
}
