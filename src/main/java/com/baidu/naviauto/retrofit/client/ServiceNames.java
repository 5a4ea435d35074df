/*
 * Service name keys with the same string values as ServiceTypes, so either set works as a
 * getRetrofit key.
 */
package com.baidu.naviauto.retrofit.client;

/**
 * 区分不同业务类型（url baseUrl interceptor convertFactory callAdapterFactory）
 * */

public interface ServiceNames {
    String TEAM_TRIP = "team trip";
    String CLOUD_SWITCH  = "cloud switch";
    String REAL_TIME_INTERCOM = "real-time intercom";
    String INTERCOM_GROUP_SERVICE = "intercom group service";
}
