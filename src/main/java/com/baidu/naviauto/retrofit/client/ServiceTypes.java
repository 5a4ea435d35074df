/*
 * Keys for RetrofitManager.getRetrofit, whose switch cases use these constants, each selecting one
 * client configuration.
 */
package com.baidu.naviauto.retrofit.client;

/**
 * 区分不同业务类型（url baseUrl interceptor convertFactory callAdapterFactory）
 * */

public interface ServiceTypes {
    String TEAM_TRIP = "team trip";
    String CLOUD_SWITCH  = "cloud switch";
    String REAL_TIME_INTERCOM = "real-time intercom";
    String INTERCOM_GROUP_SERVICE = "intercom group service";
}
