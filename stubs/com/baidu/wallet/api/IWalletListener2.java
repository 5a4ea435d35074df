// Stand-in for the Baidu wallet SDK (not available here): what the host offers the wallet (sign-in, location, share, pages).
package com.baidu.wallet.api;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.Set;

public interface IWalletListener2 {
    void login(ILoginBackListener loginListener, String linkStr);

    void login(ILoginBackListener loginListener);

    boolean getCurrentLocation(ILocationCallback locationCallBack);

    Set<String> getMethodList();

    boolean callShare(Activity context, Map<String, String> methodParams, ILightappInvokerCallback callbackToWebview);

    void lightappInvoke(Context context, String methodName, ILightappInvokerCallback callback);

    boolean startPage(String pageFlag);
}
