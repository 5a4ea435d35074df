/*
 * Keeps the handler that speaks or shows car information and forwards car-info commands to
 * CustomManager under the "carInfo.tool" name. The tool is null until setCarInfoTool is called,
 * and every command is logged before it is forwarded.
 */
package com.baidu.che.codriver.sdk.manager;

import com.baidu.carlife.core.LogUtil2;

public class CdCarInfoQueryManager {
    private CarInfoTool mTool;

    public interface CarInfoTool {
        //语音播报
        public void answerContent(String content, String checkCode);

        //展示内容
        public void displayInfo(String title, String content);
    }

    private static class CarInfoQueryManagerHolder {
        private static CdCarInfoQueryManager instance = new CdCarInfoQueryManager();
    }

    private CdCarInfoQueryManager() {
    }

    public static CdCarInfoQueryManager getInstance() {
        return CarInfoQueryManagerHolder.instance;
    }

    public void setCarInfoTool(CarInfoTool tool) {
        this.mTool = tool;
    }

    public CarInfoTool getCarInfoTool() {
        return mTool;
    }

    public void sendCarInfoCmd(String param, String jsonString) {
        LogUtil2.debug("CdCarInfoQueryManager", "param:" + param + ";data:" + jsonString);
        CustomManager.getInstance().handleSendCmd("carInfo.tool", param, jsonString);
    }
}
