/*
 * Bridges a push service connection to the app: ServicePushClient delivers raw JSON strings back
 * through the PushListener callbacks, onMessage decodes them with Gson and a cat_code-keyed
 * subtype parser, and the decoded content is routed by its type. Type 1 messages go to the
 * PushListener2 on the main looper, and type 2 triggers a report event. A main-looper handler
 * registered with NetworkListener reconnects the channel when the network returns. The static
 * paused flag switches connect between binding and plain connecting, and onDestroy detaches the
 * listener, channel and handler, after which no channel operation does anything.
 */
package com.baidu.galdera.thirdpart.push;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.scenemvp.event.EventReporter;
import com.baidu.carlife.thirdpart.push.beans.GeoFenceRecOfLeaving;
import com.baidu.carlife.thirdpart.push.beans.Greeting;
import com.baidu.carlife.thirdpart.push.beans.LukinCoffeeGeoFenceRec;
import com.baidu.carlife.thirdpart.push.beans.PushContent;
import com.baidu.carlife.thirdpart.push.beans.PushMaterialModel;
import com.baidu.galdera.thirdpart.push.beans.PushMessageModel;
import com.baidu.galdera.thirdpart.push.beans.RefuelGeoFenceRec;
import com.baidu.galdera.thirdpart.push.beans.TypedGsonParser;
import com.baidu.navisdk.comapi.base.MsgHandler;
import com.baidu.navisdk.util.listener.NetworkListener;
import com.google.gson.Gson;

