/*
 * Turns Bluetooth and phone-book state into spoken-dialog replies and passes phone commands to a
 * PhoneTool that callers plug in. dealWithBTExcetion reads the state from CdBlueToothManager.
 * isPhoneBookAvailabel reads PhoneManager plus the status string kept here. Both send a
 * GalderaConversationBaseModel to the callback when they report a problem, and both return a flag
 * saying whether the caller may proceed. The custom-command methods at the end forward to the
 * PhoneTool, so setPhoneTool must have been called before them.
 */
package com.baidu.che.codriver.sdk.manager;

import android.content.Context;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.phone.PhoneManager;
import com.baidu.che.codriver.ui.model.GalderaConversationBaseModel;
import com.baidu.che.codriver.util.CoDriverUtil;
import com.baidu.che.codriver.vr.GalderaUICallBack;

/**
 * 全局掌管所有蓝牙相关state
 */
@Deprecated
public class CdPhoneManager {

    private static final String TAG = CdPhoneManager.class.getSimpleName();
    /**
     * Read once, when the holder builds the instance on the first getInstance call.
     */
    private Context mContext = CoDriverUtil.getContext();
    private PhoneTool mPhoneTool;
    /**
     * Starts as OTHER; in isPhoneBookAvailabel that value together with zero contacts leads to the
     * prompt that opens the contacts view.
     */
    private String mPhoneStatus = CdPhoneManager.OTHER;

    /**
     * Status codes are strings compared with equals, so callers must pass these exact constants;
     * any other string matches no status branch in isPhoneBookAvailabel.
     */
    public static final String ACTION_PBAP_DOWNLOAD_SUPPORT = "1";//手机支持下载pbap
    public static final String CONTACTS_DOWNLOAD_REQUEST = "2";//手机请求下载pbabp
    public static final String CONTACTS_DOWNLOAD_STARTED = "3";//手机 开始
    public static final String CONTACTS_DOWNLOAD_PROGRESS = "4";//下载中
    public static final String CONTACTS_DOWNLOAD_COMPLETE = "5";//下载到通讯录
    public static final String CONTACTS_UPDATE_READY = "6";
    public static final String CONTACTS_UPDATE_COMPLETE = "7";
    public static final String CALLLOGS_DOWNLOAD_STARTED = "8";//开始通话记录下载
    public static final String CALLLOGS_DOWNLOAD_PROGRESS = "9";//正在下载
    public static final String CALLLOGS_DOWNLOAD_COMPLETE = "10";//下载完成
    public static final String OTHER = "11";
    public static final String CONTACTS_NO_DOWNLOADED = "0";

    public String getPhoneStatus() {
        return mPhoneStatus;
    }

    /**
     * Stores any string without checking it against the constants.
     */
    public void setPhoneStatus(String phoneStatus) {
        this.mPhoneStatus = phoneStatus;
        if (CONTACTS_DOWNLOAD_STARTED.equals(phoneStatus)) {
        }

    }

    /**
     * Names passed to PhoneTool.callCustomCmd, either as the command or as its extras.
     */
    private static class PhoneCommandNames {
        public static final String TELEPHONE_SETTING = "telephone_setting";
        public static final String REDIAL = "redial";
        public static final String ANSWER_CALL = "answercall";
        public static final String HANG_UP = "hangup";
        public static final String SHOW_MISS_PHONE = "showmissphone";
    }

    private static class InstanceHolder {
        private static CdPhoneManager instance = new CdPhoneManager();
    }

    public static CdPhoneManager getInstance() {
        return CdPhoneManager.InstanceHolder.instance;
    }

    /**
     * Null until setPhoneTool is called; the command methods below use it without a null check.
     */
    public PhoneTool getPhoneTool() {
        return mPhoneTool;
    }

    public void setPhoneTool(PhoneTool phoneTool) {
        this.mPhoneTool = phoneTool;
    }

    public interface PhoneTool {
        void dialNum(String phoneNum);

        void findTelNum(String mobile);

        void callCustomCmd(String command, String extras);
    }

    /*************关于蓝牙的异常等等应该放在蓝牙管理器中start**********/
    public void sendPhoneCmd(String param, String data) {
        LogUtil2.debug(TAG, "param:" + param + ";data:" + data);
        // Sends under the fixed tool name phone.tool; param and data are forwarded unchanged.
        CustomManager.getInstance().handleSendCmd("phone.tool", param, data);
    }

