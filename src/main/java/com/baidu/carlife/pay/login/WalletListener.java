/*
 * Connects the wallet SDK's login requests to a LoginLauncher, passing along the Context given at
 * construction. Both login overloads end in the same startLogin call; the one-argument form sends
 * a null link string. The other callbacks return false or null, or do nothing.
 */
package com.baidu.carlife.pay.login;

import android.app.Activity;
import android.content.Context;

import com.baidu.wallet.api.ILightappInvokerCallback;
import com.baidu.wallet.api.ILocationCallback;
import com.baidu.wallet.api.ILoginBackListener;
import com.baidu.wallet.api.IWalletListener2;

import java.util.Map;
import java.util.Set;

public class WalletListener implements IWalletListener2 {

    //登陆服务
    private LoginLauncher platform;
    /**
     * Passed unchanged to every startLogin call, so it must stay usable for as long as this
     * listener can receive login requests.
     */
    private Context mContext;

    public WalletListener(LoginLauncher loginPlatform, Context context) {
        super();
        platform = loginPlatform;
        mContext = context;
    }

    //登陆接口
    @Override
    public void login(ILoginBackListener loginListener, String linkStr) {
        // With a null launcher the request is silently dropped, and loginListener is never invoked
        // here.
        if (platform != null) {
            platform.startLogin(mContext, loginListener, linkStr);
        }
    }

    //登录接口
    @Override
    public void login(ILoginBackListener loginListener) {
        if (platform != null) {
            // A null link string marks a login with no link, unlike the two-argument overload.
            platform.startLogin(mContext, loginListener, null);
        }
    }

    @Override
    public boolean getCurrentLocation(ILocationCallback locationCallBack) {
        return false;
    }

    @Override
    public Set<String> getMethodList() {
        // Returns null, not an empty set, so callers must null-check before iterating.
        return null;
    }

    @Override
    public boolean callShare(Activity context, Map<String, String> methodParams,
                             ILightappInvokerCallback callbackToWebview) {
        return false;
    }

    @Override
    public void lightappInvoke(Context context, String methodName, ILightappInvokerCallback callbakc) {


    }

    @Override
    public boolean startPage(String pageFlag) {
        return false;
    }

}