public class PushManager implements PushListener, PushController {
    private static final String TAG;
    // When set, every incoming message is replaced by a bundled sample message
    public static boolean useMockMessage;
    /**
     * Shared by all instances; while set, bind does nothing and connect calls the channel's
     * connect instead of binding it.
     */
    public static boolean paused;
    private static final String sampleSoundProgramMessage = "{\"id\":\"180697787657383936\",\"pkg\":\"com.baidu.carlife\",\"t\":2,\"ack\":0,\"c\":{\"type\":1,\"log_extra\":[],\"item\":[{\"temp_id\":\"T108\",\"cat_code\":\"C121\",\"code\":\"C121_A500006_G000001\",\"weight\":50,\"tts\":\"周一总要鼓起勇气上班去，我准备了新闻早餐，为你播放好不好？\",\"scene_code\":\"A500006\",\"card_type\":\"sound_program\",\"query\":\"播放新闻\"}],\"id\":\"180697787657383936\",\"pkg\":\"com.baidu.iov.recom\"}}";
    private static final String sampleFenceWarningMessage = "{\"id\":229369326339211264,\"pkg\":\"com.baidu.galdera\",\"t\":2,\"ack\":0,\"c\":\"{\\\"log_extra\\\":\\\"[]\\\",\\\"time_point\\\":12,\\\"item\\\":[{\\\"temp_id\\\":\\\"T119\\\",\\\"cat_code\\\":\\\"C129\\\",\\\"code\\\":\\\"C129_fence_warning_217741_27\\\",\\\"scene_code\\\":6,\\\"weight\\\":\\\"100\\\",\\\"title\\\":\\\"Galdera\\\\u7528\\\\u745e\\\\u5e78\\\\u5496\\\\u5561\\\\u9a76\\\\u5165\\\\u7269\\\\u6599\\\",\\\"subtitle\\\":\\\"\\\\u8fd9\\\\u662f\\\\u526f\\\\u6807\\\\u9898\\\",\\\"tts\\\":\\\"\\\\u8fd9\\\\u662ftts\\\\u64ad\\\\u62a5\\\\u8bed\\\",\\\"coupon_brand\\\":\\\"\\\\u745e\\\\u5e78\\\\u5496\\\\u5561\\\",\\\"coupon_name\\\":\\\"\\\\u7d2b\\\\u91d1\\\\u6570\\\\u7801\\\\u56ed\\\\u5e97\\\",\\\"distance\\\":1000,\\\"picture\\\":\\\"http:\\\\\\/\\\\\\/www.image.url.com\\\",\\\"clickUrl\\\":\\\"http:\\\\\\/\\\\\\/shop.example\\\\\\/index?goodsNo=GD0933\\\",\\\"lon\\\":\\\"116.336648\\\",\\\"lat\\\":\\\"39.978627\\\"}],\\\"type\\\":1,\\\"id\\\":229369326339211264,\\\"pkg\\\":\\\"com.baidu.iov.recom\\\"}\"}";
    private static final String sampleAckMessage = "{\"id\":\"180697787657383936\",\"pkg\":\"com.baidu.carlife\",\"t\":2,\"ack\":0,\"c\":{\"type\":2,\"id\":\"180697787657383936\",\"pkg\":\"com.baidu.iov.recom\"}}";
    private static final String sampleCoffeeCardMessage = "{\"id\":241165571084439552,\"pkg\":\"com.baidu.galdera\",\"t\":2,\"ack\":0,\"c\":\"{\\\"log_extra\\\":\\\"[]\\\",\\\"time_point\\\":12,\\\"item\\\":[{\\\"temp_id\\\":\\\"T120\\\",\\\"cat_code\\\":\\\"C132\\\",\\\"code\\\":\\\"C132_card_13_fence_217741\\\",\\\"scene_code\\\":7,\\\"weight\\\":\\\"100\\\",\\\"tts\\\":\\\"\\\\u745e\\\\u5e78\\\\u5496\\\\u5561\\\\u795d\\\\u60a8\\\\u5929\\\\u5929\\\\u5f00\\\\u5fc3!(galdera)\\\"}],\\\"type\\\":1,\\\"id\\\":241165571084439552,\\\"pkg\\\":\\\"com.baidu.iov.recom\\\"}\"}";
    private static final String sampleGasStationMessage = "{\"id\":229369326339211264,\"pkg\":\"com.baidu.galdera\",\"t\":2,\"ack\":0,\"c\":\"{\\\"log_extra\\\":\\\"[]\\\",\\\"time_point\\\":12,\\\"item\\\":[{\\\"temp_id\\\":\\\"T122\\\",\\\"cat_code\\\":\\\"C136\\\",\\\"code\\\":\\\"C136_card_385_fence_217741_107\\\",\\\"scene_code\\\":69,\\\"weight\\\":\\\"100\\\",\\\"title\\\":\\\"\\\\u60A8\\\\u5BFC\\\\u822A\\\\u7684\\\\u52A0\\\\u6CB9\\\\u7AD9\\\\u73B0\\\\u5728\\\\u6709\\\\u4F18\\\\u60E0\\\\uFF0C\\\\u9700\\\\u8981\\\\u52A0\\\\u6CB9\\\\u5417\\\\uFF1F\\\",\\\"tts\\\":\\\"\\\\u60A8\\\\u5BFC\\\\u822A\\\\u7684\\\\u52A0\\\\u6CB9\\\\u7AD9\\\\u73B0\\\\u5728\\\\u6709\\\\u4F18\\\\u60E0\\\\uFF0C\\\\u9700\\\\u8981\\\\u52A0\\\\u6CB9\\\\u5417\\\\uFF1F\\\",\\\"gas_name\\\":\\\"\\\\u5E7F\\\\u805A\\\\u80FD\\\\u6E90\\\\u4E8C\\\\u7AD9\\\",\\\"distance\\\":30,\\\"clickID\\\":\\\"msoAGxSLpsKyRwbErk6otypG44M8NGuV\\\",\\\"lon\\\":\\\"116.279853\\\",\\\"lat\\\":\\\"40.049879\\\",\\\"price_info\\\":[{\\\"oilName\\\": \\\"92#\\\",\\\"price\\\": \\\"¥ 3.53\\\",\\\"original\\\": \\\"¥ 5.53\\\"},{\\\"oilName\\\": \\\"92#\\\",\\\"price\\\": \\\"¥ 5.69\\\",\\\"original\\\": \\\"¥ 5.99\\\"}],\\\"speed_max\\\":\\\"15\\\",\\\"speed_duration\\\":\\\"60\\\"}],\\\"type\\\":1,\\\"id\\\":229369326339211264,\\\"pkg\\\":\\\"com.baidu.iov.recom\\\"}\"}";
    /**
     * The sample onMessage substitutes in mock mode; its c field is escaped JSON text, which is
     * the string form parseContent receives.
     */
    private static final String sampleGasStationMessage2 = "{\"id\":229369326339211264,\"pkg\":\"com.baidu.galdera\",\"t\":2,\"ack\":0,\"c\":\"{\\\"log_extra\\\":\\\"[]\\\",\\\"time_point\\\":12,\\\"item\\\":[{\\\"temp_id\\\":\\\"T122\\\",\\\"cat_code\\\":\\\"C136\\\",\\\"code\\\":\\\"C136_card_385_fence_217741_107\\\",\\\"scene_code\\\":69,\\\"weight\\\":\\\"100\\\",\\\"title\\\":\\\"\\\\u60A8\\\\u5BFC\\\\u822A\\\\u7684\\\\u52A0\\\\u6CB9\\\\u7AD9\\\\u73B0\\\\u5728\\\\u6709\\\\u4F18\\\\u60E0\\\\uFF0C\\\\u9700\\\\u8981\\\\u52A0\\\\u6CB9\\\\u5417\\\\uFF1F\\\",\\\"tts\\\":\\\"\\\\u60A8\\\\u5BFC\\\\u822A\\\\u7684\\\\u52A0\\\\u6CB9\\\\u7AD9\\\\u73B0\\\\u5728\\\\u6709\\\\u4F18\\\\u60E0\\\\uFF0C\\\\u9700\\\\u8981\\\\u52A0\\\\u6CB9\\\\u5417\\\\uFF1F\\\",\\\"gas_name\\\":\\\"\\\\u91D1\\\\u79D1\\\\u52A0\\\\u6CB9\\\\u7AD9\\\",\\\"distance\\\":50,\\\"clickID\\\":\\\"srBG9rojuUq92Vl41V8djPziZ7cGOmKn\\\",\\\"lon\\\":\\\"121.610443\\\",\\\"lat\\\":\\\"31.203335\\\",\\\"price_info\\\":[{\\\"oilName\\\": \\\"92#\\\",\\\"price\\\": \\\"¥ 3.53\\\",\\\"original\\\": \\\"¥ 5.53\\\"},{\\\"oilName\\\": \\\"92#\\\",\\\"price\\\": \\\"¥ 5.69\\\",\\\"original\\\": \\\"¥ 5.99\\\"}],\\\"speed_max\\\":\\\"20\\\",\\\"speed_duration\\\":\\\"60\\\"}],\\\"type\\\":1,\\\"id\\\":229369326339211264,\\\"pkg\\\":\\\"com.baidu.iov.recom\\\"}\"}";
    /**
     * Receives decoded type 1 messages on the main thread; cleared by onDestroy.
     */
    private PushListener2 listener;
    /**
     * Null once onDestroy has run, and every method that uses it checks for that first.
     */
    private PushClient channel;
    /**
     * Built on the first parseContent call and reused for every later message.
     */
    private TypedGsonParser<PushMaterialModel> contentParser = null;
    /**
     * Bound to the main looper, so its own messages and the Runnables onMessage posts all run on
     * the main thread; registered in the constructor and removed in onDestroy.
     */
    private MsgHandler mHandler = new MsgHandler(Looper.getMainLooper()) {
        @Override
        public void careAbout() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 5555: network state changed
            if (msg.what == 5555 && AppInfo.getInstance().isNetworkAvailable() && PushManager.this.channel != null) {
                LogUtil2.debug(PushManager.TAG, "MSG_TYPE_NET_WORK_CHANGE: isNetworkAvailable");
                PushManager.this.channel.connect();
            }

        }
    };

    public PushManager(Context context, PushListener2 listener) {
        this.listener = listener;
        // Passes this as the client's listener, so connection events and raw messages come back
        // through the callbacks below.
        this.channel = new ServicePushClient(context, this);
        NetworkListener.registerMessageHandler(this.mHandler);
    }

    @Override
    public void bind() {
        // Skipped while paused, so a paused manager never binds.
        if (this.channel != null && !paused) {
            this.channel.bind();
        }

    }

    @Override
    public void unbind() {
        if (this.channel != null) {
            this.channel.unbind();
        }

    }

    @Override
    public void connect() {
        if (this.channel != null) {
            // While paused the channel is only connected, otherwise it is bound, so this path
            // keeps bind's rule that a paused manager never binds.
            if (paused) {
                this.channel.connect();
            } else {
                this.channel.bind();
            }
        }

    }

    @Override
    public void disconnect() {
        if (this.channel != null) {
            this.channel.disconnect();
        }

    }

    @Override
    public void onConnected() {
        LogUtil2.debug(TAG, "-------onConnectOpened-------");
    }

    @Override
    public void onDisconnected() {
        LogUtil2.debug(TAG, "-------onConnectClosed-------");
    }

    @Override
    public void onError(String message) {
        LogUtil2.debug(TAG, "-------onConnectFailure-------, error: " + message);
    }

    @Override
    public void onMessage(String message) {
        LogUtil2.debug(TAG, "-------onMessage-------");
        LogUtil2.error(TAG, message);
        // Happens before the filter, so the replacement sample is what gets checked, parsed and
        // dispatched.
        if (useMockMessage) {
            message = sampleGasStationMessage2;
        }

        // A message that is null, empty, or contains "PO" or "ctd=" is only logged and never
        // parsed; the null test must come first so contains is never called on null.
        if (message != null && !message.contains("PO") && !message.contains("ctd=") && !message.isEmpty()) {
            LogUtil2.debug(TAG, "MSG: " + message);
            Gson gson = new Gson();

            try {
                final PushMessageModel pushMessage = gson.fromJson(message, PushMessageModel.class);
                // The envelope is decoded first; its c text is then decoded separately with the
                // subtype-aware parser and stored back on the same model.
                pushMessage.setPushContent(this.parseContent(pushMessage.getC()));
                // A null content drops the message without notifying anyone.
                if (pushMessage.getPushContent() != null) {
                    int type = pushMessage.getPushContent().getType();
                    // Type 1 goes to the listener on the main thread, type 2 only triggers a
                    // report event, and any other type is ignored.
                    if (type == 1) {
                        this.mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the main thread after onMessage has already returned.
                                PushManager.this.listener.onPushMessage(pushMessage);
                            }
                        });
                    } else if (type == 2) {
                        EventReporter.getInstance().sendReportEvent();
                    }
                }
            } catch (Exception e) {
                LogUtil2.debug(TAG, "Exception: " + e.toString());
            }
        } else {
            LogUtil2.debug(TAG, "MSG: " + message);
        }

    }

    @Override
    public void onDestroy() {
        if (this.listener != null) {
            this.listener = null;
        }

        // Clearing channel turns every later bind, unbind, connect, disconnect and
        // network-triggered reconnect into a no-op through their null checks; the channel itself
        // is not unbound here.
        if (this.channel != null) {
            this.channel = null;
        }

        // Stops network-change messages from reaching a destroyed manager.
        NetworkListener.unRegisterMessageHandler(this.mHandler);
    }

    private PushContent parseContent(@NonNull String content) {
        if (this.contentParser == null) {
            // Items are dispatched on their cat_code value: C129, C132 and C121 each map to their
            // own class, while C136 and C174 both decode to RefuelGeoFenceRec, so the mock gas
            // station sample with cat_code C136 yields a RefuelGeoFenceRec item.
            this.contentParser = new TypedGsonParser.Builder<PushMaterialModel>().setTypeField("cat_code").setTargetClass(PushMaterialModel.class).registerSubtype("C129", LukinCoffeeGeoFenceRec.class).registerSubtype("C132", GeoFenceRecOfLeaving.class).registerSubtype("C121", Greeting.class).registerSubtype("C136", RefuelGeoFenceRec.class).registerSubtype("C174", RefuelGeoFenceRec.class).build();
        }

        return this.contentParser.fromJson(content, PushContent.class);
    }

    static {
        TAG = "g";
    }
}
