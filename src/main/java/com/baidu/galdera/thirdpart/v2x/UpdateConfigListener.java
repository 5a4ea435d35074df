/*
 * Callback through which V2xManager reports the outcome of a service-config update.
 */
package com.baidu.galdera.thirdpart.v2x;

/**
 * v2x更新配置结果。
 */
public interface UpdateConfigListener {
    void isSuccess(boolean isSuccess);
}
