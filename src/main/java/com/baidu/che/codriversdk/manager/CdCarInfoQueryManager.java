/*
 * Registers or clears an app-supplied car-info tool on the "carInfo.tool" request channel.
 * setQueryCarInfoTool sends "set" and hands the tool to the CarInfoQueryCommandHandler fetched
 * from RequestManager. A null tool is routed to resetQueryCarInfoTool, which sends "reset" and
 * clears the handler's tool. The handler is fetched in the constructor and fetched again lazily
 * while it is still null.
 */
package com.baidu.che.codriversdk.manager;

import com.baidu.che.codriversdk.INoProguard;
import com.baidu.che.codriversdk.LogUtil;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.command.CarInfoQueryCommandHandler;

public class CdCarInfoQueryManager implements INoProguard {

    /**
     * Both callbacks return false by default, so a subclass overrides only the ones it supports.
     */
    public static abstract class QueryCarInfoTool implements INoProguard {

        public boolean displayInfo(String text, String param) {
            return false;
        }

        public boolean answerContent(String question, String answer) {
            return false;
        }
    }

    private static class CarInfoQueryManagerHolder {
        private static CdCarInfoQueryManager instance = new CdCarInfoQueryManager();
    }

    private CarInfoQueryCommandHandler mCarInfoQueryCommandHandler;

    private CdCarInfoQueryManager() {
        mCarInfoQueryCommandHandler = (CarInfoQueryCommandHandler) RequestManager.getInstance()
                .getCommandHandler("carInfo.tool");
    }

    public static CdCarInfoQueryManager getInstance() {
        return CarInfoQueryManagerHolder.instance;
    }

    public void setQueryCarInfoTool(QueryCarInfoTool tool) {
        // A null tool takes the reset path, so "reset" is sent rather than "set" before the
        // handler's tool is cleared.
        if (tool == null) {
            LogUtil.d("CdCarInfoQueryManager", "setQueryCarInfoTool() tool == null");
            resetQueryCarInfoTool();
            return;
        }
        sendRequest("set", null);
        if (mCarInfoQueryCommandHandler == null) {
            mCarInfoQueryCommandHandler = (CarInfoQueryCommandHandler) RequestManager.getInstance()
                    .getCommandHandler("carInfo.tool");
        }
        if (mCarInfoQueryCommandHandler != null) {
            mCarInfoQueryCommandHandler.setQueryCarInfoTool(tool);
        }
    }

    public void resetQueryCarInfoTool() {
        sendRequest("reset", null);
        // The handler is looked up again here because the constructor may have run before it was
        // registered; without a handler only the request is sent.
        if (mCarInfoQueryCommandHandler == null) {
            mCarInfoQueryCommandHandler = (CarInfoQueryCommandHandler) RequestManager.getInstance()
                    .getCommandHandler("carInfo.tool");
        }
        if (mCarInfoQueryCommandHandler != null) {
            mCarInfoQueryCommandHandler.setQueryCarInfoTool(null);
        }
    }

    private void sendRequest(String body, String param) {
        RequestManager.getInstance().sendRequest("carInfo.tool", body, param);
    }

    /**
     * The header argument becomes the request body on carInfo.tool, so callers can send bodies
     * other than "set" and "reset".
     */
    public void sendCustomizeRequest(String header, String param) {
        sendRequest(header, param);
    }
}
