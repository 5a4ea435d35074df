/*
 * Sends one-way commands to the recorder service: each method encodes an action of one
 * CloudEventType with no parameters and hands it to PlaySdkManager together with the recorder's
 * service component. Nothing is returned, and stopRecord is what RecordController.stopRecording
 * uses.
 */
package gamebox;

public final class RecorderControl {
    public static void stopRecord() {
        String id = ActionMessage.encodeAction("com.baidu.recorder", CloudEventType.STOP_RECORD, null);
        PlaySdkManager.getInstance();
        PlaySdkManager.sendDeviceParams(id, ActionMessage.getServiceComponent("com.baidu.recorder"));
    }
    public static void uploadVideoThumb() {
        String id = ActionMessage.encodeAction("com.baidu.recorder", CloudEventType.UPLOAD_VIDEO_THUMB, null);
        PlaySdkManager.getInstance();
        PlaySdkManager.sendDeviceParams(id, ActionMessage.getServiceComponent("com.baidu.recorder"));
    }
    public static void initRecorder() {
        String id = ActionMessage.encodeAction("com.baidu.recorder", CloudEventType.INIT_RECORDER, null);
        PlaySdkManager.getInstance();
        PlaySdkManager.sendDeviceParams(id, ActionMessage.getServiceComponent("com.baidu.recorder"));
    }
}
