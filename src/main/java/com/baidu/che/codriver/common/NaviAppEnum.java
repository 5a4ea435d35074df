package com.baidu.che.codriver.common;

/**
 * The navigation apps the assistant can drive; stored by name as the user's default.
 */
public enum NaviAppEnum {
    Baidu
}
