/*
 * Sends account, report and car-number requests to the account service through the FaceOSClient
 * singleton. Every method uses service code 11000 and a request code specific to the operation.
 * The methods built on service return nothing to the caller. The three built on serviceSync return
 * the string they get back directly. Payloads are JSON only where a data object is passed; plain
 * strings and flags go out as text.
 */
package com.baidu.iov.faceos.client.account;

import com.baidu.iov.faceos.client.AbsServiceSender;
import com.baidu.iov.faceos.client.FaceOSClient;
import com.baidu.iov.faceos.client.GsonUtil;
import com.baidu.iov.faceos.client.report.ExReportPushData;

public class AccountSender extends AbsServiceSender {

    private static final String TAG = "AccountSender";

    public AccountSender() {
    }

    /**
     * 获取账号信息
     *
     * @param accountData 需要传递的数据
     */
    public void sendGetAccountData(ExAccountData accountData) {
        // The account object is serialized to JSON before sending, and the reply is not returned
        // here.
        FaceOSClient.instance().service(11000,
                11001, GsonUtil.toJson(accountData));
    }

    /**
     * 获取授权信息
     *
     * @param authServerName 需要传递的数据
     */
    public void sendGetAuthData(String authServerName) {
        FaceOSClient.instance().service(11000,
                11002, authServerName);
    }

    /**
     * 发送是否授权，用来探知登录状态
     *
     * @param visitorFlag 需要传递的数据
     */
    public void sendRequestAccountLogin(boolean visitorFlag) {
        // The flag travels as the text "true" or "false" from String.valueOf.
        FaceOSClient.instance().service(11000,
                11003, String.valueOf(visitorFlag));
    }

    /**
     * 获取服务授权
     *
     * @param authServerName 需要传递的数据
     */
    public void sendRequestAuthAloneService(String authServerName) {
        // The request code here is 11008, not the next number after the 11001–11003 codes above.
        FaceOSClient.instance().service(11000,
                11008, authServerName);
    }

    /**
     * 发送登出
     */
    public void sendRequestAccountLogout() {
        // No payload is sent; the request code alone carries the intent.
        FaceOSClient.instance().service(11000,
                11006, null);
    }

    /**
     * 上报消息推送数据，同步
     */
    public String sendReportPush(ExReportPushData data) {
        // Blocks in serviceSync and returns its string. 13001 is also the code that
        // AbsReportReceiver dispatches to receivePushReport.
        return FaceOSClient.instance().serviceSync(11000,
                13001, GsonUtil.toJson(data));
    }

    /**
     * 获取消息上报开关，同步
     */
    public String sendReportGet() {
        // This is a synchronous query with no payload. 13002 is also the code that
        // AbsReportReceiver dispatches to receiveGetReport.
        return FaceOSClient.instance().serviceSync(11000,
                13002, null);
    }

    /**
     * 获取登录状态
     */
    public String sendGetLoginStatus() {
        return FaceOSClient.instance().serviceSync(11000,
                11009, null);
    }

    /**
     * 发送车牌号验证
     *
     * @param carNumber 车牌号
     */
    public void sendCarInfoGet(String carNumber) {

        // The car number is sent as plain text, not JSON.
        FaceOSClient.instance().service(
                11000,
                15001,
                carNumber
        );
    }

}
