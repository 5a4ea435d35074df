package com.baidu.navisdk.framework.interfaces.api;

/**
 * 轻导航统一对外接口
 */
public abstract class AbsLightNaviApi implements IBNOpenApi {


}
