package com.baidu.che.codriver.sdk.manager;

/**
 * 管理本地识别接口 CdAsrManager描述
 */

public class CdAsrManager {
    public static final String TAG = "CdAsrManager";

    /**
     * Null until setAsrTool is called, so callers of getAsrTool must handle null.
     */
    private AsrTool mAsrTool;

    public interface AsrTool {
        public void onWakeup();

        public void onVrDialogShow();

        public void onVrDialogDismiss();
    }

    /**
     * The holder class creates the singleton on the first getInstance call.
     */
    private static class AsrManagerHolder {
        private static CdAsrManager instance = new CdAsrManager();
    }

    private CdAsrManager() {
    }

    public static CdAsrManager getInstance() {
        return AsrManagerHolder.instance;
    }

    public void setAsrTool(AsrTool asrTool) {
        mAsrTool = asrTool;
    }

    public AsrTool getAsrTool() {
        return mAsrTool;
    }
}
