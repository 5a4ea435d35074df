package com.baidu.galdera.core.vivo;

/**
 * 焦点
 */

public interface FocusRegainCallback {

    // 车机通知收回焦点
    void onNotificationToRegainFocus();
}
