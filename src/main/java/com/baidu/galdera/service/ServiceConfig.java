/*
 * Two static service switches: FEATURE_ENABLED is a constant false that the compiler inlines,
 * while sEnabled can be changed at runtime and starts false.
 */
package com.baidu.galdera.service;

/*
**********************************************************************************************************************
* 负责管理一些Service的控制变量
**********************************************************************************************************************
 */

public class ServiceConfig {
    public static final boolean FEATURE_ENABLED = false;
    public static boolean sEnabled ;
}