    /**
     * Returns true when the Bluetooth state blocks the call flow, after sending a reply model to
     * uiCallBack if it is non-null; a null callback still gets true, just with no message.
     */
    public boolean dealWithBTExcetion(int isBookEmpty, GalderaUICallBack uiCallBack) {
        LogUtil2.debug(TAG, "getBTState:" + CdBlueToothManager.getInstance().getBTState().toString());
        // DISABLED ends with STATE_NORMAL, while every other blocking branch uses STATE_QUIT.
        if (CdBlueToothManager.getInstance().getBTState() == CdBlueToothManager.BTState.DISABLED) {
            if (uiCallBack != null) {

                String commandListening = mContext.getString(R.string.phone_command_bluetooth_disabled__gezi);                //蓝牙没开启
                GalderaConversationBaseModel model = new GalderaConversationBaseModel(GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ, GalderaConversationBaseModel.ItemState.STATE_NORMAL, commandListening);
                uiCallBack.onFinish(model);
            }
            return true;
        } else if (CdBlueToothManager.getInstance().getBTState() == CdBlueToothManager.BTState.NOPAIR) {
            //蓝牙没配对
            if (CdBlueToothManager.getInstance().getIsDriver() == 1) {
                if (uiCallBack != null) {
                    String commandListening = mContext.getString(R.string.phone_command_bluetooth_not_pair_driving__gezi);
                    //蓝牙没配对,安全驾驶提示
                    GalderaConversationBaseModel model = new GalderaConversationBaseModel(GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ, GalderaConversationBaseModel.ItemState.STATE_QUIT, commandListening);
                    uiCallBack.onFinish(model);
                }
                return true;
            } else {
                if (uiCallBack != null) {
                    String commandListening = mContext.getString(R.string.phone_command_bluetooth_not_pair_open__gezi);
                    //蓝牙没配对,跳转到蓝牙界面，接通配对
                    GalderaConversationBaseModel model = new GalderaConversationBaseModel(GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ, GalderaConversationBaseModel.ItemState.STATE_QUIT, commandListening);
                    // The listener's afterCloseDialog opens the Bluetooth view through
                    // CdBlueToothManager.
                    uiCallBack.onFinish(model, new GalderaUICallBack.IOnFinishListener() {
                        @Override
                        public void afterCloseDialog() {
                            CdBlueToothManager.getInstance().goToBTView();
                        }}, null);
                }
                return true;
            }
        } else if (CdBlueToothManager.getInstance().getBTState() == CdBlueToothManager.BTState.DISCONNECTED
                || CdBlueToothManager.getInstance().getBTState() == CdBlueToothManager.BTState.PAIRED
                || CdBlueToothManager.getInstance().getBTState() == CdBlueToothManager.BTState.CANCELLED) {
            String commandListening;
            // DISCONNECTED, PAIRED and CANCELLED share one reply; isBookEmpty equal to 0 picks the
            // not-connected text, and any other value picks the not-connected-already text.
            if (isBookEmpty == 0) {
                commandListening = mContext.getString(R.string.phone_command_bluetooth_not_connected__gezi);
            } else {
                commandListening = mContext.getString(R.string.phone_command_bluetooth_not_connected_already__gezi);
            }
            if (uiCallBack != null) {
                GalderaConversationBaseModel model = new GalderaConversationBaseModel(GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ, GalderaConversationBaseModel.ItemState.STATE_QUIT, commandListening);
                uiCallBack.onFinish(model, new GalderaUICallBack.IOnFinishListener() {
                    @Override
                    public void afterCloseDialog() {
                        CdBlueToothManager.getInstance().goToBTView();
                    }
                }, null);
            }
            return true;
        } else if (CdBlueToothManager.getInstance().getBTState() == CdBlueToothManager.BTState.CONNECTING) {
            if (uiCallBack != null) {
                // CONNECTING reports that contacts are not ready and offers no navigation.
                String commandListening = mContext.getString(R.string.phone_command_contact_not_ready__gezi);
                //联系人还没准备好
                GalderaConversationBaseModel model = new GalderaConversationBaseModel(GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ, GalderaConversationBaseModel.ItemState.STATE_QUIT, commandListening);
                uiCallBack.onFinish(model);
            }
            return true;
        } else {


            // Every other state returns false: no message is sent, and the caller may continue.
            return false;
        }
    }

