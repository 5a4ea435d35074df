/*
 * Engine-facing common helpers built on native text tools and a settings flag.
 */
package com.baidu.navisdk.framework.interfaces.impl;

import android.text.TextUtils;

import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.interfaces.IBNCommonInterface;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.nplatform.comjni.tools.JNITools;

/**
 * 引擎相关接口
 */
public class BNCommonImpl implements IBNCommonInterface {

    @Override
    public String replacePolyphoneWords(String asrResult, String text) {
        String newString = text;
        try {
            // Returns the native result only when text is non-empty. A null or empty text comes
            // back as given, and any Throwable from the native call (logged when LogUtil.LOGGABLE
            // is set) also leaves text unchanged.
            newString = JNITools.ReplacePolyphoneWords(asrResult, text);
            if (!TextUtils.isEmpty(text)) {
                text = newString;
            }
        } catch (Throwable e) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e("rpw Error", e.getMessage());
            }
        }
        return text;
    }

    @Override
    public boolean isShowJavaLog() {
        // Reads the flag from BNSettingManager on every call, with no caching here.
        return BNSettingManager.isShowJavaLog();
    }
}
