package com.baidu.navisdk.module.routeresult.view.support.module.notify;

import android.view.View;

/**
 * 轻提示消息点击事件回调接口类
 */
public interface BNRRNotifyDestBannerClickListener {

    /**
     * @param resId btn的视图Id
     * @param index 区分不同的Button
     * @param data 业务数据
     */
    void onClick(View v, int resId, int index, Object data);
}
