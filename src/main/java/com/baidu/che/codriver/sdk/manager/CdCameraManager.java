/*
 * Keeps one CameraControlTools implementation for voice camera commands and forwards camera
 * command strings to CustomManager under the "camera.tool" name. The tools reference is null until
 * setCameraControlTools is called, so callers of getCameraControlTools must check for null.
 */
package com.baidu.che.codriver.sdk.manager;

public class CdCameraManager {


    private CameraControlTools mCameraControlTools = null;

    private static class CameraManagerHolder {
        private static CdCameraManager instance = new CdCameraManager();
    }

    public static CdCameraManager getInstance() {
        return CameraManagerHolder.instance;
    }

    public void setCameraControlTools(CameraControlTools tools) {
        this.mCameraControlTools = tools;
    }

    public CameraControlTools getCameraControlTools() {
        return mCameraControlTools;
    }

    public interface CameraControlTools {

        public void openBackCamera();

        public void openInnerCamera();

        public void openFrontCamera();

        /**
         * 拍照
         */
        public void takePicture();

        /**
         * 开始录像
         */
        public void recordStart();

        /**
         * 结束录像
         */
        public void recordStop();

        public void recordWatch();
    }

    public void sendCameraCmd(String paramJson, String jsonString) {
        CustomManager.getInstance().handleSendCmd("camera.tool", paramJson, jsonString);
    }

}
