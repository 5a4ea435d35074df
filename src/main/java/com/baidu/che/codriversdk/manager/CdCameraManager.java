/*
 * Lets an app register a driving-recorder tool on the "camera.tool" request channel. The singleton
 * fetches the DrivingRecorderCommandHandler registered under that name in RequestManager, sends a
 * "set" request on the channel, and passes the tool to the handler. DrivingRecorderTool declares
 * the operations the handler can call on that tool: open a camera by type, change the recording
 * state and take a picture.
 */
package com.baidu.che.codriversdk.manager;

import com.baidu.che.codriversdk.INoProguard;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.command.DrivingRecorderCommandHandler;

/**
 * 记录仪能力开放
 */
public class CdCameraManager implements INoProguard {

    public interface DrivingRecorderTool extends INoProguard {

        enum CameraType implements INoProguard {
            FRONT_CAMERA,
            INNER_CAMERA,
            BACK_CAMERA,
        }

        enum Switch implements INoProguard {
            OPEN,
            CLOSE,
        }

        enum DrivingRecorderState implements INoProguard {
            WATCH,
            START,
            STOP
        }

        void openCamera(CameraType cameraType);

        void drivingRecorder(DrivingRecorderState state);

        void takePicture();
    }

    /**
     * Fetched in the constructor and possibly null if nothing was registered yet, so setCameraTool
     * looks it up again when needed.
     */
    private DrivingRecorderCommandHandler mCameraCommandHandler;

    private CdCameraManager() {
        mCameraCommandHandler = (DrivingRecorderCommandHandler) RequestManager.getInstance().getCommandHandler("camera.tool");
    }

    private static class CameraManagerHolder {
        private static CdCameraManager instance = new CdCameraManager();
    }

    public static CdCameraManager getInstance() {
        return CameraManagerHolder.instance;
    }

    public void setCameraTool(DrivingRecorderTool tool) {
        // "set" goes out before the handler check, so it is sent even when no handler is found and
        // the tool is never stored; a null tool is passed through unchanged.
        sendRequest("set", null);
        if (mCameraCommandHandler == null) {
            mCameraCommandHandler = (DrivingRecorderCommandHandler) RequestManager.getInstance()
                    .getCommandHandler("camera.tool");
        }
        if (mCameraCommandHandler != null) {
            mCameraCommandHandler.setDrivingRecorderTool(tool);
        }
    }

    private void sendRequest(String body, String param) {
        RequestManager.getInstance().sendRequest("camera.tool", body, param);
    }

}
