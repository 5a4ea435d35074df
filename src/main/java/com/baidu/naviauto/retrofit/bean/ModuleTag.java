/*
 * Each response returns a tag, and ResponseSubscriber switches on that tag to choose a handler.
 */
package com.baidu.naviauto.retrofit.bean;

public interface ModuleTag {

    String getModuleTag();

}
