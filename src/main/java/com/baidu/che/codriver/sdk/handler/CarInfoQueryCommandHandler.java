/*
 * When the param is "set", this puts a car-info tool on the CdCarInfoQueryManager singleton and
 * registers the sender's package and command type with CustomManager. Both callbacks of the tool
 * pack feature and extra into a JSON object and send its text. They differ only in the command
 * name, "query_car_info" or "display_car_info". Other params are only logged, and null is always
 * returned.
 */
package com.baidu.che.codriver.sdk.handler;

import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.sdk.manager.CdCarInfoQueryManager;
import com.baidu.che.codriver.sdk.manager.CustomManager;

import org.json.JSONException;
import org.json.JSONObject;

public class CarInfoQueryCommandHandler implements CustomManager.CommandHandler {

    private static final String TAG = "CarInfoQueryCommandHandler";

    @Override
    public String onReceiveCommand(String pkg, String cmdType, String param, String data) {
        LogUtil2.d(TAG, "onReceiveCommand() pkg = " + pkg + ", cmdType = " + cmdType + ", param = " + param + ", data = " + data);

        // TextUtils.equals accepts null on either side, so a null param simply does not match.
        if (TextUtils.equals("set", param)) {
            CdCarInfoQueryManager.getInstance().setCarInfoTool(new CdCarInfoQueryManager.CarInfoTool() {
                @Override
                public void answerContent(String feature, String extra) {
                    // Android's JSONObject removes a key when it is put with a null value. So
                    // feature "speed" with a null extra sends {"feature":"speed"}.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("feature", feature);
                        jsonObject.put("extra", extra);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    CdCarInfoQueryManager.getInstance().sendCarInfoCmd("query_car_info", jsonObject.toString());
                }

                @Override
                public void displayInfo(String feature, String extra) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("feature", feature);
                        jsonObject.put("extra", extra);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    CdCarInfoQueryManager.getInstance().sendCarInfoCmd("display_car_info", jsonObject.toString());
                }
            });
            // Registration happens after the tool is installed, keyed by the calling package and
            // the command type it used.
            CustomManager.getInstance().addCustomCmdType(pkg, cmdType);
        }

        return null;
    }
}
