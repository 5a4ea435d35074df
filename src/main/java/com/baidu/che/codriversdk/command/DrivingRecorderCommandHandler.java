/*
 * Turns camera.tool commands into calls on a DrivingRecorderTool. param picks recording, camera
 * selection or taking a picture, and for the first two the data string names the enum constant to
 * pass. Other channels and a null param return null; every other case returns "-1", whether or not
 * a call was made.
 */
package com.baidu.che.codriversdk.command;

import android.text.TextUtils;

import com.baidu.che.codriversdk.LogUtil;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.ToolNames;
import com.baidu.che.codriversdk.manager.CdCameraManager;

public class DrivingRecorderCommandHandler implements RequestManager.CommandHandler {

    private static final String TAG = "c";
    /**
     * 行车记录仪
     */
    private static final String DR_RECORD = "dr_record";

    /**
     * 打开某个摄像头
     */
    private static final String DR_CAMERA = "dr_carmer";

    /**
     * 拍照
     */
    private static final String DR_TAKE_PICTURE = "dr_take_picture";

    /**
     * Null until setDrivingRecorderTool runs; until then, matching commands return "-1" without
     * any call.
     */
    private CdCameraManager.DrivingRecorderTool drivingRecorderTool;

    public void setDrivingRecorderTool(CdCameraManager.DrivingRecorderTool listener) {
        this.drivingRecorderTool = listener;
    }

    @Override
    public String onCommand(String cmdType, String param, String data) {
        LogUtil.d(TAG, "onCommand(): cmd=" + cmdType + " param=" + param + " data=" + data);

        if (!TextUtils.equals(ToolNames.CAMERA_TOOL, cmdType)) {
            return null;
        }
        // Only null is rejected here; an empty param passes and then matches no branch.
        if (param == null) {
            return null;
        }
        if (drivingRecorderTool != null) {
            if (DR_RECORD.equals(param)) {
                // Data is compared with the enum constant's name(), case-sensitively: "START"
                // calls drivingRecorder(START), while "start" or null matches none of the three
                // and nothing happens.
                if (CdCameraManager.DrivingRecorderTool.DrivingRecorderState.START.name().equals(data)) {
                    drivingRecorderTool.drivingRecorder(CdCameraManager.DrivingRecorderTool.DrivingRecorderState.START);
                } else if (CdCameraManager.DrivingRecorderTool.DrivingRecorderState.STOP.name().equals(data)) {
                    drivingRecorderTool.drivingRecorder(CdCameraManager.DrivingRecorderTool.DrivingRecorderState.STOP);
                } else if (CdCameraManager.DrivingRecorderTool.DrivingRecorderState.WATCH.name().equals(data)) {
                    drivingRecorderTool.drivingRecorder(CdCameraManager.DrivingRecorderTool.DrivingRecorderState.WATCH);
                }
            } else if (DR_CAMERA.equals(param)) {
                // Same rule as for the recorder states: data "BACK_CAMERA" opens the back camera,
                // and any other spelling opens none.
                if (CdCameraManager.DrivingRecorderTool.CameraType.FRONT_CAMERA.name().equals(data)) {
                    drivingRecorderTool.openCamera(CdCameraManager.DrivingRecorderTool.CameraType.FRONT_CAMERA);
                } else if (CdCameraManager.DrivingRecorderTool.CameraType.INNER_CAMERA.name().equals(data)) {
                    drivingRecorderTool.openCamera(CdCameraManager.DrivingRecorderTool.CameraType.INNER_CAMERA);
                } else if (CdCameraManager.DrivingRecorderTool.CameraType.BACK_CAMERA.name().equals(data)) {
                    drivingRecorderTool.openCamera(CdCameraManager.DrivingRecorderTool.CameraType.BACK_CAMERA);
                }
            } else if (DR_TAKE_PICTURE.equals(param)) {
                // Taking a picture ignores data entirely.
                drivingRecorderTool.takePicture();
            }
        }
        return "-1";
    }

}
