package com.baidu.iov.aiapp.adapter.config.model;

/**
 * How mini-app payments are made on this head unit: through the host app.
 */
public enum PayType {
    APP
}
