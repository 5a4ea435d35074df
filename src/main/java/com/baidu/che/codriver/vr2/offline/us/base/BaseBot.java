/*
 * Base class for offline bots that turn an NLU result into directives. The constructor loads a
 * JSON map of TTS phrases from an asset named by getTtsFileName. Subclasses call freshDialog at
 * the start of each turn to clear the directive list, mint new dialog and message ids, and pick
 * their client context. They then add Speak, Listen or custom directives built by createDirective,
 * which share those ids. UsManager reads the result through getDcsDirectiveList and empties it
 * with clearDirectives.
 */
package com.baidu.che.codriver.vr2.offline.us.base;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.che.codriver.nlu.NluResult;
import com.baidu.che.codriver.utils.CLog;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.DialogRequestIdHeader;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Header;
import com.baidu.duer.dcs.util.message.Payload;
import com.baidu.duer.dcs.util.message.PayloadConfig;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public abstract class BaseBot {
    private static final String TAG = BaseBot.class.getSimpleName();
    /**
     * getDcsDirectiveList hands this list out directly, so callers share the live list.
     */
    private ArrayList<Directive> mDirectiveList = new ArrayList<>();
    // 当前的对话id
    private String mDialogRequestId = "";
    // 本轮消息id
    private String mMessageId = "";
    /**
     * Payload of the matching client context from the latest freshDialog; null when none matched.
     */
    private Payload mClientContext;
    /**
     * Starts empty so getTts still returns its fallback when no asset was loaded.
     */
    private JSONObject mTtsObject = new JSONObject();

    public BaseBot(Context context) {
        // getTtsFileName runs during base construction, before subclass field initializers, so it
        // must not rely on subclass instance fields.
        initTts(getFileInputSteam(context, getTtsFileName()));
    }

    private InputStream getFileInputSteam(Context context, String fileName) {
        // Null context, an empty name or an asset that fails to open all give null, which leaves
        // the TTS map empty.
        if (context == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        try {
            return context.getAssets().open(fileName);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    private void initTts(InputStream inputStream) {
        if (inputStream == null) {
            return;
        }
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        try {
            StringBuilder stringBuilder = new StringBuilder();
            // readLine strips line breaks, so lines are joined with no separator; this is harmless
            // for JSON.
            while (bufferedReader.ready()) {
                stringBuilder.append(bufferedReader.readLine());
            }
            // A read or parse failure is printed and leaves the previous (empty) map in place;
            // finally closes the reader and the asset stream beneath it.
            mTtsObject = JSON.parseObject(stringBuilder.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedReader.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从配置文件取出tts
     */
    protected String getTts(String tag) {
        // Each tag must map to a JSON array of strings; any other value type fails the cast.
        if (mTtsObject.containsKey(tag)) {
            JSONArray ttsArray = (JSONArray) mTtsObject.get(tag);
            if (ttsArray != null && !ttsArray.isEmpty()) {
                int size = ttsArray.size();
                // With several entries one is picked at random: for ["a","b","c"], nextInt(3)
                // gives index 0, 1 or 2.
                return size > 1 ? ttsArray.getString(new Random().nextInt(size)) : ttsArray.getString(0);
            }
        }
        // Fixed fallback for a missing tag or a null or empty array.
        return "小度也哑口无言了";
    }

    /**
     * 开启新的对话时重置状态
     */
    protected void freshDialog(NluResult offlineNluResult, List<ClientContext> contexts, String namespace, String name) {
        // 每轮对话，清空一次
        mDirectiveList.clear();
        // New UUIDs per turn: every directive built until the next freshDialog carries these ids.
        mDialogRequestId = UUID.randomUUID().toString();
        mMessageId = UUID.randomUUID().toString();
        // Reset first so no context from a previous turn survives an empty or non-matching
        // contexts list.
        mClientContext = null;
        if (contexts == null || contexts.isEmpty()) {
            mClientContext = null;
            return;
        }
        for (ClientContext context : contexts) {
            Header header = context.getHeader();
            // Matches on header name and namespace. If several contexts match, the last one wins.
            if (header.getName().equals(name)
                    && header.getNamespace().equals(namespace)) {
                Payload payload = context.getPayload();
                if (payload != null) {
                    mClientContext = payload;
                } else {
                    mClientContext = null;
                }
            }
        }
    }

    /**
     * 获取生成的directive列表
     */
    public List<Directive> getDcsDirectiveList() {
        return mDirectiveList;
    }

    /**
     * Subclasses override this to receive link clicks: UsManager compares URL hosts against it.
     */
    public String getBotHost() {
        return "";
    }

    protected Payload getClientContext() {
        return mClientContext;
    }

    public void select(int id, List<ClientContext> contexts) {

    }

    public void control(NluResult offlineNluResult, List<ClientContext> contexts) {

    }

    public void release() {

    }

    /**
     * 重置多轮对话状态
     */
    public void restMultiInteractionState() {

    }

    /**
     * 链接的点击
     */
    public boolean handleLinkClickEvent(String url, List<ClientContext> contexts) {
        // The default false lets UsManager.dispatchBot go on to other bots with the same host.
        return false;
    }

    /**
     * 处理NLU结果
     *
     * @param offlineNluResult NLU 结果
     * @param contexts         ClientContext
     * @return 返回是否可以处理该NLU结果
     */
    public abstract boolean handleNluResult(NluResult offlineNluResult, List<ClientContext> contexts);

    /**
     * Used by UsManager for card-type dispatch and for replaceAndAddBot. A null list is skipped in
     * card-type dispatch.
     */
    public abstract List<String> getCarTypeList();

    /**
     * 返回该Bot处理NLU结果的分数
     */
    public abstract int getScore(NluResult offlineNluResult, List<ClientContext> contexts);

    /**
     * Called from the constructor; return null or empty to load no TTS asset.
     */
    protected abstract String getTtsFileName();

    /**
     * 当前对话的dialog id
     */
    protected String getDialogRequestId() {
        return mDialogRequestId;
    }

    /**
     * 当前对话的message id
     */
    protected String getMessageId() {
        return mMessageId;
    }

    protected void addSpeakDirective(String str) {
        // Null or empty text is logged and dropped, so no Speak directive is added.
        if (TextUtils.isEmpty(str)) {
            CLog.e(TAG, "tts is empty");
            return;
        }
        CLog.d(TAG, str);
        OfflinePayload payload = new OfflinePayload();
        payload.put("content", str);
        payload.put("format", "TEXT");
        // The payload also carries isOffline true and an empty vrQuery from OfflinePayload.
        Directive directive = createDirective("ai.dueros.device_interface.voice_output", "Speak", payload);
        mDirectiveList.add(directive);
    }

    protected void addListenDirective(int timeoutInMilliseconds) {
        CLog.d(TAG, "" + timeoutInMilliseconds);
        OfflinePayload payload = new OfflinePayload();
        // The timeout is passed through unchanged.
        payload.put("timeoutInMilliseconds", timeoutInMilliseconds);
        Directive directive = createDirective("ai.dueros.device_interface.voice_input", "Listen", payload);
        mDirectiveList.add(directive);
    }

    protected Directive createDirective(String namespace, String name, JSONObject payloadObject) {
        // 第一步，构建要生成的String格式
        JSONObject directiveObject = new JSONObject();
        {
            JSONObject headerObject = new JSONObject();
            headerObject.put("namespace", namespace);
            headerObject.put("name", name);
            // Ids come from the latest freshDialog, so a subclass should call it before building
            // directives.
            headerObject.put("dialogRequestId", getDialogRequestId());
            headerObject.put("messageId", getMessageId());
            directiveObject.put("header", headerObject);
            directiveObject.put("payload", payloadObject);
        }
        String rawMsg = JSON.toJSONString(directiveObject);
        // 第二步，通过String生成Directive
        Directive directive = new Directive();
        // The header is round-tripped through a JSON string to get a typed DialogRequestIdHeader.
        directive.header = JSON.parseObject(JSON.toJSONString(directiveObject.getJSONObject("header")), DialogRequestIdHeader.class);
        directive.setRawMessage(rawMsg);
        directive.rawPayload = JSON.toJSONString(payloadObject);
        // payloadClassName通过命名空间和name从PayloadConfig中获取
        Class payloadClassName = PayloadConfig.getInstance().findPayloadClass(namespace, name);
        // 如果没有注册这个namespace 下的name的payload，则使用Payload基类来赋值
        if (payloadClassName != null) {
            try {
                Object object = JSON.parseObject(directive.rawPayload, payloadClassName);
                if (object instanceof Payload) {
                    directive.payload = (Payload) object;
                } else {
                    directive.payload = new Payload();
                }
            } catch (Throwable e) {
                // If parsing fails, the exception is printed and directive.payload keeps the
                // Directive default.
                e.printStackTrace();
            }
        } else {
            directive.payload = new Payload();
        }
        return directive;
    }

    public void clearDirectives() {
        CLog.d(TAG, "clearDirectives");
        // UsManager calls this after queuing the list, when resetBot is true.
        mDirectiveList.clear();
    }

    protected void addDirective(Directive directive) {
        mDirectiveList.add(directive);
    }
}
