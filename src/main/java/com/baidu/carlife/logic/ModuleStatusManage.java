package com.baidu.carlife.logic;

import android.os.Message;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.protobuf.GalderaModuleStatusListProto.GalderaModuleStatusList;
import com.baidu.galdera.protobuf.GalderaModuleStatusProto.GalderaModuleStatus;
import com.baidu.galdera.sdk.GaldeRaSdk;

/**
 * The phone's module statuses as the car sees them (MSG_CMD_MODULE_STATUS, a list of module id / status): 1 phone
 * (0 idle, 1 incoming, 2 outgoing), 2 navigation, 3 music (0 idle, 1 running), 4 voice (0 idle, 1 running,
 * 2 not supported), 5 connect, 6 microphone. setModuleStatus and updateModuleStatus record a status and tell the
 * car; updateModuleStatus only when it changed. sendModuleStatus tells the car a passing status without recording it.
 */
public class ModuleStatusManage {

    private static final String TAG = "ModuleStatusManage";
    private static final int MODULE_PHONE = 1;
    private static final int MODULE_NAVI = 2;
    private static final int MODULE_VOICE = 4;
    private static final int MODULE_MIC = 6;

    private static final ModuleStatusManage INSTANCE = new ModuleStatusManage();

    private final int[] statuses = new int[7];

    public static ModuleStatusManage getInstance() {
        return INSTANCE;
    }

    public synchronized void setModuleStatus(int moduleId, int status) {
        if (!isModule(moduleId)) {
            return;
        }
        statuses[moduleId] = status;
        sendModuleStatus(moduleId, status);
    }

    public synchronized void updateModuleStatus(int moduleId, int status) {
        if (!isModule(moduleId) || statuses[moduleId] == status) {
            return;
        }
        setModuleStatus(moduleId, status);
    }

    public void sendModuleStatus(int moduleId, int status) {
        if (!GaldeRaSdk.getInstance().isConnected()) {
            LogUtil2.debug(TAG, "not connected, module " + moduleId + " status " + status + " not sent");
            return;
        }
        GalderaModuleStatusList list = GalderaModuleStatusList.newBuilder()
                .addModuleStatus(GalderaModuleStatus.newBuilder().setModuleID(moduleId).setStatusID(status))
                .build();
        ConnectMessage message = new ConnectMessage(true);
        message.setServiceType(CommonParams.MSG_CMD_MODULE_STATUS);
        message.setProtoMessage(list);
        message.setLength(list.getSerializedSize());
        GaldeRaSdk.getInstance().sendMessage(Message.obtain(null, message.getServiceType(), 1001, 0, message));
    }

    public synchronized int getPhoneStatus() {
        return statuses[MODULE_PHONE];
    }

    public synchronized int getNavStatus() {
        return statuses[MODULE_NAVI];
    }

    public synchronized int getMicStatus() {
        return statuses[MODULE_MIC];
    }

    /** The voice module's status: 2 when voice is not supported. */
    public synchronized int getVoiceSupportState() {
        return statuses[MODULE_VOICE];
    }

    private static boolean isModule(int moduleId) {
        return moduleId > 0 && moduleId < 7;
    }
}
