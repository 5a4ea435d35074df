package com.baidu.carlife.network.base;

import com.baidu.galdera.common.net.HttpClient2;
import com.baidu.galdera.common.net.RequestCallback;

import java.util.Map;

/**
 * A request to the app's servers that reads its own answer: a subclass names the url and the form and, being the
 * RequestCallback, gets onSuccess/onError/onCookies. Posted through HttpClient2 (its host setting applies).
 */
public abstract class BaseHttpRequest implements RequestCallback {

    public abstract String getUrl();

    public abstract Map<String, String> getParams();

    public void execute() {
        HttpClient2.request(getUrl(), getParams(), this);
    }
}
