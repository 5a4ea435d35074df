/*
 * Singleton bridge to the "smarthome.tool" channel of RequestManager. It attaches a request
 * listener to the handler registered under that name and sends outgoing text on the same tool.
 * Every request goes through the private sendRequest helper as an action name plus a string
 * payload. setSmartHomeRequestListener sends "set" first, then attaches the listener, looking the
 * handler up again if the constructor's lookup returned null.
 */
package com.baidu.che.codriversdk.manager;

import com.baidu.che.codriversdk.INoProguard;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.command.SmartHomeCommandHandler;

public class CdSmartHomeManager implements INoProguard {
    private SmartHomeCommandHandler mSmartHomeCommandHandler;

    private CdSmartHomeManager() {
        mSmartHomeCommandHandler = (SmartHomeCommandHandler) RequestManager.getInstance()
                .getCommandHandler("smarthome.tool");
    }

    private static class SmartHomeManagerHolder {
        private static CdSmartHomeManager INSTANCE = new CdSmartHomeManager();
    }

    public static CdSmartHomeManager getInstance() {
        return SmartHomeManagerHolder.INSTANCE;
    }

    /**
     * 设置智能家居监听
     */
    public void setSmartHomeRequestListener(SmartHomeRequestListener listener) {
        sendRequest("set", null);
        // If the handler is still missing after this retry, the listener is not registered and
        // nothing reports it.
        if (mSmartHomeCommandHandler == null) {
            mSmartHomeCommandHandler = (SmartHomeCommandHandler) RequestManager.getInstance()
                    .getCommandHandler("smarthome.tool");
        }
        if (mSmartHomeCommandHandler != null) {
            mSmartHomeCommandHandler.setSmartHomeRequestListener(listener);
        }
    }

    /**
     * 发送响应数据，用于播报和显示
     */
    public void sendResponse(String str) {
        sendRequest("play_and_show", str);
    }

    /**
     * Both outgoing actions pass through here, so neither depends on the handler lookup having
     * succeeded.
     */
    private void sendRequest(String action, String str) {
        RequestManager.getInstance().sendRequest("smarthome.tool", action, str);
    }


    /**
     * Passed into handleRequest so a listener can hand back a result string.
     */
    public interface SmartHomeResultCallback {
        void onResult(String str);
    }

    /**
     * 智能家居回调
     */
    public interface SmartHomeRequestListener {
        /**
         * 方法描述：处理request
         */
        boolean handleRequest(SmartHomeResultCallback resultCallback);

        boolean cancel();
    }
}
