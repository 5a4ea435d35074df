/*
 * Connects smart home requests to an app-supplied listener and carries the answer back. An
 * execute_request command hands the listener this handler as its result callback. When the
 * listener later calls onResult, the response string is sent on through CdSmartHomeManager. A
 * cancel_request command asks the listener to cancel. onCommand always returns "-1", and without a
 * listener both commands are ignored.
 */
package com.baidu.che.codriversdk.command;

import com.baidu.che.codriversdk.LogUtil;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.manager.CdSmartHomeManager;

/**
 * <p>
 * SmartHomeCommandHandler<br>
 * 处理智联平台设置相关的命令以及数据的解析和回传
 *
 */
public class SmartHomeCommandHandler implements RequestManager.CommandHandler, CdSmartHomeManager.SmartHomeResultCallback {

    private static final String EXECUTE_REQUEST = "execute_request";
    private static final String CANCEL_REQUEST = "cancel_request";

    private CdSmartHomeManager.SmartHomeRequestListener smartHomeRequestListener;

    @Override
    public String onCommand(String cmdType, String param, String data) {
        LogUtil.d("SmartHomeCommandHandler", "onReceiveCommand-cmdType:" + cmdType + ";param:" + param + ";data" + data);
        if ("smarthome.tool".equals(cmdType)) {
            if (EXECUTE_REQUEST.equals(param)) {
                if (smartHomeRequestListener != null) {
                    // The listener may call onResult at any later time. The handler keeps no
                    // per-request state, so every result goes through the same send path.
                    smartHomeRequestListener.handleRequest(this);
                }
            } else if (CANCEL_REQUEST.equals(param)) {
                if (smartHomeRequestListener != null) {
                    smartHomeRequestListener.cancel();
                }
            }
        }
        return "-1";
    }

    public void setSmartHomeRequestListener(CdSmartHomeManager.SmartHomeRequestListener smartHomeRequestListener) {
        this.smartHomeRequestListener = smartHomeRequestListener;
    }

    /**
     * 设置对智联平台请求的响应结果
     *
     * @param response 响应结果
     */
    @Override
    public void onResult(String response) {
        CdSmartHomeManager.getInstance().sendResponse(response);
    }
}
