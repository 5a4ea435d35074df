/*
 * Turns NLU results into UI actions, following two paths. handleNluResult acts on a bot directly:
 * "codriver" select intents go to the bot's select with the option number, and "media_control"
 * goes to its control. handleNluResultWithUiContext finds the custom_user_interaction client
 * context and picks a hyper-utterance, first by the option number for select intents and otherwise
 * by an exact match of the ASR text. A picked item whose URL has the dueros scheme is routed to
 * the bot named by its host, through the DispatchBotListener, and that bot's directives are
 * returned. Any other URL becomes a ClickLink directive.
 */
package com.baidu.che.codriver.vr2.offline.us;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.che.codriver.nlu.NluResult;
import com.baidu.che.codriver.util.LogUtil;
import com.baidu.che.codriver.utils.NumberUtil;
import com.baidu.che.codriver.vr2.offline.us.base.BaseBot;
import com.baidu.che.codriver.vr2.offline.us.base.OfflinePayload;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.CustomClientContextHyperUtterace;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.CustomClientContextPayload;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.DialogRequestIdHeader;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Payload;
import com.baidu.duer.dcs.util.message.PayloadConfig;
import com.google.gson.Gson;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description 处理对于UI相关的NLU
 * 1、根据clientContext进行选择
 * 2、根据链接进行选择，Link选择，为直接将链接发送给skill
 * 3、根据交互的选择配置，根据ASR进行选择
 */
public class UIController {

    private static final String TAG = "UIController";
    /**
     * This namespace both identifies the UI client context in the incoming list and labels the
     * ClickLink directives this class builds.
     */
    private final String customUserInteractionNameSpace = "ai.dueros.device_interface.extensions.custom_user_interaction";
    /**
     * Stays null until setDispatchBotListener is called; until then dueros URLs produce an empty
     * directive list.
     */
    private DispatchBotListener dispatchBotListener;
    //cardtype
    private final String CARDTYPE_CODRIVER = "codriver";

    //select intent
    private final String INTENT_SELECT = "select";
    //select reverse intent
    private final String INTENT_SELECT_REVERSE = "select_reverse";

    public void setDispatchBotListener(DispatchBotListener dispatchBotListener) {
        this.dispatchBotListener = dispatchBotListener;
    }

    /**
     * 返回由handleNluResult处理的cardType列表
     */
    public List<String> getCarTypeList() {
        // The entries match the two cases handled by the switch in handleNluResult.
        List<String> list = new ArrayList<>();
        list.add(CARDTYPE_CODRIVER);
        list.add("media_control");
        return list;
    }

    /**
     * 处理否走交互流程UI
     *
     * @param nluResult
     * @param baseBot
     */
    public boolean handleNluResult(NluResult nluResult, BaseBot baseBot, List<ClientContext> list) {
        String cardType = nluResult.getCardType();
        // False tells the caller the result was not handled here.
        if (TextUtils.isEmpty(cardType) || baseBot == null) {
            return false;
        }

        switch (cardType) {
            // Returns true even when select makes no call, for example for a non-select intent or
            // an unparsable option.
            case CARDTYPE_CODRIVER:
                select(nluResult, baseBot, list);
                return true;
            case "media_control":
                baseBot.control(nluResult, list);
                return true;
            default:
                return false;
        }
    }

