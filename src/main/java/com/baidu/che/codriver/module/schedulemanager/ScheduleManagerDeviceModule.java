/*
 * Handles directives in the iov_alert namespace and answers some of them with events posted
 * through VrManager2. handleDirective dispatches on the directive name: several names only record
 * a statistics event, and RenderPoiList attaches click URLs from the raw JSON, closes navigation
 * and passes the list to the POI presenter. ReminderListRequested and ReminderDeleted are re-sent
 * as events, and CreateReminder shows tips at most once per calendar day. mToken is the only
 * instance state: RenderPoiList writes it and linkClicked reads it. supportPayload names the
 * payload class for each directive, and the payload casts in handleDirective assume those classes.
 */
package com.baidu.che.codriver.module.schedulemanager;

import android.util.Log;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.CoDriverApplication;
import com.baidu.che.codriver.dcs.payload.ClickedPayLoad;
import com.baidu.che.codriver.dcs.statistics.StatisticsManager;
import com.baidu.che.codriver.dcsservice.BepDcsType;
import com.baidu.che.codriver.dcsservice.BepSdk;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.conversation.ConversationPresenter;
import com.baidu.che.codriver.module.navigation.NaviControlPayload;
import com.baidu.che.codriver.module.schedulemanager.payload.BaseHeader;
import com.baidu.che.codriver.module.schedulemanager.payload.CreateReminderPayLoad;
import com.baidu.che.codriver.module.schedulemanager.payload.DelReminderPayLoad;
import com.baidu.che.codriver.module.schedulemanager.payload.GetReminderListsPayLoad;
import com.baidu.che.codriver.module.schedulemanager.payload.ReminderListRequestedPayLoad;
import com.baidu.che.codriver.module.schedulemanager.payload.SchedulePoi;
import com.baidu.che.codriver.module.schedulemanager.payload.SelectPoiPayLoad;
import com.baidu.che.codriver.module.schedulemanager.payload.SetReminderPayLoad;
import com.baidu.che.codriver.util.SharePreferenceUtil;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.util.DcsErrorCode;
import com.baidu.duer.dcs.util.dispatcher.DialogRequestIdHandler;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;
import com.baidu.duer.dcs.util.message.Header;
import com.baidu.xiaoduos.statistics.data.EventType;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class ScheduleManagerDeviceModule extends BaseDeviceModule {
    private static final String TAG = ScheduleManagerDeviceModule.class.getSimpleName();
    /**
     * Passed to the base class and checked against each incoming header, so directives from any
     * other namespace are ignored.
     */
    public static final String SPACE = "ai.dueros.device_interface.extensions.iov_alert";

    public ScheduleManagerDeviceModule(IMessageSender messageSender) {
        super(SPACE, messageSender);
    }

    /**
     * Token of the most recent RenderPoiList payload; linkClicked sends it with every LinkClicked
     * event, so it stays empty until a POI list has arrived and afterwards always refers to the
     * latest list.
     */
    private String mToken = "";

    @Override
    public void handleDirective(Directive message) throws HandleDirectiveException {

        // A null directive, or one whose header namespace is not SPACE, returns without any
        // effect.
        if (message == null) {
            return;
        }
        if (!message.header.getNamespace().equals(SPACE)) {
            return;
        }

        String name = message.getName();
        LogUtil2.debug(TAG, "handleDirective  " + name);
        // SetReminder only records a statistics event, and only for alarm reminders; a null
        // payload skips even that.
        if (name.equals(Directives.SetReminder.NAME)) {
            SetReminderPayLoad payLoad = (SetReminderPayLoad) message.getPayload();
            // reminderType = 2 为闹钟
            if (payLoad != null) {
                int reminderType = payLoad.reminderType;
                if (reminderType==2) {
                    StatisticsManager.getInstance().onEvent("DAT900012", EventType.VOICE_TYPE, "{\"content\":\"用户语音创建提醒事件为[闹钟]的日程提醒\"}");
                }
            }


        } else if (name.equals(Directives.RenderPoiList.NAME)) {//显示多个POI
            LogUtil2.debug(TAG, "handle schedule poi  list" + message);
            // The cast relies on the SelectPoiPayLoad entry in supportPayload; unlike SetReminder,
            // a null payload is not guarded here and fails on the next line.
            SelectPoiPayLoad payLoad = (SelectPoiPayLoad) message.getPayload();
            //记录token，
            mToken = payLoad.token;
            Log.e(TAG,"token = " + mToken +",,,,,");
            //处理点击链接
            String raw = message.rawPayload;
            Log.e(TAG,"rawPayload = " + raw);
            // The raw JSON is parsed a second time to reach poiList.poiData; if poiList or poiData
            // is absent, Gson's get returns null and the chained call below throws.
            JsonElement jsonElement = new JsonParser().parse(raw);
            JsonArray jsonArray = jsonElement.getAsJsonObject().get("poiList").getAsJsonObject().get("poiData").getAsJsonArray();
            //添加url
            List<SchedulePoi> showPoiDatas = payLoad.getShowList();
            // Item i of the shown list gets the click_url of poiData[i], so the two must be
            // index-aligned: with three shown POIs, entries 0 to 2 are read, and a shown list
            // longer than poiData throws IndexOutOfBoundsException.
            for (int i=0; i<showPoiDatas.size(); i++) {
                String url = jsonArray.get(i).getAsJsonObject().get("click_url").getAsString();
                Log.e(TAG,"url " + i + " = " + url);
                showPoiDatas.get(i).click_url = url;
            }
            //退出原生导航
            exitNavi();
            //发送指令给提示界面
            SchedulePoiPresenter presenter = (SchedulePoiPresenter) PresenterManager.getInstance().getModulePresenter("key_schedule_poi");
            presenter.showPoiList(payLoad);
        } else if (name.equals(Directives.RenderReminderList.NAME)) {
            // Only the first 200 characters are logged; Math.min keeps substring in range for
            // shorter payloads, so a 50-character payload is logged whole.
            Log.e(TAG, "RenderReminderList = " +message.rawPayload.substring(0, Math.min(200, message.rawPayload.length())));
            JsonElement jsonElement = new JsonParser().parse(message.rawPayload);
            JsonObject root = jsonElement.getAsJsonObject();

        } else if (name.equals(Directives.ReminderListRequested.NAME)) {
            sendRequest(message);
        } else if (name.equals(Directives.ReminderDeleted.NAME)) {
            sendDeleteRequest(message);
        } else if (name.equals(Directives.CreateReminder.NAME)) {//用户创建了提醒，按日期去重
            // Today's date as yyyy-MM-dd in the device's default time zone is the dedup key: the
            // first CreateReminder of a day stores it and shows the tips, and any later one that
            // day finds the same string stored and takes the first branch.
            String nowDateTime= new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
            // The empty default can never equal a formatted date, so while the preference is unset
            // the tips are always shown.
            String lastDate =  SharePreferenceUtil.getString(CoDriverApplication.getContext(), "key_data_last_schedule_tips", "");
            Log.e(TAG,"now data = " + nowDateTime + " , lastDate " + lastDate);
            // A matching date means the tips were already shown today, so they are not shown
            // again.
            if (lastDate.equals(nowDateTime)) {
                ((ConversationPresenter) PresenterManager.getInstance().getConversationPresenter()).mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            } else {
                // The date is stored before the payload cast and the presenter call, so if either
                // of those throws, the tips still count as shown for that day.
                SharePreferenceUtil.setString(CoDriverApplication.getContext(), "key_data_last_schedule_tips", nowDateTime);
                CreateReminderPayLoad payLoad = (CreateReminderPayLoad) message.getPayload();
                SchedulePresenter presenter = (SchedulePresenter) PresenterManager.getInstance().getModulePresenter("key_schedule");
                presenter.showScheduleTips(payLoad);
            }
            // Recorded on every CreateReminder, in both branches, so this statistic counts each
            // directive rather than each day.
            StatisticsManager.getInstance().onEvent("DAT900010", EventType.TOUCH_TYPE, "{\"content\":\"用户点击首页+按钮\"}");

        } else if (name.equals(Directives.SureDeleteAddBehavior.NAME)) {
            // SureDeleteAddBehavior, TouchNotifyDialog and EnterSchedule each record one
            // statistics event and read nothing from their payload.
            StatisticsManager.getInstance().onEvent("DAT900009", EventType.TOUCH_TYPE, "{\"content\":\"用户点击删除二次确认弹框中[确认]按钮\"}");

        } else if (name.equals(Directives.TouchNotifyDialog.NAME)) {
            StatisticsManager.getInstance().onEvent("DAT900011", EventType.TOUCH_TYPE, "{\"content\":\"用户点击tips条\"}");

        } else if (name.equals(Directives.EnterSchedule.NAME)) {
            StatisticsManager.getInstance().onEvent("DAT900000", EventType.TOUCH_TYPE, "{\"content\":\"用户点击日程入口\"}");

        } else if (name.equals(Directives.TtsDi.NAME)) {

        }
    }

    /**
     * 退出原生导航
     */
    public static void exitNavi() {
        // Builds a RenderNavigationControl directive in the iov_navigation namespace with action
        // CLOSE_NAVIGATION and sends it as a DCS directive to the navigation package named in the
        // send call; a new BepSdk is created on every call, and being static, the method needs no
        // module instance.
        BepSdk bepSdk = new BepSdk(CoDriverApplication.getContext(), VrManager2.getInstance().getDcsSdk());
        Directive directive = new Directive();
        Header header = new Header("ai.dueros.device_interface.extensions.iov_navigation", "RenderNavigationControl");
        NaviControlPayload navControlPayload = new NaviControlPayload();
        directive.header = header;
        navControlPayload.action = "CLOSE_NAVIGATION";
        directive.payload = navControlPayload;
        bepSdk.send("com.baidu.naviauto", BepDcsType.DCS_DIRECTIVE, directive);

    }

    /**
     * Turns a ReminderListRequested directive into an outgoing event: the header copies the
     * directive's namespace and name and gets a fresh random messageId plus a newly created active
     * dialog request ID, and the payload is re-read from rawPayload with Gson.
     */
    public void sendRequest(Directive message) {
        String requestId = null;
        BaseHeader baseHeader = new BaseHeader(message.header.getNamespace(),
                message.header.getName());
        baseHeader.messageId = UUID.randomUUID().toString();
        requestId = DialogRequestIdHandler.getInstance().createActiveDialogRequestId(); //开启新会话
        baseHeader.dialogRequestId = requestId;
        // Gson returns null for an empty rawPayload, and the log line below then throws
        // NullPointerException on listRequestedPayLoad.endTime.
        ReminderListRequestedPayLoad listRequestedPayLoad = new Gson().fromJson(message.rawPayload, ReminderListRequestedPayLoad.class);

        Log.e(TAG, baseHeader.getNamespace() + " " + baseHeader.getName() + " " + listRequestedPayLoad.endTime + " " + listRequestedPayLoad.startTime);
        Event event = new Event(baseHeader, listRequestedPayLoad);
        // Each callback only logs the outcome; a failed or cancelled post is not retried and
        // nothing is reported back to the caller.
        VrManager2.getInstance().postEvent(event, new IResponseListener() {
            @Override
            public void onSucceed(int statusCode) {
                LogUtil2.debug(TAG, "sendRequest success:" + statusCode);
            }

            @Override
            public void onFailed(DcsErrorCode error) {
                LogUtil2.debug(TAG, "sendRequest onFailed:" + error.errorMsg);
            }

            @Override
            public void onCancel(String s) {
                LogUtil2.debug(TAG, "sendRequest onCancel:" + s);
            }
        });

    }

    /**
     * Same steps as sendRequest but for ReminderDeleted, re-reading rawPayload as
     * DelReminderPayLoad; as there, an empty rawPayload yields null and the log line throws, and
     * the callbacks reuse the sendRequest log text.
     */
    public void sendDeleteRequest(Directive message) {

        String requestId = null;

        BaseHeader baseHeader = new BaseHeader(message.header.getNamespace(),
                message.header.getName());
        baseHeader.messageId = UUID.randomUUID().toString();
        requestId = DialogRequestIdHandler.getInstance().createActiveDialogRequestId(); //开启新会话
        baseHeader.dialogRequestId = requestId;

        DelReminderPayLoad delReminderPayLoad = new Gson().fromJson(message.rawPayload, DelReminderPayLoad.class);
        Log.e(TAG, baseHeader.getNamespace() + " " + baseHeader.getName() + " " + delReminderPayLoad.getEtag() + " " + delReminderPayLoad.getReminderType());
        Event event = new Event(baseHeader, delReminderPayLoad);
        VrManager2.getInstance().postEvent(event, new IResponseListener() {
            @Override
            public void onSucceed(int statusCode) {
                LogUtil2.debug(TAG, "sendRequest success:" + statusCode);
            }

            @Override
            public void onFailed(DcsErrorCode error) {
                LogUtil2.debug(TAG, "sendRequest onFailed:" + error.errorMsg);
            }

            @Override
            public void onCancel(String s) {
                LogUtil2.debug(TAG, "sendRequest onCancel:" + s);
            }
        });
    }

    @Override
    public HashMap<String, Class<?>> supportPayload() {
        // Keys are getNameSpace() concatenated with the directive name, with no separator between
        // them; the SetReminder, RenderPoiList and CreateReminder casts in handleDirective depend
        // on these entries.
        HashMap<String, Class<?>> map = new HashMap<>();
        map.put(getNameSpace() + Directives.SetReminder.NAME, SetReminderPayLoad.class);
        map.put(getNameSpace() + Directives.RenderPoiList.NAME, SelectPoiPayLoad.class);
        // RenderReminderList, ReminderDeleted and ReminderListRequested are registered too, though
        // their handlers work from rawPayload instead of the typed payload.
        map.put(getNameSpace() + Directives.RenderReminderList.NAME, GetReminderListsPayLoad.class);
        map.put(getNameSpace() + Directives.ReminderDeleted.NAME, DelReminderPayLoad.class);
        map.put(getNameSpace() + Directives.ReminderListRequested.NAME, ReminderListRequestedPayLoad.class);
        map.put(getNameSpace() + Directives.CreateReminder.NAME, CreateReminderPayLoad.class);
        // The last four directives share CreateReminderPayLoad, and their handlers never read it.
        map.put(getNameSpace() + Directives.SureDeleteAddBehavior.NAME, CreateReminderPayLoad.class);
        map.put(getNameSpace() + Directives.TouchNotifyDialog.NAME, CreateReminderPayLoad.class);
        map.put(getNameSpace() + Directives.EnterSchedule.NAME, CreateReminderPayLoad.class);
        map.put(getNameSpace() + Directives.TtsDi.NAME, CreateReminderPayLoad.class);
        return map;
    }

    @Override
    public ClientContext clientContext() {
        return null;
    }

    @Override
    public void release() {

    }


    /**
     * 用户点击 了导航或者poi的链接
     */
    public void linkClicked(String url) {

        // Sends a LinkClicked event in the screen namespace carrying the clicked url and mToken,
        // under a fresh messageId and a newly created active dialog request ID; before any
        // RenderPoiList has arrived, the token sent is the empty string.
        LogUtil2.debug(TAG, "linkClicked , url = " +url +", token = " + mToken);
        BaseHeader baseHeader = new BaseHeader("ai.dueros.device_interface.screen",
                "LinkClicked");
        baseHeader.messageId = UUID.randomUUID().toString();
        baseHeader.dialogRequestId = DialogRequestIdHandler.getInstance()
                .createActiveDialogRequestId(); //开启新会话
        ClickedPayLoad payLoad = new ClickedPayLoad();
        payLoad.setUrl(url);
        payLoad.token = mToken;
        Event event = new Event(baseHeader, payLoad);
        VrManager2.getInstance().postEvent(event, new IResponseListener() {
            @Override
            public void onSucceed(int statusCode) {
                LogUtil2.debug(TAG, "send event success:" + statusCode);
            }

            @Override
            public void onFailed(DcsErrorCode error) {
                LogUtil2.debug(TAG, "send event faild code" + error);
            }

            @Override
            public void onCancel(String mgs) {
                LogUtil2.debug(TAG, "send event onCancel s:" + mgs);
            }
        });
    }


    /**
     * Holds the directive name constants; handleDirective compares getName() against them with
     * equals, and supportPayload builds its keys from them, so changing a constant changes both
     * which directives match and how their payloads are typed.
     */
    private static final class Directives {

        public static final class SetReminder {
            public static final String NAME = "ScheduleManagerDeviceModule$Directives$SetReminder";
        }

        /**
         * 展示Poi 列表，
         */
        public static final class RenderPoiList {
            public static final String NAME = "ScheduleManagerDeviceModule$Directives$RenderPoiList";
        }

        /**
         * 展示日程列表
         */
        public static final class RenderReminderList {
            public static final String NAME = "ScheduleManagerDeviceModule$Directives$RenderReminderList";
        }

        /**
         * 日程删除
         */
        public static final class ReminderDeleted {
            public static final String NAME = "ScheduleManagerDeviceModule$Directives$ReminderDeleted";
        }

        /**
         * 日程获取
         */
        public static final class ReminderListRequested {
            public static final String NAME = "ScheduleManagerDeviceModule$Directives$ReminderListRequested";
        }

        /**
         * 创建日程
         */
        public static final class CreateReminder {
            public static final String NAME = "ScheduleManagerDeviceModule$Directives$CreateReminder";
        }

        /**
         * 手动点击二次确认删除
         */
        public static final class SureDeleteAddBehavior {
            public static final String NAME = "ScheduleManagerDeviceModule$Directives$SureDeleteAddBehavior";
        }

        /**
         * 点击tips
         */
        public static final class TouchNotifyDialog {
            public static final String NAME = "ScheduleManagerDeviceModule$Directives$TouchNotifyDialog";
        }

        /**
         * 点击日程入口
         */
        public static final class EnterSchedule {
            public static final String NAME = "ScheduleManagerDeviceModule$Directives$EnterSchedule";
        }

        /**
         * tts指令
         */
        public static final class TtsDi {
            public static final String NAME = "ScheduleManagerDeviceModule$Directives$TtsDi";
        }
    }
}
