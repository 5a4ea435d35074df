/*
 * Handles three telephone directives: call by name, call by number and phonebook search. Each
 * directive is first stored in a field, then must pass a contact-authority check and a SIM check,
 * and either check can stop it. Name lookups go through the phone manager proxy, and results are
 * shown through the presenter registered under key_bluetoothphone. Each handled call or search
 * ends by pushing the directive's token to the screen module. When the voice state reports
 * isViWake, the two call directives are instead turned into text and forwarded to JoviProxy.
 */
package com.baidu.che.codriver.module.bluetoothphone;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.connect.bluetooth.PermissionChecker;
import com.baidu.che.codriver.VoiceLogicBus;
import com.baidu.che.codriver.dcs.JoviProxy;
import com.baidu.che.codriver.dcs.statistics.VrState;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.bluetoothphone.payload.PhoneCallByNamePayload;
import com.baidu.che.codriver.module.bluetoothphone.payload.PhoneSearchPayload;
import com.baidu.che.codriver.module.bluetoothphone.payload.PhonecallByNumberPayload;
import com.baidu.che.codriver.module.carlife.GalderaTtsDeviceModule;
import com.baidu.che.codriver.dcs.module.ScreenDeviceModule;
import com.baidu.che.codriver.protocol.data.nlp.ContactModel;
import com.baidu.che.codriver.uiinterface.DcsFragmentType;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Payload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class BluetoothPhoneDeviceModule extends BaseDeviceModule {
    private static final String TAG = "BluetoothPhoneDeviceMod";
    public static final String BLEPhone_NAMESPACE = "ai.dueros.device_interface.extensions.iov_telephone";
    /**
     * Token of the last handled directive. dialNumByName, dialNum and findTelNum set it, and
     * updateScreenToken then passes it to the screen module.
     */
    private String token = "";

    /**
     * The last directive received, kept so handleContactList and findTelNum can pass it to the
     * phone view's show call.
     */
    private Directive directive;

    public BluetoothPhoneDeviceModule(IMessageSender messageSender) {
        super(BLEPhone_NAMESPACE, messageSender);
    }

    @Override
    public void handleDirective(Directive directive) {
        this.directive = directive;
        LogUtil2.debug(TAG, "directive.getName() = " + directive.getName());
        /*
         * 如果蓝牙拨号未授权
         */
        if (!GaldeRaPhoneManagerProxy.getInstance().isContactAuthority()) {
            // Without contact authority the directive is dropped after the request is made, and
            // nothing here retries it.
            GaldeRaPhoneManagerProxy.getInstance().requestContactAuthority();
            return;
        }
        /*
         * 如果未安装SIM卡
         */
        if (getSIMStatus()) return;


        // This point is reached only with contact authority and without a detected missing SIM.
        // Under isViWake both call directives are forwarded and return early, so they skip the
        // statistic below; search is never forwarded.
        if (Name.PHONECALL_BY_NAME.equals(directive.getName())) {
            if (VrState.getInstance().isViWake()) {
                sendToJoviByName(directive);
                return;
            }
            dialNumByName(directive.getPayload());
        } else if (Name.PHONECALL_BY_NUMBER.equals(directive.getName())) {
            if (VrState.getInstance().isViWake()) {
                sendToJoviByNum(directive);
                return;
            }
            dialNum(directive.getPayload());
        } else if (Name.SEARCH_PHONEBOOK.equals(directive.getName())) {
            findTelNum(directive.getPayload());
        }

        // Counted for call directives handled locally, for searches, and for any unmatched name
        // that reaches this point.
        VoiceLogicBus.getInstance().galderaStatistic("VOICE_0007");//蓝牙发起指令需要统计
    }

    private void dialNumByName(Payload payload) {
        // Only the first candidate callee is looked up and any others are ignored. A payload of
        // another type does nothing at all, not even the token update.
        if (payload instanceof PhoneCallByNamePayload) {
            PhoneCallByNamePayload phoneCallByNamePayload = (PhoneCallByNamePayload) payload;
            LogUtil2.debug(TAG, "dialNumByName payload>>>" + phoneCallByNamePayload.toString());
            List<ContactModel> list = new ArrayList<>();
            if (phoneCallByNamePayload != null) {
                List<PhoneCallByNamePayload.ContactName> names = phoneCallByNamePayload.candidateCallees;
                if (names != null && !names.isEmpty()) {
                    //FIXME  多个模糊匹配的名字，是否处理按顺序给出。.目前先sdk 先给出一个
                    PhoneCallByNamePayload.ContactName name = names.get(0);
                    list.addAll(GaldeRaPhoneManagerProxy.getInstance().getContactByName(name.contactName));
                }
            }

            if (phoneCallByNamePayload != null) {
                token = phoneCallByNamePayload.token;
            }
            // An empty list, whether from no candidates or from no matches, ends in showNothing.
            handleContactList(list);
            updateScreenToken();
        }
    }

    /**
     * Chooses the view by result count: none shows nothing, exactly one asks for confirmation, and
     * two or more switch the conversation to multi-turn and open the phone fragment with the
     * stored directive so the user can pick. If no presenter is registered it logs and returns.
     */
    private void handleContactList(List<ContactModel> list) {
        IBluetoothPhonePresenter modulePresenter = (IBluetoothPhonePresenter) PresenterManager.getInstance().getModulePresenter("key_bluetoothphone");
        if (modulePresenter == null) {
            LogUtil2.error(TAG, "iBluetoothPhonePresenter is null ,something 's wrong");
            return;
        }

        if (list == null || list.size() == 0) {
            //没有查到
            LogUtil2.debug(TAG, "当前未找到联系人");
            modulePresenter.showNothing();
        } else if (list.size() == 1) {
            //单个号码再确认
            LogUtil2.debug(TAG, "当前仅有单独联系人，需要确认");
            modulePresenter.showConfirm(list.get(0));
        } else {
            LogUtil2.debug(TAG, "当前有多个联系人，需要选择");
            // 进入到多轮的
            PresenterManager.getInstance().getConversationPresenter().setDuoLun();
            PresenterManager.getInstance().getCommonViewPresenter().updateDcsViewType((DcsFragmentType.PHONE_FRAGMENT)).show(directive);
        }
    }

    /**
     * Builds a contact straight from the payload without a phonebook lookup. The name keeps the
     * placeholder word for contact when displayName is empty or all digits, so a displayName of
     * 123 keeps the placeholder. The number stays empty when phoneNumber is empty.
     */
    private void dialNum(Payload payload) {
        PhonecallByNumberPayload phonecallByNumberPayload = (PhonecallByNumberPayload) payload;
        token = phonecallByNumberPayload.token;
        ContactModel contactModel = new ContactModel();

        String name = "联系人";
        String num = "";

        if (phonecallByNumberPayload.callee != null) {
            //说给联系人 也有名字
            if (!TextUtils.isEmpty(phonecallByNumberPayload.callee.displayName)
                    && !TextUtils.isDigitsOnly(phonecallByNumberPayload.callee.displayName)) {
                name = phonecallByNumberPayload.callee.displayName;
            }
            if (!TextUtils.isEmpty(phonecallByNumberPayload.callee.phoneNumber)) {
                num = phonecallByNumberPayload.callee.phoneNumber;
            }
        }

        contactModel.setName(name);
        contactModel.setNum(num);
        IBluetoothPhonePresenter modulePresenter = (IBluetoothPhonePresenter) PresenterManager.getInstance().getModulePresenter("key_bluetoothphone");
        modulePresenter.showConfirm(contactModel);
        updateScreenToken();
    }

    private void findTelNum(Payload payload) {
        // Unlike the call paths, a search with any results opens the phone fragment, even for a
        // single match. A null searchName gives an empty list and ends in showNothing.
        PhoneSearchPayload phoneSearchPayload = (PhoneSearchPayload) payload;
        token = phoneSearchPayload.token;

        List<ContactModel> list = new ArrayList<>();
        if (phoneSearchPayload.searchName != null) {
            list.addAll(GaldeRaPhoneManagerProxy.getInstance().getContactByName(phoneSearchPayload.searchName));
        }

        IBluetoothPhonePresenter modulePresenter = (IBluetoothPhonePresenter) PresenterManager.getInstance().getModulePresenter("key_bluetoothphone");
        //todo  modulePresenter 空指针。
        if (list.size() == 0) {
            //没有查到
            LogUtil2.debug(TAG, "当前未找到联系人");
            modulePresenter.showNothing();
        } else {
            LogUtil2.debug(TAG, "展示搜索到的联系人");
            PresenterManager.getInstance().getCommonViewPresenter().updateDcsViewType((DcsFragmentType.PHONE_FRAGMENT)).show(directive);
        }
        updateScreenToken();
    }

    /**
     * 返回true 不需要继续打电话逻辑
     */
    private boolean getSIMStatus() {
        // Returns true, after speaking a notice, only when READ_PHONE_STATE is granted and
        // hasSimCard reports no card. Without that permission the check is skipped and the call
        // goes ahead. Any exception, including requireNonNull on a missing TTS module, is printed
        // and treated as false.
        try {
            /*
             * 如果有读取电话状态权限且未安装SIM卡
             */
            if (PermissionChecker.getInstance().hasPermission(Manifest.permission.READ_PHONE_STATE)
                    && !hasSimCard(GaldeRaContext.getInstance())) {
                //无SIM卡
                Objects.requireNonNull(GalderaTtsDeviceModule.get()).doSpeak("还未插入电话卡，现在无法完成该操作哦");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 判断有无SIM卡
     */
    public static boolean hasSimCard(Context context) {
        // Starts as true, so SIM states not listed below, such as network-locked or not-ready,
        // count as a card being present. Only ABSENT and UNKNOWN give false.
        boolean result = true;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; //没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                result = true;
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                result = true;
                break;
            case TelephonyManager.SIM_STATE_READY:
                result = true;
                break;
        }
        LogUtil2.debug("jdoe",result?"有SIM卡":"无SIM卡");
        return result;
    }


    @Override
    public HashMap<String, Class<?>> supportPayload() {
        // Each key is the namespace joined directly to the directive name with no separator,
        // mapped to that directive's payload class.
        HashMap<String, Class<?>> hashMap = new HashMap<>();
        hashMap.put(getNameSpace() + Name.PHONECALL_BY_NUMBER, PhonecallByNumberPayload.class);
        hashMap.put(getNameSpace() + Name.PHONECALL_BY_NAME, PhoneCallByNamePayload.class);
        hashMap.put(getNameSpace() + Name.SEARCH_PHONEBOOK, PhoneSearchPayload.class);
        return hashMap;
    }

    @Override
    public ClientContext clientContext() {
        // No client context is reported for this namespace.
        return null;
    }

    public interface Name {
        String PHONECALL_BY_NUMBER = "PhonecallByNumber";
        String PHONECALL_BY_NAME = "PhonecallByName";
        String SEARCH_PHONEBOOK = "SearchPhonebook";
    }

    /**
     * Finds the screen module by its namespace and hands it the current token, which each calling
     * path sets beforehand.
     */
    private void updateScreenToken() {
        LogUtil2.debug(TAG, "");
        ScreenDeviceModule device = (ScreenDeviceModule) VrManager2.getInstance().getDeviceModule("ai.dueros.device_interface.screen");
        device.updateToken(token);
    }

    @Override
    public void release() {
        LogUtil2.debug(TAG, "RELEASE");
    }

    private void sendToJoviByName(Directive directive) {
        // Forwards text made of 打电话给 plus the first candidate's name, together with the
        // directive's string form. Nothing is sent when there are no candidates.
        PhoneCallByNamePayload phoneCallByNamePayload = (PhoneCallByNamePayload) directive.getPayload();
        if (phoneCallByNamePayload != null && phoneCallByNamePayload.candidateCallees != null
                && !phoneCallByNamePayload.candidateCallees.isEmpty()) {
            String text = "打电话给" + phoneCallByNamePayload.candidateCallees.get(0).contactName;
            JoviProxy.getInstance().onSendBaiduNlu(text, directive.toString());
        }
    }

    private void sendToJoviByNum(Directive directive) {
        // Builds the same kind of text from the callee's phone number; a null callee sends
        // nothing.
        PhonecallByNumberPayload phonecallByNumberPayload = (PhonecallByNumberPayload) directive.getPayload();
        if (phonecallByNumberPayload.callee != null) {
            String text = "打电话给" + phonecallByNumberPayload.callee.phoneNumber;
            JoviProxy.getInstance().onSendBaiduNlu(text, directive.toString());
        }
    }
}