    private void select(NluResult nluResult, BaseBot baseBot, List<ClientContext> list) {
        if (baseBot == null) {
            LogUtil.e(TAG, "select baseBot is null");
            return;
        }

        //如果不是select的intent，则直接返回，不进行select的处理
        String intent = nluResult.getIntent();
        // Only "select", in any case, reaches the bot; "select_reverse" is ignored on this path.
        if (!INTENT_SELECT.equalsIgnoreCase(intent)) {
            LogUtil.e(TAG, "select intent:" + intent);
            return;
        }

        String optionStr = nluResult.getSlot("option");
        try {
            // An option of "2" calls select(2, list). A missing or non-numeric slot makes
            // Integer.valueOf throw NumberFormatException, which is caught below, so no selection
            // is made.
            baseBot.select(Integer.valueOf(optionStr), list);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能描述：
     * 根据UI信息来处理
     *
     * @param nluResult
     * @param list
     * @return List<Directive>
     */
    public List<Directive> handleNluResultWithUiContext(@NonNull NluResult nluResult, List<ClientContext> list) {
        // The result is never null; an empty list means nothing matched.
        List<Directive> directives = new ArrayList<>();
        // list must be non-null, since the lookup iterates it.
        ClientContext clientContext = getCustomUserInteractionClientContext(list);
        if (clientContext == null || clientContext.getPayload() == null || !(clientContext
                .getPayload() instanceof CustomClientContextPayload)) {
            return directives;
        }
        CustomClientContextPayload uiPayload = (CustomClientContextPayload) clientContext.getPayload();
        // "select" is matched ignoring case, while "select_reverse" must match exactly.
        if (CARDTYPE_CODRIVER.equalsIgnoreCase(nluResult.getCardType())
                && (INTENT_SELECT.equalsIgnoreCase(nluResult.getIntent())
                || INTENT_SELECT_REVERSE
                .contentEquals(nluResult.getIntent()))) {
            directives.addAll(handleSelectionWithUiContext(nluResult, uiPayload));
        }
        // 只在没有select指令被创建时，检查是否是Utterance话术命中
        if (!directives.isEmpty()) {
            return directives;
        }
        directives = handleAsrWithUiContext(nluResult.getRawText(), uiPayload);
        return directives;
    }

    /**
     * 处理CODRBEIVER的指令
     * 根据UI拿选择索引
     *
     * @param nluResult
     * @param uiPayload
     * @return
     */
    private List<Directive> handleSelectionWithUiContext(@NonNull NluResult nluResult, CustomClientContextPayload
            uiPayload) {
        List<Directive> directives = new ArrayList<>();
        if (TextUtils.isEmpty(nluResult.getCardType()) || TextUtils.isEmpty(nluResult.getIntent())) {
            LogUtil.d(TAG, "nluResult is not valid");
            return directives;
        }
        List<CustomClientContextHyperUtterace> selectParamsList = new ArrayList<>();
        // 将包含有序号信息的CC拿出来
        for (CustomClientContextHyperUtterace hyperUtterace : uiPayload.hyperUtterances) {
            if (hyperUtterace.params == null || !hyperUtterace.params.containsKey("index")) {
                continue;
            }
            selectParamsList.add(hyperUtterace);
        }
        if (selectParamsList.isEmpty()) {
            LogUtil.d(TAG, "selectParamsList is empty");
            return directives;
        }
        // 进行序号匹配
        float option = NumberUtil.parseFloat(nluResult.getSlot("option"), -2);
        // The spoken option is 1-based, and the float is truncated: option 2.0 gives 1, and 2.7
        // also gives 1.
        int optionIndex = (int) (option - 1); //从1开始
        if (optionIndex < 0 || optionIndex > selectParamsList.size()) {
            LogUtil.w(TAG, "NOT VALID OPTION NUMBER = " + option
                    + "selectParamsList's size = " + selectParamsList.size());
            return directives;
        }

        // 如果是reverse，进行列表反向
        boolean reverse = INTENT_SELECT_REVERSE.equalsIgnoreCase(nluResult.getIntent());
        // After reversing, option 1 refers to the last item of the original order.
        if (reverse) {
            Collections.reverse(selectParamsList);
        }

        // 第三方应用可能会用特殊的字段作为index，此时自行维护的index将不可用，只能通过选择器的序号
        // 来判断，需要跟第三方商量好
        if (reverse) {
            // This extra guard covers optionIndex equal to the size, which the earlier check lets
            // through. With three items, option 1 in reverse picks reversed[0], the original third
            // item.
            if (optionIndex >= selectParamsList.size()) {
                return directives;
            }
            return dealWithCustomClientContextHyperUtterace(selectParamsList.get(optionIndex));
        } else {
            // In forward order the match is by each item's own "index" param, not by its position.
            // Option 2 picks the first item whose index param equals 2, wherever it sits in the
            // list.
            for (CustomClientContextHyperUtterace hyperUtterace : selectParamsList) {
                JSONObject jsonParams = new JSONObject(hyperUtterace.params);
                if (jsonParams.getInteger("index") == option) {
                    return dealWithCustomClientContextHyperUtterace(hyperUtterace);
                }
            }
        }
        return directives;

    }

    /**
     * Matching is exact and case-sensitive against every utterance of every hyper-utterance. The
     * first hyper-utterance with a hit wins, and the outer loop stops there. With no hit, an empty
     * list is returned.
     */
    public List<Directive> handleAsrWithUiContext(@NonNull String asrStr, CustomClientContextPayload uiPayload) {
        CustomClientContextHyperUtterace targetUttrance = null;
        List<Directive> directives = new ArrayList<>();
        for (CustomClientContextHyperUtterace hyperUtterace : uiPayload.hyperUtterances) {
            if (hyperUtterace.utterances == null || hyperUtterace.utterances.size() == 0) {
                continue;
            }
            boolean hit = false;
            for (String utternce : hyperUtterace.utterances) {
                if (asrStr.equals(utternce)) {
                    hit = true;
                    targetUttrance = hyperUtterace;
                }
            }
            if (hit) {
                LogUtil.d(TAG, "HIT UTTERANCES" + asrStr);
                break;
            }
        }
        if (targetUttrance == null) {
            return directives;
        } else {
            directives = dealWithCustomClientContextHyperUtterace(targetUttrance);
            return directives;
        }
    }

    /**
     * 处理CC中的utterance
     * 如果有dueros开头的链接，则按照bot路由转发，否则输出动作
     *
     * @param targetUttrance
     */
    private List<Directive> dealWithCustomClientContextHyperUtterace(CustomClientContextHyperUtterace targetUttrance) {
        List<Directive> directives = new ArrayList<>();
        try {
            // A malformed URL throws URISyntaxException, which is logged and yields an empty list.
            URI url = new URI(targetUttrance.url);
            LogUtil.d(TAG, "url.getProtocol() = " + url.getScheme() + "");

            // Only the exact scheme "dueros" is routed to a bot. The host part names the bot, and
            // the full URL string is what the bot receives.
            if ("dueros".equals(url.getScheme())) {
                // 如果协议是dueros，则按照url的host分发给对应的bot
                LogUtil.d(TAG, "url.getHost() = " + url.getHost());
                return dispatchEventToBot(url.getHost(), targetUttrance.url);
            } else {
                // 其他url，都向DCS中输出click Link
                directives.add(generateClickLinkDirective(targetUttrance));
                return directives;
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return directives;
    }

    /**
     * 功能描述：
     * 分发消息给指定的bot
     *
     * @param targeBotName 消息将被分发到的bot
     * @param targetUrl    消息内容
     */
    private List<Directive> dispatchEventToBot(String targeBotName, String targetUrl) {

        // Returns the bot's own directive list only when a listener is set and dispatchBot reports
        // success; otherwise it returns an empty list.
        if (dispatchBotListener != null) {

            if (dispatchBotListener.dispatchBot(targeBotName, targetUrl)) {
                return dispatchBotListener.getBotDirectiveList(targeBotName);
            } else {
                return new ArrayList<>();
            }
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 将点击Link事件发送给DCS
     *
     * @param hyperUtterace
     */
    private Directive generateClickLinkDirective(CustomClientContextHyperUtterace hyperUtterace) {
        String url = hyperUtterace.url;
        // The params map is passed through as is, so a receiver gets the same keys, such as
        // "index", that were used for selection.
        OfflinePayload payload = new OfflinePayload();
        payload.put("url", url);
        payload.put("params", hyperUtterace.params);
        return createDirective(customUserInteractionNameSpace, "ClickLink", payload);
    }


    /**
     * Implemented by the owner of this controller. dispatchBot should return true only when the
     * bot accepted the URL, because only then is getBotDirectiveList consulted.
     */
    public interface DispatchBotListener {
        /**
         * 将url分发给指定的Bot
         *
         * @param botName Bot名称
         * @return 是否分发成功
         */
        boolean dispatchBot(@NonNull String botName, String uri);

        /**
         * 返回Bot的Directive列表
         *
         * @param botName Bot名称
         * @return Directive列表
         */
        List<Directive> getBotDirectiveList(String botName);
    }

    /**
     * Returns the first client context whose header namespace is custom_user_interaction, or null
     * when none is present.
     */
    private ClientContext getCustomUserInteractionClientContext(List<ClientContext> list) {
        for (ClientContext clientContext : list) {
            if (customUserInteractionNameSpace.equals(clientContext.getHeader().getNamespace())) {
                return clientContext;
            }
        }
        return null;
    }

    /**
     * Counterpart of DirectiveHelper.createDirective that parses with Gson rather than fastjson
     * and does not generate UUIDs for the header ids. The payload's toString() output becomes
     * rawPayload and is the input to the typed parse.
     */
    protected Directive createDirective(String namespace, String name, OfflinePayload payload) {
        JSONObject root = new JSONObject();
        JSONObject head = new JSONObject();
        head.put("namespace", namespace);
        head.put("name", name);
        head.put("dialogRequestId", "");
        head.put("messageId", "");
        root.put("header", head);
        root.put("payload", payload);

        String rawMessage = JSON.toJSONString(root);
        Directive directive = new Directive();
        Gson gson = new Gson();
        directive.header = gson.fromJson(head.toString(), DialogRequestIdHeader.class);
        directive.setRawMessage(rawMessage);
        directive.rawPayload = payload.toString();
        Class payloadClass = null;
        payloadClass = PayloadConfig.getInstance().findPayloadClass(namespace, name);
        if (payloadClass != null) {
            // A Gson parse failure is not caught here; it propagates through
            // dealWithCustomClientContextHyperUtterace, which catches only URISyntaxException.
            Object t = gson.fromJson(payload.toString(), payloadClass);
            if (t instanceof Payload) {
                directive.payload = (Payload) t;
            } else {
                directive.payload = new Payload();
            }
        } else {
            directive.payload = new Payload();
        }
        return directive;
    }
}
