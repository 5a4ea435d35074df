/*
 * Process-wide holder for one pending scheme request and its callback handler, so code that
 * finishes work later can still reply to the caller. Callers first store a pair with setCallbacks;
 * handleSuccess or handleFailure then answers once and clears both fields. A second answer, or an
 * answer with no stored pair, is dropped. A new setCallbacks replaces any pending pair without
 * answering it.
 */
package com.baidu.iov.aiapps.core.scheme;

import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;

import org.json.JSONObject;

public class SchemeCallbackHolder {
    /**
     * 单例变量
     */
    private static volatile SchemeCallbackHolder instance = null;
    /**
     * scheme请求
     */
    private UnitedSchemeEntity unitedSchemeEntity;
    /**
     * 缓存结果的回调接口
     */
    private CallbackHandler unitedSchemeCallback;

    private SchemeCallbackHolder() {
    }

    /**
     * Double-checked locking on the volatile field: the unlocked read skips locking once the
     * instance exists, and the check inside the lock stops two racing threads from each creating
     * one.
     */
    public static SchemeCallbackHolder getInstance() {
        if (instance == null) {
            synchronized (SchemeCallbackHolder.class) {
                if (instance == null) {
                    instance = new SchemeCallbackHolder();
                }
            }
        }
        return instance;
    }

    public void setCallbacks(UnitedSchemeEntity unitedSchemeEntity, CallbackHandler unitedSchemeCallback) {
        this.unitedSchemeEntity = unitedSchemeEntity;
        this.unitedSchemeCallback = unitedSchemeCallback;
    }

    /**
     * 成功情况下的返回
     */
    public void handleSuccess(JSONObject data) {
        if (isCallbackMissing()) {
            return;
        }
        // The data is wrapped with status 0 as the success payload, then the pair is cleared so it
        // cannot be answered twice.
        UnitedSchemeUtility.callCallback(unitedSchemeCallback, unitedSchemeEntity,
                UnitedSchemeUtility.wrapCallbackParams(data, 0));
        clearCallbacks();
    }

    /**
     * 失败情况下的返回
     */
    public void handleFailure() {
        if (isCallbackMissing()) {
            return;
        }
        // Failure reports status 1001 with no data and also clears the pair.
        UnitedSchemeUtility.callCallbackWithStatus(unitedSchemeCallback, unitedSchemeEntity, 1001);
        clearCallbacks();
    }

    /**
     * 数据回调后，清空缓存的请求与回调
     */
    private void clearCallbacks() {
        unitedSchemeCallback = null;
        unitedSchemeEntity = null;
    }

    /**
     * Both halves must be set; a pair with either one null counts as absent.
     */
    private boolean isCallbackMissing() {
        return unitedSchemeEntity == null || unitedSchemeCallback == null;
    }
}
