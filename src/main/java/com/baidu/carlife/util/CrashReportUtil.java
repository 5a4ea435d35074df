/*
 * Wraps the CrabSDK crash reporter for the app. init configures the reporter once for the
 * application, and the other static methods pass user identity and activity resume and pause
 * events straight to CrabSDK. The class holds no state of its own.
 */
package com.baidu.carlife.util;

import android.app.Application;
import android.content.Context;

import com.baidu.crabsdk.CrabSDK;
import com.baidu.crabsdk.OnCrashExceedListener;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.PackageUtil;

/**
 * crab SDK上报崩溃日志
 */
public class CrashReportUtil {

    /**
     * Call once with the application and the reporter token. The same-crash limit and its listener
     * are registered before CrabSDK.init, and every other option is set after it. The listener
     * only logs an error; it does not stop or alter reporting.
     */
    public static void init(final Application application, String token) {
        // 同一crash，连续发生3次，触发回调
        CrabSDK.setConstantSameCrashExceedLimit(3);
        // 注册「同一crash连续发生预处理」回调
        CrabSDK.setOnCrashExceedListener(new OnCrashExceedListener(){
            @Override
            public void onCrashExceedCallback() {
                LogUtil.e("CrabSDKUtil", "同一crash连续发生，回调此方法！");
            }
        });
        // 初始化
        CrabSDK.init(application, token);
        // 行为轨迹记录
        CrabSDK.setBehaviorRecordLimit(8);
        // 网络请求记录
        CrabSDK.setUrlRecordLimit(8);
        // 无限制上传同一crash
        CrabSDK.setUploadLimitOfSameCrashInOneday(-1);
        // 无限制上传crash日志
        CrabSDK.setUploadLimitOfCrashInOneday(-1);
        // 无限制上传anr
        CrabSDK.setUploadLimitOfAnrInOneday(-1);
        // Takes the channel straight from PackageUtil, so an empty channel is passed on as is,
        // unlike DeviceInfoHelper.getChannel, which replaces it with "unknow".
        CrabSDK.setChannel(PackageUtil.getChannel());
        // 关闭上报截屏
        CrabSDK.setCollectScreenshot(false);
        // 开启日志打印到console
        CrabSDK.setEnableLog(true);
        // 设置cuid
        CrabSDK.setUid(DeviceInfoHelper.getCuid());
    }

    /**
     * 设置用户名称
     * @param userName 用户名称
     */
    public static void setUserName(String userName) {
        CrabSDK.setUserName(userName);
    }

    /**
     * 设置用户的id号（比如：百度api的cuid）:
     * @param uid 用户id
     */
    public static void setUid(String uid) {
        // Replaces the uid that init set from DeviceInfoHelper.getCuid.
        CrabSDK.setUid(uid);
    }

    /**
     * activity生命周期onResume回调内增加此句代码
     * @param context activity
     */
    public static void resumeReport(Context context) {
        CrabSDK.onResume(context);
    }

    /**
     * activity生命周期onPause回调内增加此句代码
     * @param context activity
     */
    public static void pauseReport(Context context) {
        CrabSDK.onPause(context);
    }
}
