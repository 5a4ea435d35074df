/*
 * Declaration order is the severity order used by isLoggable, from DEBUG lowest to FATAL highest.
 */
package com.baidu.mapframework.common.log;

public enum LogLevel {
    DEBUG, INFO, WARN, ERROR, FATAL
}
