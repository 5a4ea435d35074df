package com.baidu.navisdk.module.routeresult.view.support.module.notify;

/**
 * 轻提示消息内部点击回调接口类
 */
public interface BNNotificationInnerCallBack {

    /**
     * 轻提示消息被关闭时触发该回调
     * @param showNext 是否显示下一个轻提示
     */
    boolean onClose(boolean showNext);

}
