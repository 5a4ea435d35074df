/*
 * Routes voice messages between in-process receivers and the voice engine, as a lazily created
 * singleton. Inbound JSON text is built into a Directive. A local processor can consume it first;
 * otherwise it goes to the device module registered for its namespace, to that module's payload
 * update when it supports one, and, for event-type messages, on to the engine. Outbound directives
 * fan out through BridgeManager to each target package from DirectiveDispatchManager. Before that,
 * a RenderPlayerInfo directive tells the TTS module which dialog id to ignore.
 */
package com.baidu.che.codriver.dcs;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.dcs.dispatch.DirectiveDispatchManager;
import com.baidu.che.codriver.dcsservice.BepDcsType;
import com.baidu.che.codriver.dcsservice.IDeviceModulePayloadUpdate;
import com.baidu.che.codriver.module.appstate.BaseAppStateDeviceModule;
import com.baidu.che.codriver.module.carlife.GalderaTtsDeviceModule;
import com.baidu.che.codriver.module.local.LocalMsgProcessor;
import com.baidu.che.codriver.offline.OfflineHelper;
import com.baidu.che.codriver.util.CommonUtil;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.che.codriver.vr2.offline.us.UsManager;
import com.baidu.che.codriver.vr2.parse.DirectiveParser;
import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.util.DcsErrorCode;
import com.baidu.duer.dcs.util.message.DialogRequestIdHeader;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Payload;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 对外接口代理
 */

public class BepSdkProxy {

    private static final String TAG = "BepSdkProxy";

    /**
     * The holder class is loaded on the first getInstance call, so the single instance is created
     * lazily and exactly once without locking.
     */
    private static class BepSdkProxyHolder {
        private static final BepSdkProxy instance = new BepSdkProxy();
    }

    public static BepSdkProxy getInstance() {
        return BepSdkProxyHolder.instance;
    }

    private BepSdkProxy() {
    }

    /**
     * BridgeManager tells receivers they are connected only once this flag is true and its own
     * init has run.
     */
    public void setBootSuccess(boolean bootSuccess) {
        BridgeManager.getInstance().setBootSuccess(bootSuccess);
    }

    /**
     * Returns null when the top-level "header" is absent. It throws JSONException when the header
     * lacks "namespace" or "name", and onReceive drops such messages. For example,
     * {"header":{"namespace":"a","name":"b"}} yields a directive with no request or message id and
     * rawPayload "{}".
     */
    private Directive createDirective(String data) throws Throwable {
        JSONObject jsonObject01 = new JSONObject(data);
        if (!jsonObject01.has("header")) {
            return null;
        }
        JSONObject jsonObject = jsonObject01.getJSONObject("header");
        String namespace = jsonObject.getString("namespace");
        DialogRequestIdHeader header = new DialogRequestIdHeader();
        if (jsonObject.has("dialogRequestId")) {
            header.setDialogRequestId(jsonObject.getString("dialogRequestId"));
        }
        if (jsonObject.has("messageId")) {
            header.setMessageId(jsonObject.getString("messageId"));
        }
        header.setName(jsonObject.getString("name"));
        header.setNamespace(namespace);
        Directive directive = new Directive();
        directive.header = header;
        if (jsonObject01.has("payload")) {
            directive.rawPayload = jsonObject01.getString("payload");
        } else {
            // An empty object keeps the later Gson parse in onReceive from working on absent text.
            directive.rawPayload = "{}";
        }
        directive.setRawMessage(data);
        return directive;
    }

