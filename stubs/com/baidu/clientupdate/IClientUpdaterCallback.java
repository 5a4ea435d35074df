// Stands in for the maker's client-update SDK (com.baidu.clientupdate): the update check's callbacks.
package com.baidu.clientupdate;

import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.clientupdate.appinfo.RuleInfo;

import org.json.JSONObject;

public interface IClientUpdaterCallback {
    void onFetched(JSONObject result);

    void onCompleted(ClientUpdateInfo clientInfo, RuleInfo rule);

    void onError(JSONObject errorCode);

    void onException(JSONObject exceptionInfo);
}
