/*
 * Builds and sends voice-layer events through the adapter's voice service, and converts this
 * module's client-context models into the adapter's own model types. Resource registrations
 * collect in a pending list. send first offers that list to addVSL, and calls the plain send only
 * when addVSL returns false. resetData clears the pending list together with the service's own
 * data, so a cycle runs reset, then add or register, then send. The string constants are type
 * keys; VoiceManager, for one, tags its fallback VSL entry with IOV_DEFAULT.
 */
package com.baidu.iov.voice;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapp.adapter.voice.model.ResourceInfo;
import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.iov.voice.data.AppClientContext;
import com.baidu.iov.voice.data.HostClientContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoiceEventSender {
    public static final String TYPE_CALL_PHONE = "phone";
    public static final String TYPE_MUSIC = "music";
    public static final String TYPE_VIDEO = "video";

    public static final String BACK = "back";
    public static final String CLOSE = "close";
    public static final String SEARCH = "search";
    public static final String DELETE = "delete";
    public static final String CLEAR = "clear";
    public static final String PAY = "pay";
    public static final String FAVORITE = "favorite";
    public static final String CONFIRM = "confirm";
    public static final String CANCEL = "cancel";
    public static final String BUY_MEMBERS = "buy_members";
    public static final String SORT = "sort";
    public static final String NAVI = "navi";
    public static final String EXPAND = "expand";
    public static final String LOGIN = "login";
    public static final String ORDER = "order";
    public static final String LIST_CONTROL = "list_control";
    public static final String PICK_RANGE = "pick_range";
    public static final String PICK_TIME = "pick_time";
    public static final String PICK_DATE = "pick_date";
    public static final String PICK_ITEM = "pick_item";
    public static final String AUTH = "auth";
    public static final String AUTH_CANCEL = "auth_cancel";
    public static final String IOV_SWITCH = "iov_switch";
    public static final String STEP = "step";
    public static final String SEND_MESSAGE = "send_message";
    public static final String READ_MESSAGE = "read_message";
    public static final String EXIT = "exit";
    public static final String SPEAK = "speak";
    public static final String VSL = "vsl";
    public static final String SELECT = "select";
    public static final String BUTTON = "button";
    public static final String SCROLL = "scroll";
    public static final String SCALE = "scale";
    public static final String PAGER = "pager";
    public static final String CITY_SELECT = "city_select";
    public static final String INPUT = "input";
    public static final String VIEW_PHOTO = "view_photo";
    public static final String VIDEO_PLAYER = "video_player";
    public static final String AUDIO_PLAYER = "audio_player";
    public static final String SMARTHOME_CONTROL = "smarthome_control";
    public static final String CLICK = "click";
    public static final String LINK = "link";
    public static final String IOV_DEFAULT = "iov_default";
    public static final String EDIT = "edit";
    public static final String TAB = "tab";

    private final String TAG = VoiceEventSender.class.getSimpleName();
    /**
     * Entries are deduplicated by equals in addPendingEvent, so registering the same resource
     * twice keeps one entry. The list lives until resetData.
     */
    private List<ResourceInfo> pendingEvents = new ArrayList<>();

    /**
     * 将待发送事件加入到消息进行发送
     *
     * @param resourceInfo 发送消息
     */
    public void addPendingEvent(ResourceInfo resourceInfo) {
        // Null is ignored. contains makes this a linear scan, so each add costs time in proportion
        // to the number of pending entries.
        if (resourceInfo != null && !pendingEvents.contains(resourceInfo)) {
            pendingEvents.add(resourceInfo);
        }
    }

    /**
     * Works the same as addPendingEvent: the resource is only queued, and it reaches the voice
     * layer on the next send.
     */
    public void registerResource(ResourceInfo resourceInfo) { addPendingEvent(resourceInfo); }

    /**
     * 增加一个事件
     *
     * @param container
     * @param recId     唯一id
     * @param type      组件控件类型
     * @param value
     */
    public void add(JSONArray container, String recId, JSONObject type, String value) {
        // Passes straight through to the service's add, which takes no status flags, unlike the
        // addEvent overloads below.
        ServiceProvider.provideVoice().add(container, recId, type, value);
    }

    /**
     * 一次性发送一个事件
     *
     * @param container
     * @param recId     唯一id
     * @param type      组件控件类型
     * @param value
     * @param status
     */
    public void addEvent(JSONArray container, String recId, JSONObject type, String value, boolean status) {
        ServiceProvider.provideVoice().addEvent(container, recId, type, value, status, false);
    }

    /**
     * 一次性发送一个事件
     *
     * @param recId
     * @param type
     * @param value
     * @param status
     */
    public void addEvent(String recId, JSONObject type, String value, boolean status) {
        // Same as the five-argument form with a null container: it passes no container array and
        // sets status2 to false.
        ServiceProvider.provideVoice().addEvent(null, recId, type, value, status, false);
    }

    /**
     * 一次性发送一个事件
     *
     * @param container
     * @param recId
     * @param type
     * @param value
     * @param status
     * @param status2
     */
    public void addEvent(JSONArray container, String recId, JSONObject type, String value, boolean status, boolean status2) {
        // This is the most general form. The two shorter overloads call the service with status2
        // fixed to false.
        ServiceProvider.provideVoice().addEvent(container, recId, type, value, status, status2);
    }

    /**
     * 一次性发送一个事件
     *
     * @param container
     * @param recId
     * @param jsonObject
     * @param value
     * @param status
     * @param resultStatus
     */
    public void addIputEvent(JSONArray container, String recId, JSONObject jsonObject, String value, boolean status, boolean resultStatus) {
        // Forwards both flags unchanged to the service's input-event call.
        ServiceProvider.provideVoice().addIputEvent(container, recId, jsonObject, value, status, resultStatus);
    }

    /**
     * 清空数据
     */
    public void resetData() {
        pendingEvents.clear();
        ServiceProvider.provideVoice().resetData();
    }

    /**
     * 真正开始发数据
     */
    public void send() {
        // addVSL receives the whole pending list, and the plain send runs only when it returns
        // false. The pending list is not cleared here, so it is offered again on every later send
        // until resetData.
        if (!ServiceProvider.provideVoice().addVSL(pendingEvents)) {
            ServiceProvider.provideVoice().send();
        }
    }

    /**
     * 把hostContext和appContexts信息转发给语音
     *
     * @param message
     * @param messages
     */
    public void forwardClientContext(HostClientContext message, List<AppClientContext> messages) {

        // Copies the host context field by field into the adapter's model of the same name. The
        // fully qualified name keeps that type apart from this package's imported
        // HostClientContext.
        com.baidu.iov.aiapp.adapter.voice.model.HostClientContext mMessage = new com.baidu.iov.aiapp.adapter.voice.model.HostClientContext();
        mMessage.appName = message.getAppName();
        mMessage.bduss = message.getBduss();
        mMessage.isBackGround = message.isBackGround();


        List<com.baidu.iov.aiapp.adapter.voice.model.AppClientContext> messagers = new ArrayList<>();
        // A null or empty list yields an empty adapter list, so the adapter still receives the
        // host context.
        if (messages != null && messages.size() > 0) {
            for (AppClientContext item : messages) {
                com.baidu.iov.aiapp.adapter.voice.model.AppClientContext ac = new com.baidu.iov.aiapp.adapter.voice.model.AppClientContext();
                ac.appkey = item.appkey;
                ac.appName = item.getAppName();
                ac.extra = item.extra;
                ac.isBackGround = item.isBackGround;

                // Slots are copied into a fresh list, so a context with null or empty slots still
                // arrives with an empty, non-null list.
                ac.list = new ArrayList<>();
                if (item.list != null && item.list.size() > 0) {
                    for (AppClientContext.Slot slot : item.list) {
                        com.baidu.iov.aiapp.adapter.voice.model.AppClientContext.Slot sl = new com.baidu.iov.aiapp.adapter.voice.model.AppClientContext.Slot();
                        sl.name = slot.name;
                        sl.value = slot.value;
                        ac.list.add(sl);
                    }
                }

                messagers.add(ac);
            }
        }
        DuerLog.debug("test_voice", " AdapterInterface ===> sendClientContext ");
        ServiceProvider.provideVoice().sendClientContext(mMessage, messagers);
    }
}
