/*
 * Turns offline speech-recognition results for Bluetooth phone calls into directives for the
 * bluetooth, telephone and media-control interfaces, with spoken replies. handleNluResult reads
 * the Bluetooth state payload and runs the permission and call-state checks; each failed check
 * queues its own alert, speech and open-page directives. It then either continues a follow-up
 * exchange or dispatches the intent. When handlePhoneCallByName gets no name it sets
 * isInMultiState. getScore then tags the next utterance as a name or a number in
 * multiInteractionState, and handleMultiInteraction replays it. getScore must therefore run before
 * handleNluResult for the follow-up to fire, and restMultiInteractionState clears both fields.
 */
package com.baidu.che.codriver.module.bluetoothphone;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.dcs.JoviProxy;
import com.baidu.che.codriver.module.bluetooth.payload.BluetoothStatePayload;
import com.baidu.che.codriver.nlu.NluResult;
import com.baidu.che.codriver.phone.PhoneManager;
import com.baidu.che.codriver.protocol.data.nlp.ContactModel;
import com.baidu.che.codriver.utils.NumberUtil;
import com.baidu.che.codriver.vr2.offline.us.base.BaseBot;
import com.baidu.che.codriver.vr2.offline.us.base.OfflinePayload;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Payload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhoneBot extends BaseBot {
    private static final String TAG = "PhoneBot";

    interface IntentNames {
        String pickUpIntent = "PickUpPhoneCall";
        String hangUpIntent = "HangUpPhoneCall";
        String phoneCallByNumberIntent = "PhonecallByNumber";

        String phoneCallByNameIntent = "PhonecallByName";
        String recallIntent = "Recall";
        String showMissedCallIntent = "ShowMissedCall";
        String searchPhonebookIntent = "SearchPhonebook";
    }

    /**
     * Fifteen seconds, used whenever the bot speaks a follow-up question and reopens listening
     * (askCallee, noOption).
     */
    private static final int LISTEN_TIME_OUT_MILLISECOND = 15 * 1000;
    private Context mContext;

    /**
     * 当前多轮对话状态
     */
    private String multiInteractionState = "";

    /**
     * 是否处于多轮状态
     */
    private boolean isInMultiState = false;

    /**
     * 一些tts播报
     */
    private HashMap<String, String> ttsHashMap = new HashMap<String, String>() {{
        // Looked up by getTts; a key that is not in this map yields null.
        put("askCallee", "请问你想打给谁?");
        put("contactAuthFail", "未获取到通讯录权限，请重新授权通讯录");
        put("phoneAuthFail", "小度还没有拨打电话权限，需要先进行授权哦");
        put("callHistoryAuthFail", "小度未获取到通话记录权限，请重新授权哦");
        put("phonecallFail", "现在没有电话呼入哦");
        put("noOption", "当前没有该选项,请问你想打给第几个?");
        put("operationSuccess", "好的");
    }};

    public PhoneBot(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The single card type "telephone" decides in handleNluResult whether a result belongs to this
     * bot.
     */
    @Override
    public List<String> getCarTypeList() {
        List<String> cardTypeList = new ArrayList<String>();
        cardTypeList.add("telephone");
        return cardTypeList;
    }

    @Override
    public boolean handleNluResult(NluResult nluResult, List<ClientContext> clientContextList) {
        LogUtil2.debug(TAG, "nluResult= " + nluResult);

        // Runs before getBluetoothStatePayload, which reads getClientContext, and passes the
        // Bluetooth state namespace and name.
        freshDialog(nluResult, clientContextList,
                "ai.dueros.device_interface.bluetooth", "BluetoothState");
        BluetoothStatePayload clientContext = getBluetoothStatePayload();

        // Disabled up front and re-enabled only once every check below passes, so each early
        // return leaves it disabled.
        JoviProxy.getInstance().setEnable(false);
        // While in follow-up state the result is taken even without the telephone card type, so a
        // bare name or number answering "who to call" still reaches this bot.
        if (isInMultiState || getCarTypeList().contains(nluResult.getCardType())) {
            // Short-circuit order matters: a null payload fails silently, and matchPhoneCallState
            // runs only once phoneAuthorityEnable passes. As a result, at most one of their
            // failure prompts is queued, and the result is still reported as handled.
            if (clientContext != null && phoneAuthorityEnable(clientContext)
                    && matchPhoneCallState(nluResult, clientContext)) {
                String intent = nluResult.getIntent();
                //查询通话记录和通讯录的权限判断开关
                if ((IntentNames.recallIntent.equals(intent) ||
                        IntentNames.showMissedCallIntent.equals(intent)) && !isCallHistoryEnable(clientContext)) {
                    return true;
                }
                if (!isContactEnable(clientContext) && (IntentNames.phoneCallByNameIntent.equals(intent) ||
                        IntentNames.searchPhonebookIntent.equals(intent))) {
                    return true;
                }
                JoviProxy.getInstance().setEnable(true);

                //支持蓝牙电话多轮功能
                if (isInMultiState && !TextUtils.isEmpty(multiInteractionState)
                        && !TextUtils.isEmpty(nluResult.getRawText())) { //命中电话多轮
                    LogUtil2.debug(TAG, "命中电话多轮");
                    return handleMultiInteraction(nluResult.getRawText());
                }
                // Clearing first stops a stale tag from leaking into this command;
                // handlePhoneCallByName may set isInMultiState again.
                restMultiInteractionState();
                LogUtil2.debug(TAG, "正常处理电话逻辑");
                return handleNormalNluResult(nluResult);
            } else {
                LogUtil2.debug(TAG, "不满足蓝牙电话拨打条件");
                return true;
            }
        }
        return false;
    }

    /**
     * 处理当前nlu意图
     */
    private boolean handleNormalNluResult(NluResult nluResult) {
        if (nluResult.getCardType() != null && nluResult.getIntent() != null) {
            String data = nluResult.getData();
            String intent = nluResult.getIntent();
            if(TextUtils.isEmpty(intent)){
                return false;
            }
            LogUtil2.debug(TAG, "intent = " + intent + ",data = " + data);
            // Recall, missed calls, pick-up and hang-up are sent to the bluetooth namespace under
            // the intent's own name with an empty payload, followed by the "operationSuccess"
            // reply. Unknown intents return false so the caller's result is false.
            switch (intent) {
                case IntentNames.recallIntent:
                case IntentNames.showMissedCallIntent:
                case IntentNames.pickUpIntent:
                case IntentNames.hangUpIntent:
                    addDirective(createDirective("ai.dueros.device_interface.bluetooth",
                            nluResult.getIntent(), new OfflinePayload()));
                    addSpeakDirective(getTts("operationSuccess"));
                    return true;
                case IntentNames.phoneCallByNameIntent:
                    handlePhoneCallByName(data);
                    return true;
                case IntentNames.searchPhonebookIntent:
                    handleSearchPhoneBook(data);
                    return true;
                case IntentNames.phoneCallByNumberIntent:
                    handlePhoneCallByNumber(nluResult.getSlot("phoneNumber"));
                    return true;
                default:
                    return false;
            }
        }
        LogUtil2.warn(TAG, "cartype or intent is null, return");
        return false;
    }

    /**
     * With the "candidateCallees" marker present, the text between the first '[' and the first ']'
     * becomes searchName, so "candidateCallees[X]" yields "X". Without the marker searchName is
     * empty, and without a ']' the substring call throws.
     */
    private void handleSearchPhoneBook(String data) {
        LogUtil2.debug(TAG, "data = " + data);
        String name = "";
        if (data.contains("candidateCallees")) {
            name = data.substring(data.indexOf("[") + 1, data.indexOf("]"));//取出candidate中的中括号内容
        }
        OfflinePayload offlinePayload = new OfflinePayload();
        offlinePayload.put("searchName", name);
        addDirective(createDirective("ai.dueros.device_interface.extensions.iov_telephone",
                "SearchPhonebook", offlinePayload));
        restMultiInteractionState();
    }

    /**
     * Uses the same bracket extraction as search. Empty brackets still put an empty contactName,
     * so the JSON is not empty and the call proceeds. Only a missing marker triggers the follow-up
     * question.
     */
    private void handlePhoneCallByName(String data) {
        JSONObject contactNameJson = new JSONObject();
        if (data.contains("candidateCallees")) {
            String name = data.substring(data.indexOf("[") + 1, data.indexOf("]"));//取出candidate中的中括号内容
            contactNameJson.put("contactName", name);
        }
        LogUtil2.debug(TAG, "contactNameJson size>>>" + contactNameJson);
        //没有联系人名字时追问，进入多轮
        if (contactNameJson.isEmpty()) {
            addSpeakDirective(getTts("askCallee"));
            addListenDirective(LISTEN_TIME_OUT_MILLISECOND);
            // Only the flag is set here; multiInteractionState stays empty until getScore
            // classifies the next utterance.
            isInMultiState = true;
            return;
        }

        // Builds {"candidateCallees":[{"contactName":name}]} for the telephone extension.
        JSONObject jsonObject = new JSONObject();
        JSONArray candidateCallees = new JSONArray();
        candidateCallees.add(contactNameJson);
        jsonObject.put("candidateCallees", candidateCallees);
        addDirective(createDirective("ai.dueros.device_interface.extensions.iov_telephone",
                "PhonecallByName", jsonObject));
        restMultiInteractionState();
    }

    /**
     * The number goes into callee.phoneNumber with an empty displayName; it comes either from the
     * phoneNumber slot or as the raw follow-up text.
     */
    private void handlePhoneCallByNumber(String number) {
        JSONObject jsonObject = new JSONObject();
        JSONObject callee = new JSONObject();
        callee.put("displayName", "");
        callee.put("phoneNumber", number);
        jsonObject.put("callee", callee);
        addDirective(createDirective("ai.dueros.device_interface.extensions.iov_telephone",
                "PhonecallByNumber", jsonObject));
        restMultiInteractionState();
    }

    /**
     * 判断接听挂断命令的合法性，有电话接入才可以操作
     */
    private boolean matchPhoneCallState(NluResult nLuResult, BluetoothStatePayload bluetoothStatePayload) {
        // Pick-up and hang-up pass only while the active device reports phoneCallState "DIALING";
        // otherwise "phonecallFail" is spoken. Every other intent passes.
        String intent = nLuResult.getIntent();
        if (IntentNames.hangUpIntent.equals(intent) || IntentNames.pickUpIntent.equals(intent)) {
            if(!"DIALING".equals(bluetoothStatePayload.activeDevice.phoneCallState)){
                addSpeakDirective(getTts("phonecallFail"));
                return false;
            }
        }
        return true;
    }

    /**
     * 查询通话记录开关
     */
    private boolean isCallHistoryEnable(BluetoothStatePayload clientContext) {
        // A missing activeDevice or PBAPState raises NullPointerException, which is caught and
        // treated as disabled. The prompts are queued in this order: avatar alert, speech, then
        // the CALL_HISTORY_AUTH page.
        try {
            if (clientContext.activeDevice.PBAPState.callHistoryEnabled) {
                return true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        addDirective(createAlertDirective());
        addSpeakDirective(getTts("callHistoryAuthFail"));
        addDirective(createOpenPageDirective("CALL_HISTORY_AUTH"));
        return false;
    }

    /**
     * 查询通讯录开关
     */
    private boolean isContactEnable(BluetoothStatePayload clientContext) {
        // Same pattern as the call-history check, but reads phoneBookEnabled and opens the
        // AUTHORIZATION_MANAGEMENT page.
        try {
            if (clientContext.activeDevice.PBAPState.phoneBookEnabled) {
                return true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        addDirective(createAlertDirective());
        addSpeakDirective(getTts("contactAuthFail"));
        addDirective(createOpenPageDirective("AUTHORIZATION_MANAGEMENT"));
        return false;
    }

    /**
     * 查询小度是否有拨打电话权限
     */
    private boolean phoneAuthorityEnable(BluetoothStatePayload clientContext) {
        // Requires both PBAPState.enable and phoneBookEnabled; if either is false or absent, the
        // TELEPHONE_AUTH page flow is queued.
        try {
            if (clientContext.activeDevice.PBAPState.enable && clientContext.activeDevice.PBAPState.phoneBookEnabled) {
                return true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        addDirective(createAlertDirective());
        addSpeakDirective(getTts("phoneAuthFail"));
        addDirective(createOpenPageDirective("TELEPHONE_AUTH"));
        return false;
    }

    @Override
    protected String getTtsFileName() {
        return "";
    }

    @Override
    protected String getTts(String key) {
        return ttsHashMap.get(key);
    }

    /**
     * Returns null when the client context is not a Bluetooth state payload, which handleNluResult
     * treats as a failed check with no prompt.
     */
    private BluetoothStatePayload getBluetoothStatePayload() {
        Payload payload = getClientContext();
        if (payload instanceof BluetoothStatePayload) {
            return (BluetoothStatePayload) payload;
        }
        return null;
    }

    @Override
    public void control(NluResult nLuResult, List<ClientContext> clientContextList) {
        String intent = nLuResult.getIntent();
        if(TextUtils.isEmpty(intent)){
            return;
        }
        LogUtil2.debug(TAG, "intent = " + intent);
        switch (intent.toLowerCase()) {
            case "confirm":
                addDirective(createDirective("ai.dueros.device_interface.extensions.iov_media_control",
                        "Confirm", new OfflinePayload()));
                break;
            case "cancel":
                addDirective(createDirective("ai.dueros.device_interface.extensions.iov_media_control",
                        "Cancel", new OfflinePayload()));
                break;
        }
    }

    @Override
    public void select(int operation, List<ClientContext> clientContextList) {
        addSpeakDirective(getTts("noOption"));
        addListenDirective(LISTEN_TIME_OUT_MILLISECOND);
    }


    @Override
    public void restMultiInteractionState() {
        super.restMultiInteractionState();
        LogUtil2.debug(TAG, "clear multi interaction state");
        multiInteractionState = "";
        isInMultiState = false;
    }

    @Override
    public int getScore(NluResult result, List<ClientContext> clientContextList) {
        String text = result.getRawText();
        LogUtil2.debug(TAG, "rawText= " + text);
        if (!TextUtils.isEmpty(text) && isInMultiState) {
            int score = 0;
            //判断多轮bot中有没有可能匹配到拨打电话时拨打号码
            if (NumberUtil.isNumericzidai(result.getRawText()) && result.getRawText().length() > 2) {
                LogUtil2.debug(TAG, "rawText is all number,maybe want to callByPhoneNumber");
                multiInteractionState = IntentNames.phoneCallByNumberIntent;
                score = 70;//如果是纯数字而且至少有三个字符，则认为比电话的nlu常规skill分高
            }
            //判断多轮bot中有没有可能匹配到拨打电话时联系人
            List<ContactModel> contactModels = PhoneManager.getInstance().getPhoneByName(result.getRawText());
            // A contact match outranks a number match: numeric text that is also a contact ends
            // with score 80 and a name tag.
            if (contactModels != null && !contactModels.isEmpty()) {
                LogUtil2.debug(TAG, "rawText is in contact,maybe want to callByPhoneName");
                multiInteractionState = IntentNames.phoneCallByNameIntent;
                score = 80;//有电话多轮命中的情况下，可能性比常规电话skill高
            }
            //没有nlu结果但处于电话多轮中，按联系人名字处理
            if (result.getCardType() == null && result.getIntent() == null && TextUtils.isEmpty(multiInteractionState)) {
                LogUtil2.debug(TAG, "rawText does not have nlu result, but in phonebot' s multi state");
                multiInteractionState = IntentNames.phoneCallByNameIntent;
                score = 60;
            }
            return score;
        }
        LogUtil2.debug(TAG, "invalid rawText or not in multi state");
        restMultiInteractionState();
        return 0;
    }

    /**
     * 执行动作-修改小度形象状态
     */
    private Directive createAlertDirective() {
        JSONObject payload = new JSONObject();
        payload.put("status", "ALERT");
        Directive directive = createDirective("ai.dueros.device_interface.extensions.iov_media_control",
                "SetXiaoduAvatarStatus", payload);
        return directive;
    }

    /**
     * 执行动作-打开车机指定页面
     */
    private Directive createOpenPageDirective(String page) {
        JSONObject payload = new JSONObject();
        payload.put("action", "OPEN");
        payload.put("page", page);
        Directive directive = createDirective("ai.dueros.device_interface.extensions.iov_media_control",
                "GotoPage", payload);
        return directive;
    }

    /**
     * 多轮对话
     *
     * @return 不满足多轮状态，交给外层继续处理nlu
     */
    private boolean handleMultiInteraction(String rawText) {
        if (TextUtils.isEmpty(multiInteractionState)) {
            return false;
        }
        LogUtil2.debug(TAG, "命中电话多轮");
        if (IntentNames.phoneCallByNameIntent.equals(multiInteractionState)) {
            handlePhoneCallByName("candidateCallees[" + rawText + "]");
            return true;
        } else if (IntentNames.phoneCallByNumberIntent.equals(multiInteractionState)) {
            handlePhoneCallByNumber(rawText);
            return true;
        }
        return false;
    }
}