    /**
     * Called synchronously from BridgeManager.send, where pkg is the sending receiver's class
     * name. Unparseable data is printed and dropped without further processing.
     */
    protected void onReceive(final String pkg, BepDcsType type, final String data) {
        LogUtil2.d(TAG, "onReceive pkg:" + pkg + ", type:" + type + " data:" + data);
        Directive directive;
        try {
            directive = createDirective(data);
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        if (directive == null) {
            return;
        }
        // A true result consumes the message entirely: no module dispatch, no payload update and
        // no event post.
        if (LocalMsgProcessor.getInstance().handleMessage(pkg, directive)) {
            return;
        }
        //收到消息后，分发到对应的namespace进行处理
        BaseDeviceModule deviceModule = VrManager2.getInstance().getDeviceModule(directive.header.getNamespace());
        if (deviceModule != null) {
            try {
                // App-state modules get the sender name as well, so they can track state per
                // package.
                if (deviceModule instanceof BaseAppStateDeviceModule) {
                    ((BaseAppStateDeviceModule) deviceModule).handleDirective(pkg, directive);
                } else {
                    deviceModule.handleDirective(directive);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil2.e(TAG, "deal with directive exception " + directive + ", " + e);
            }
        } else {
            // Even without a module, processing continues below, so an event still reaches the
            // engine.
            LogUtil2.w(TAG, "IDcsEventListener does not process directive of " + data);
        }

        //调用IDeviceModulePayloadUpdate
        if (deviceModule instanceof IDeviceModulePayloadUpdate) {
            if (directive.rawPayload != null) {
                // The lookup key joins namespace and name with no separator. For example,
                // "vr.local.app.state" plus "Foo" gives "vr.local.app.stateFoo". Without a class
                // under that key, no update happens.
                Class<? extends Payload> aClass = (Class<? extends Payload>) deviceModule.supportPayload().get(directive.header.getNamespace() + directive.header.getName());
                if (aClass != null) {
                    Payload payload = new Gson().fromJson(directive.rawPayload, aClass);
                    if (payload instanceof Payload) {
                        ((IDeviceModulePayloadUpdate) deviceModule).updatePayload(pkg, payload);
                    }
                }
            } else if (directive.getPayload() != null) {
                ((IDeviceModulePayloadUpdate) deviceModule).updatePayload(pkg, directive.getPayload());
            }
        }
        // App-state messages never reach the engine, whatever their type.
        if(directive.header.getNamespace().equals("vr.local.app.state")) {
            return;
        }
        // Only DCS_EVENT is posted. BridgeManager maps Directive, Event and Query to it, so in
        // practice only ClientContext stops here.
        if (BepDcsType.DCS_EVENT == type) {
            postEvent(pkg, data);
        }
    }

    /**
     * Speak requests that interceptTTSEvent handles locally are never sent to the engine.
     */
    private void postEvent(String pkg, String data) {
        if(interceptTTSEvent(data)) {
            LogUtil2.d(TAG, "interceptTTSEvent pkg = " + pkg + ", data = " + data);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            // throws when the event has no header
            jsonObject.getJSONObject("header");
            // The outcome is only logged, and callers of onReceive never learn whether the post
            // succeeded.
            VrManager2.getInstance().postEvent(jsonObject, new IResponseListener() {
                @Override
                public void onSucceed(int dialogId) {
                    LogUtil2.d(TAG, "onSucceed " + dialogId);
                }

                @Override
                public void onFailed(DcsErrorCode errorCode) {
                    LogUtil2.d(TAG, "onFailed " + errorCode.toString());
                }

                @Override
                public void onCancel(String reason) {
                    LogUtil2.d(TAG, "onCancel " + reason);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only for SpeakRequested in the custom_user_interaction namespace with a payload
     * object. Its "content" (empty when missing) is wrapped as an offline speak directive and
     * handed to UsManager. Data with no header throws and ends in false.
     */
    private boolean interceptTTSEvent(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject header = jsonObject.getJSONObject("header");
            if (header == null) {
                return false;
            }
            String namespace = header.optString("namespace");
            String name = header.optString("name");
            if(TextUtils.isEmpty(namespace) || TextUtils.isEmpty(name)) {
                return false;
            }
            if("SpeakRequested".equals(name)
                    && "ai.dueros.device_interface.extensions.custom_user_interaction".equals(namespace)) {
                JSONObject payload = jsonObject.optJSONObject("payload");
                if (payload == null) {
                    return false;
                }
                String content = payload.optString("content");
                ArrayList<Directive> directives = new ArrayList<>();
                directives.add(DirectiveParser.parseDirective(OfflineHelper.createOfflineSpeakDirective(content)));
                UsManager.getInstance().handleDirectives(directives);
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Marks the ignore id first, then hands the directive text to BridgeManager tagged
     * "dcs_directive". BridgeManager delivers it later on its own thread to the receiver whose
     * class name equals pkgName.
     */
    public void send(String pkgName, BepDcsType type, @NonNull Directive directive) {
        LogUtil2.d(TAG, "send pkgName:" + pkgName);
        setIgnoreSpeakDirective(directive);
        BridgeManager.DcsType dcsType = BridgeManager.DcsType.Directive;
        BridgeManager.getInstance().onReceived(pkgName, dcsType.getValue(), directive.toString());
    }

    /**
     * An empty target list only logs an error. Otherwise the same directive goes once per package,
     * so the ignore id is set again on each pass.
     */
    public void send(BepDcsType type, @NonNull Directive directive) {
        List<String> pkgNameList = getTargetPkgNameList(directive);
        if (CommonUtil.isEmpty(pkgNameList)) {
            LogUtil2.e(TAG, "pkgNameList is empty");
        } else {
            LogUtil2.d(TAG, "pkgNameList size:" + pkgNameList.size());
            for (String pkgName : pkgNameList) {
                send(pkgName, type, directive);
            }
        }
    }

    private List<String> getTargetPkgNameList(@NonNull Directive directive) {
        List<String> pkgNameList = DirectiveDispatchManager.getInstance().getPkgNameList(directive);
        return pkgNameList;
    }

    /**
     * For RenderPlayerInfo only, its dialogRequestId becomes GalderaTtsDeviceModule's ignore id.
     * optString yields "" when the id is absent.
     */
    private void setIgnoreSpeakDirective(Directive directive) {
        if (directive == null || directive.header == null) {
            return;
        }
        String name = directive.header.getName();
        LogUtil2.d(TAG, "name = " + name);
        // Only the parsed JSON form is read here, so a directive without jsonObjectDirective
        // leaves the ignore id unchanged.
        if (TextUtils.equals("RenderPlayerInfo", name) && directive.jsonObjectDirective != null) {
            JSONObject jsonObject = directive.jsonObjectDirective;
            JSONObject header = jsonObject.optJSONObject("header");
            String dialogRequestId = header.optString("dialogRequestId");
            GalderaTtsDeviceModule.get().setIgnoreId(dialogRequestId);
        }
    }
}