    /**
     * Returns false after telling the listener why contacts cannot be used, or true when none of
     * the checks applies. The order matters: for example, with zero contacts and state DISABLED
     * the first branch answers even if the status would also match a later one. The listener is
     * used without a null check, so it must not be null.
     */
    public boolean isPhoneBookAvailabel(GalderaUICallBack iSpeechRecognizeLinstener) {
        if (PhoneManager.getInstance().getContactCount() == 0
                && PhoneManager.getInstance().getBTState() == PhoneManager.BTPhoneState.DISABLED) {
            //没有联系人并且bt未开启
            String commandListening = mContext.getString(R.string.phone_command_disable_allow_no_contract__gezi);
            GalderaConversationBaseModel model = new GalderaConversationBaseModel(GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ, GalderaConversationBaseModel.ItemState.STATE_QUIT, commandListening);
            iSpeechRecognizeLinstener.onFinish(model);
            return false;
        } else if (PhoneManager.getInstance().getContactCount() >= 0
                && (PhoneManager.getInstance().getBTState() == PhoneManager.BTPhoneState.EMPTY
                || PhoneManager.getInstance().getBTState() == PhoneManager.BTPhoneState.REQUESTING)) {
            // Reached for EMPTY or REQUESTING; the >= 0 test passes for every non-negative count,
            // so the state decides.
            String commandListening = mContext.getString(R.string.phone_command_allow_to_read_contract__gezi);
            GalderaConversationBaseModel model = new GalderaConversationBaseModel(GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ, GalderaConversationBaseModel.ItemState.STATE_QUIT, commandListening);
            iSpeechRecognizeLinstener.onFinish(model);
            return false;
        } else if ((PhoneManager.getInstance().getBTState() == PhoneManager.BTPhoneState.DOWNLOADED || CdPhoneManager.OTHER.equals(CdPhoneManager.getInstance().getPhoneStatus())) &&
                PhoneManager.getInstance().getContactCount() == 0) {
            // Zero contacts with either DOWNLOADED or the default OTHER status leads to the
            // contacts view once the dialog closes. Example: a fresh instance (status OTHER) with
            // a state other than DISABLED, EMPTY or REQUESTING and 0 contacts lands here.
            String commandListening = mContext.getString(R.string.phone_command_bluetooth_not_contract_to_download);
            GalderaConversationBaseModel model = new GalderaConversationBaseModel(GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ, GalderaConversationBaseModel.ItemState.STATE_QUIT, commandListening);
            iSpeechRecognizeLinstener.onFinish(model, new GalderaUICallBack.IOnFinishListener() {
                @Override
                public void afterCloseDialog() {
                    CdBlueToothManager.getInstance().goToContractView();
                }
            }, null);
            return false;
        } else if (CONTACTS_UPDATE_READY.equals(CdPhoneManager.getInstance().getPhoneStatus()) ||
                CONTACTS_DOWNLOAD_PROGRESS.equals(CdPhoneManager.getInstance().getPhoneStatus()) ||
                CONTACTS_DOWNLOAD_STARTED.equals(CdPhoneManager.getInstance().getPhoneStatus()) ||
                CONTACTS_DOWNLOAD_REQUEST.equals(CdPhoneManager.getInstance().getPhoneStatus())) {
            // Any download-in-progress status (request, started, progress, update ready) gives the
            // reading-contacts reply, whatever the contact count.
            String commandListening = mContext.getString(R.string.phone_command_contact_reading__gezi);
            GalderaConversationBaseModel model = new GalderaConversationBaseModel(GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ, GalderaConversationBaseModel.ItemState.STATE_QUIT, commandListening);
            iSpeechRecognizeLinstener.onFinish(model);
            return false;
        } else {
            // Example: state DOWNLOADED, several contacts and status CONTACTS_DOWNLOAD_COMPLETE
            // pass every check and return true.
            return true;
        }
    }

    /*************关于蓝牙的异常等等应该放在蓝牙管理器中end**********/


    // 自定义命令 : 接电话
    public void pickUpPhone() {
        // Answering and hanging up both go through the TELEPHONE_SETTING command, with the action
        // carried in extras.
        getPhoneTool().callCustomCmd(PhoneCommandNames.TELEPHONE_SETTING, PhoneCommandNames.ANSWER_CALL);
    }

    // 自定义命令 : 挂电话
    public void hangUpPhone() {
        getPhoneTool().callCustomCmd(PhoneCommandNames.TELEPHONE_SETTING, PhoneCommandNames.HANG_UP);
    }

    // 自定义命令 : 回拨
    public void redialPhone() {
        // Redial is a command of its own, so extras is an empty string.
        getPhoneTool().callCustomCmd(PhoneCommandNames.REDIAL, "");
    }

    // 自定义命令 : 显示未接电话
    public void showMissPhone() {
        getPhoneTool().callCustomCmd(PhoneCommandNames.TELEPHONE_SETTING, PhoneCommandNames.SHOW_MISS_PHONE);
    }

    // 拨打号码
    public void dialNumPhone(String number) {
        // Hands the number to the PhoneTool unchanged, with no formatting or validation here.
        getPhoneTool().dialNum(number);
    }

    // 查找号码
    public void findTelNum(String telNum) {
        getPhoneTool().findTelNum(telNum);
    }
}
