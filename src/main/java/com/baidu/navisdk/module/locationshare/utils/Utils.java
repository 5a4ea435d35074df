/*
 * Holds static helpers for location sharing: one builds the invitation text around a group code
 * and group name, the other passes a message to the map proxy's share call.
 */
package com.baidu.navisdk.module.locationshare.utils;

import android.os.Bundle;

import com.baidu.navisdk.framework.BNMapProxy;

/**
 * 位置共享存放一些工具方法
 */

public class Utils {

    private static final String TAG = "Utils";

    /**
     * 分享口令
     */
    public static void shareGroupCode(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("Title", msg);
        bundle.putString("Desc", msg);
        // The same message fills both the Title and the Desc key of the bundle.
        BNMapProxy.shareSafety(bundle);
    }


    /**
     * 获取分享的文案
     */
    public static String getShareContent(String groupName, String groupCode) {
        StringBuilder contentBuilder = new StringBuilder();
        // The code sits inside 【】 and the name follows @, so code 1234 and name A give
        // …口令【1234】加入队伍@A在等你哦… before the fixed tail.
        contentBuilder.append("进入百度地图组队出行，输入口令【");
        contentBuilder.append(groupCode);
        contentBuilder.append("】加入队伍@");
        contentBuilder.append(groupName);
        contentBuilder.append("在等你哦。记得升级到最新版百度地图(10.12.0及以上)");

        return contentBuilder.toString();
    }

}
