/*
 * Handles the open-file-select-page scheme path. It parses the JSON string in the "params"
 * parameter and copies maxCount, showSearch and maxFileSize into a new FileList model. Parse
 * failures, such as a malformed params string, answer the callback with 1001. Sub-actions go
 * straight to the base class.
 */
package com.baidu.iov.aiapps.core.scheme.action;

import android.content.Context;
import android.util.Log;

import com.baidu.iov.aiapp.adapter.ui.model.FileList;
import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.SchemeDispatcher;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开文件选择页面
 *
 */
public class FileSelectPageAction extends SwanAppAction {

    private static final String TAG = "IOVFileSelectPage";

    private static final String MODULE_NAME = "/swanAPI/iov/fileSelect/openFileSelectPage";

    public FileSelectPageAction(SchemeDispatcher scheme) {
        super(scheme, MODULE_NAME);
    }

    /**
     * Always reports the call as handled, whether or not the params parse.
     */
    @Override
    public boolean handle(Context context, UnitedSchemeEntity entity, CallbackHandler callback, SwanApp swanApp) {
        if (DEBUG) {
            Log.d(TAG, "handle entity: " + entity.toString());
        }
        openFileSelect(context, entity, callback, swanApp);
        return true;
    }

    @Override
    public boolean handleSubAction(Context context, UnitedSchemeEntity entity, CallbackHandler callback, String action,
                                                SwanApp swanApp) throws JSONException {
        return super.handleSubAction(context, entity, callback, action, swanApp);
    }

    /**
     * The callback is reached only on a failure; on the parse path nothing is sent.
     */
    private void openFileSelect(Context context, UnitedSchemeEntity entity, CallbackHandler callback, SwanApp enterBean) {
        // 获取打开文件列表信息
        JSONObject jo = null;

        try {
            String params = entity.getParam("params");
            jo = new JSONObject(params);
            // optInt and optBoolean return 0 and false when a key is missing or can't be
            // converted. So a params value of "{}" leads to setMaxCount(0), setMultiSelect(false)
            // and setMode(0), with no error.
            int maxCount = jo.optInt("maxCount");
            boolean showSearch = jo.optBoolean("showSearch");
            int maxFileSize = jo.optInt("maxFileSize");

            FileList fileList = new FileList();
            fileList.setMaxCount(maxCount);
            fileList.setMultiSelect(showSearch);
            fileList.setMode(maxFileSize);

        } catch (Exception e) {
            e.printStackTrace();
            DuerLog.error(TAG, "openFileSelect params error: " + e.getMessage());
            com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.callCallbackWithCode(callback, entity, 1001);
        }
    }
}
