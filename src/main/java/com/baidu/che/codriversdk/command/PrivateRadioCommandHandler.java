/*
 * Handles private and online radio commands on the "private_radio.tool" channel by calling a
 * PrivateRadioTool. Each outcome is reported back on the same channel as "success" or "fail",
 * under the reply param open_private_radio or open_online_radio. The direct return value carries
 * no result: it is "0" when no tool is set and "-1" otherwise, including for an unknown cmdType or
 * param.
 */
package com.baidu.che.codriversdk.command;

import android.text.TextUtils;

import com.baidu.che.codriversdk.LogUtil;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.manager.CdPrivateRadioManager;
import com.google.gson.Gson;

/**
 * <p>  私人电台
 *
 */
public class PrivateRadioCommandHandler implements RequestManager.CommandHandler {

    private static final String TAG = "p";

    private static final String OPEN_PRIVATE_RADIO = "open_private_radio";
    private static final String OPEN_ONLINE_RADIO = "open_online_radio";

    private CdPrivateRadioManager.PrivateRadioTool privateRadioTool;

    @Override
    public String onCommand(String cmdType, String param, String data) {
        LogUtil.d(TAG, "onReceiveCommand-cmdType:" + cmdType + ";param:" + param + ";data:" + data);
        if(privateRadioTool==null){
            return "0";
        }

        // 收到Local发出的用户私人电台信息
        if ("private_radio.tool".equals(cmdType)) {
            if ("open".equals(param)) {// 打开私人电台
                // Any exception from parsing or from the tool is reported to the voice side
                // as "fail".
                try {
                    // data is expected to be the JSON form of PrivateRadioModel, which Gson reads.
                    CdPrivateRadioManager.PrivateRadioModel privateRadio = new Gson().fromJson(data, CdPrivateRadioManager.PrivateRadioModel.class);
                    // 给设置传递私人电台信息，如果设置处理成功，那么给语音返回成功，否则返回失败信息
                    boolean openResult = privateRadioTool.openPrivateRadio(privateRadio);
                    if (openResult) {
                        RequestManager.getInstance().sendRequest("private_radio.tool", OPEN_PRIVATE_RADIO, "success");
                    } else {
                        RequestManager.getInstance().sendRequest("private_radio.tool", OPEN_PRIVATE_RADIO, "fail");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    RequestManager.getInstance().sendRequest("private_radio.tool", OPEN_PRIVATE_RADIO, "fail");
                }

            } else if ("open_radio".equals(param)) {// 打开在线电台
                // 如果处理成功，那么给语音返回成功，否则返回失败信息
                boolean openResult;
                // A non-empty data string is taken as a channel id: "101" calls
                // openRadioByChannel("101"). Null or "" opens the default online radio instead.
                // Unlike in the open branch, exceptions thrown here are not caught.
                if (!TextUtils.isEmpty(data)) {//根据频道号打开在线电台
                    openResult = privateRadioTool.openRadioByChannel(data);
                } else {
                    openResult = privateRadioTool.openOnlineRadio();
                }
                // Both channel and default openings reply under open_online_radio, so the reply
                // alone does not tell them apart.
                if (openResult) {
                    RequestManager.getInstance().sendRequest("private_radio.tool", OPEN_ONLINE_RADIO, "success");
                } else {
                    RequestManager.getInstance().sendRequest("private_radio.tool", OPEN_ONLINE_RADIO, "fail");
                }

            }
        }

        return "-1";
    }

    public void setPrivateRadioTool(CdPrivateRadioManager.PrivateRadioTool privateRadioTool) {
        this.privateRadioTool = privateRadioTool;
    }
}
