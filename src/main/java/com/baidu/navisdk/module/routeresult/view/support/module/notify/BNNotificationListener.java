/*
 * Callbacks for a prompt's lifecycle and item clicks, keyed by priority and tag.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.notify;

/**
 * 轻提示消息点击事件回调接口类
 */
public interface BNNotificationListener {

    boolean onShow(int priority, String tag);

    boolean onClose(int priority, String tag);

    boolean onClickItem(int itemIndex, Object arg1);
}
