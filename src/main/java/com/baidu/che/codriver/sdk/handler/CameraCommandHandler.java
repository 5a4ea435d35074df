/*
 * When the param is "set", this puts a camera control tool on the CdCameraManager singleton. Each
 * callback of that tool turns a camera action into a sendCameraCmd call, made of a fixed command
 * string and an optional second value. The handler only wires the tool up; commands go out later,
 * when something calls the installed tool. Any other param is only logged, and the method returns
 * null in every case.
 */
package com.baidu.che.codriver.sdk.handler;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.sdk.manager.CdCameraManager;
import com.baidu.che.codriver.sdk.manager.CustomManager;

public class CameraCommandHandler implements CustomManager.CommandHandler{

    @Override
    public String onReceiveCommand(String pkg, String cmdType, String param, String data) {
        LogUtil2.d("CameraCommandHandler", "onReceiveCommand() pkg = " + pkg + ", cmdType = " + cmdType + ", param = " + param + ", data = " + data);
        // equals is called on the literal, so a null param fails the test without throwing.
        if ("set".equals(param)){
            // Each "set" request builds a new anonymous tool instance and hands it to the manager.
            CdCameraManager.getInstance().setCameraControlTools(new CdCameraManager.CameraControlTools(){
                @Override
                public void takePicture() {
                    // Taking a picture needs no argument, so null goes as the second value.
                    CdCameraManager.getInstance().sendCameraCmd("dr_take_picture", null);
                }

                @Override
                public void openFrontCamera() {
                    // All three camera openers send "dr_carmer" and differ only in the second
                    // value.
                    CdCameraManager.getInstance().sendCameraCmd("dr_carmer", "front_carmer");
                }

                @Override
                public void openInnerCamera() {
                    CdCameraManager.getInstance().sendCameraCmd("dr_carmer", "inner_carmer");
                }

                @Override
                public void openBackCamera() {
                    CdCameraManager.getInstance().sendCameraCmd("dr_carmer", "back_carmer");
                }

                @Override
                public void recordStart() {
                    // The three recording callbacks share "dr_record" and pass "start", "stop" or
                    // "watch".
                    CdCameraManager.getInstance().sendCameraCmd("dr_record", "start");
                }

                @Override
                public void recordStop() {
                    CdCameraManager.getInstance().sendCameraCmd("dr_record", "stop");
                }

                @Override
                public void recordWatch() {
                    CdCameraManager.getInstance().sendCameraCmd("dr_record", "watch");
                }
            });
        }

        // No reply is produced for any command.
        return null;
    }
}
