/*
 * Turns incoming account-service messages into typed callbacks. receive picks a branch by request
 * code, parses the JSON payload with GsonUtil into the matching data class, and hands the result
 * to one abstract method that a subclass implements. Code 21005 is split by the parsed isVisitor
 * flag, so one message reaches either the visitor callback or the logout callback. Unknown codes
 * are ignored, and every path returns an empty string.
 */
package com.baidu.iov.faceos.client.account;

import com.baidu.iov.faceos.client.AbsServiceReceiver;
import com.baidu.iov.faceos.client.GsonUtil;
import com.baidu.iov.faceos.client.Logger;

public abstract class AbsAccountReceiver extends AbsServiceReceiver {

    /**
     * Prefix for the debug log lines written in the 21005 branch.
     */
    private final String TAG = "账号sdk-> " + AbsAccountReceiver.class.getSimpleName();

    /**
     * The sync flag is never read here, and the reply is an empty string whether the call was
     * synchronous or not.
     */
    @Override
    protected String receive(int requestId, String data, boolean sync) {

        switch (requestId) {

            // 接收账号信息
            case 21001:
                // There is no null check, so each callback receives whatever GsonUtil.fromJson
                // returns for the payload.
                ExAccountData mAccountData = GsonUtil.fromJson(data, ExAccountData.class);
                receiveGetAccountData(mAccountData);
                break;

            // 接收授权信息
            case 21002:
                ExAuthData mAuthData = GsonUtil.fromJson(data, ExAuthData.class);
                receiveGetAuthData(mAuthData);
                break;

            // 接收登录授权
            case 21003:
                ExAccountData mLoginData = GsonUtil.fromJson(data, ExAccountData.class);
                receiveResponseAccountLogin(mLoginData);
                break;

            // 接收服务授权
            case 21004:
                ExAuthData AuthServiceData = GsonUtil.fromJson(data, ExAuthData.class);
                receiveResponseAuthService(AuthServiceData);
                break;

            // 接收登出
            case 21005:
                ExAccountData logoutData = GsonUtil.fromJson(data, ExAccountData.class);
                // Only a non-null payload with isVisitor set goes to the visitor callback. A null
                // parse result falls to the else branch, so receiveResponseAccountLogout can be
                // called with null.
                if (logoutData != null && logoutData.isVisitor) {
                    if (Logger.DEBUG) Logger.d(TAG, "当前是访客");
                    receiveResponseAccountVisitor(logoutData);
                } else {
                    if (Logger.DEBUG) Logger.d(TAG, "当前是未登录");
                    receiveResponseAccountLogout(logoutData);
                }
                break;

            // 账号验证
            case 21006:
                ExAccountCheckData checkData = GsonUtil.fromJson(data, ExAccountCheckData.class);
                receiveResponseAccountCheck(checkData);
                break;

            // 车牌号验证
            case 15001:
                // This is the same code that AccountSender.sendCarInfoGet sends as its request
                // code.
                ExCarNumberInfoData carNumberInfoData = GsonUtil.fromJson(data, ExCarNumberInfoData.class);
                receiveResponseCarInfo(carNumberInfoData);
                break;

            // Any code not listed above is dropped without a callback.
            default:
                break;
        }

        return "";
    }


    /**
     * 账号信息回调
     *
     * @param accountData
     */
    public abstract void receiveGetAccountData(ExAccountData accountData);

    /**
     * 授权信息回调
     *
     * @param authData
     */
    public abstract void receiveGetAuthData(ExAuthData authData);

    /**
     * 接收登录授权的返回结果
     */
    public abstract void receiveResponseAccountLogin(ExAccountData accountData);

    /**
     * 接收服务授权的返回结果
     */
    public abstract void receiveResponseAuthService(ExAuthData authData);

    /**
     * 接收登出的返回结果
     */
    public abstract void receiveResponseAccountLogout(ExAccountData accountData);

    /**
     * 接收切换访客身份的返回结果
     */
    protected abstract void receiveResponseAccountVisitor(ExAccountData accountData);

    /**
     * 接收账号验证的返回结果
     */
    public abstract void receiveResponseAccountCheck(ExAccountCheckData data);


    /**
     * 接收车牌号验证的返回结果
     */
    public abstract void receiveResponseCarInfo(ExCarNumberInfoData data);


}
