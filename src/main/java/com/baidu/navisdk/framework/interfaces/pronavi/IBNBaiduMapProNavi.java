/*
 * Adds to IBNProNavi a setter for a user-behaviour callback and a check of whether route
 * calculation succeeded.
 */
package com.baidu.navisdk.framework.interfaces.pronavi;

public interface IBNBaiduMapProNavi extends IBNProNavi {

    void setNavUserBehaviourCallback(IBNProNaviUserBehaviourCallback iBNProNaviUserBehaviourCallback);

    boolean hasCalcRouteOk();

}
