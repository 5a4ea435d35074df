/*
 * Result with an errno, a message and an online flag; ResponseSubscriber routes it by the tag
 * "cloud switch" and treats errno 0 as success.
 */
package com.baidu.naviauto.retrofit.bean;

public class QueryFuncActiveBean implements ModuleTag{
    public int errno;
    public String errMsg;
    public boolean online;

    @Override
    public String getModuleTag() {
        return "cloud switch";
    }
}
