/*
 * Answers the getIovConfig scheme path with one JSON object under "config" that gathers host
 * settings. It holds the fixed host version and OS strings, the ak, prefix, suffix and channel
 * from the config adapter, and the UUID, screen-arc insets, density, dpi and feature flags from
 * the mini app config. It also adds the name and id of the running SwanApp when one exists. Both
 * handle and a sub-action equal to the module path run handleConfig, which runs sendIovConfig. Any
 * exception while building the object answers 1001, so no partial config is sent.
 */
package com.baidu.iov.aiapps.core.scheme.action;

import android.content.Context;
import android.util.Log;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapp.adapter.config.model.ScreenArc;
import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;
import com.baidu.swan.adapter.AdapterInjector;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.SchemeDispatcher;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;
import com.baidu.swan.apps.util.ScreenUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runtime配置
 */
public class IovConfigAction extends SwanAppAction {

    protected static final String TAG = "h";

    private static final String MODULE_NAME = "/swanAPI/iov/config/getIovConfig";
    private static final String subPathPrefix = MODULE_NAME + "/";

    /**
     * configRoute is equal to MODULE_NAME, so the sub-action case matches only when the action
     * string is the bare module path.
     */
    private static final String configRoute = MODULE_NAME;

    /**
     * Public, and sent to the caller as the integer "host_version".
     */
    public static final int hostVersion = 2;

    public IovConfigAction(SchemeDispatcher scheme) {
        super(scheme, MODULE_NAME);
    }

    @Override
    public boolean handle(Context context, UnitedSchemeEntity entity, CallbackHandler callback, SwanApp swanApp) {
        if (DEBUG) {
            Log.d(TAG, "handle entity: " + entity.toString());
        }
        handleConfig(entity, callback);
        return true;
    }

    @Override
    public boolean handleSubAction(Context context, UnitedSchemeEntity entity, CallbackHandler callback, String action,
                                                SwanApp swanApp) throws JSONException {
        Log.d(TAG, "handleSubAction entity: " + entity.toString());
        boolean result = false;

        switch(action) {
            case configRoute:
                handleConfig(entity, callback);
                result = true;
                break;
            default:
                result = super.handleSubAction(context, entity, callback, action, swanApp);
                break;
        }

        return result;
    }

    private void handleConfig(UnitedSchemeEntity entity, CallbackHandler callback) {
        // 获取配置信息
        sendIovConfig(entity, callback);
    }

    private void sendIovConfig(UnitedSchemeEntity entity, CallbackHandler callback) {
        JSONObject jo = new JSONObject();
        try {
            JSONObject configJo = new JSONObject();

            configJo.put("host_version", hostVersion); // 整型
            configJo.put("ak", AdapterInjector.getConfigAdapter().getAk());
            configJo.put("prefix", AdapterInjector.getConfigAdapter().getPrefix()); // 框架中的prefix接口
            configJo.put("suffix", AdapterInjector.getConfigAdapter().getSuffix()); // 框架中的suffix接口
            configJo.put("cn", AdapterInjector.getConfigAdapter().getChanel()); // 渠道信息
            // "c" and "os" carry the same fixed value.
            configJo.put("c", "Android"); // 操作系统
            configJo.put("os", "Android"); // 操作系统

            configJo.put("uuid", ServiceProvider.provideMiniAppConfig().getUUID());
            // The four inset keys always appear. They hold the ScreenArc values only when a
            // ScreenArc exists and the config reports a special screen; otherwise each key is 0.
            ScreenArc screenArc = ServiceProvider.provideMiniAppConfig().getScreenArc();
            if (screenArc != null && ServiceProvider.provideMiniAppConfig().isSpecialScreen()) {
                configJo.put("screenArcTop", screenArc.getScreenArcTop());// 屏幕异型上部分
                configJo.put("screenArcRight", screenArc.getScreenArcRight());// 屏幕异型右部分
                configJo.put("screenArcBottom", screenArc.getScreenArcBottom());// 屏幕异型底部部分
                configJo.put("screenArcLeft", screenArc.getScreenArcLeft());// 屏幕异型左部分
            } else {
                configJo.put("screenArcTop", 0);// 屏幕异型上部分
                configJo.put("screenArcRight", 0);// 屏幕异型右部分
                configJo.put("screenArcBottom", 0);// 屏幕异型底部部分
                configJo.put("screenArcLeft", 0);// 屏幕异型左部分
            }

            // When forceChangeRatio is true, the configured getDensityDpiRadio value replaces the
            // device density from ScreenUtils2. The dpi on the next line is always the device
            // value, so under a forced ratio the two can differ.
            configJo.put("screenRatio", ServiceProvider.provideMiniAppConfig().forceChangeRatio() ? ServiceProvider.provideMiniAppConfig().getDensityDpiRadio() : ScreenUtils2.getDensity(AppRuntime.getAppContext())); // 密度
            configJo.put("dpi", ScreenUtils2.getDensityDpi(AppRuntime.getAppContext())); // dpi
            configJo.put("animation", ServiceProvider.provideMiniAppConfig().isOpenTouchAnimation());
            configJo.put("hideVideo", ServiceProvider.provideMiniAppConfig().isHideVideo());

            // SwanApp.current() can return null. In that case appName and appId are left out of
            // the config rather than sent as null.
            SwanApp runningSwanApp = SwanApp.current(); // 获取当前运行时实例
            if (runningSwanApp != null) {
                configJo.put("appName", runningSwanApp.getName());
                configJo.put("appId", runningSwanApp.getAppId());
            }

            jo.put("config", configJo);
            UnitedSchemeUtility.callCallback(callback, entity, UnitedSchemeUtility.wrapCallbackParams(jo, 0));
        } catch (Exception e) {
            e.printStackTrace();
            UnitedSchemeUtility.callCallbackWithCode(callback, entity, 1001);
            DuerLog.error(TAG, "bundle != null");
        }
    }
}
