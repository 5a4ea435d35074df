/*
 * Receives push SDK broadcasts with PUSH_EVENT_ACTION and branches on the integer "event_type"
 * extra. Only the registration event changes state. It stores the push UID on the TechainManager
 * singleton and marks init as succeeded. Connection, pass-through message, notification-received
 * and notification-opened events are only logged. A missing type is read as -1 and, like any
 * unknown type, is ignored.
 */
package com.baidu.galdera.techain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.navi.teamtrip.utils.LogUtil;

public class TechainReceiver extends BroadcastReceiver {
    private static final int TYPE_REGISTRATION = 1;      // 注册完成后返回push_uid
    private static final int TYPE_CONNECTION = 2;        // connection状态发生变化后返回conn_status
    private static final int TYPE_MESSAGE_RECEIVED = 3;  // 数据透传消息的回调
    private static final int TYPE_NOTIFICATION_RECEIVED = 4; // 通知栏消息的回调
    private static final int TYPE_NOTIFICATION_OPENED = 5;   // 通知栏消息被用户打开时的回调

    /**
     * Broadcasts with any other action return at once without reading extras.
     */
    private static final String PUSH_EVENT_ACTION = "com.baidu.techain.push.action.PUSH_EVENT";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!PUSH_EVENT_ACTION.equals(intent.getAction())) {
            return;
        }

        Bundle bundle = intent.getExtras();
        // -1 is the value when "event_type" is absent, which falls to the default branch.
        int type = bundle.getInt("event_type", -1);
        LogUtil.d(TechainManager.TAG, "receive type=" + type);
        switch (type) {
            case TYPE_REGISTRATION:
                String pushUid = bundle.getString("push_uid");
                LogUtil.d(TechainManager.TAG, "receive TYPE_REGISTRATION, uid=" + pushUid);
                // Null or empty UIDs are stored as "", so getPushUid returns non-null after any
                // registration.
                TechainManager.getInstance().setPushUid(TextUtils.isEmpty(pushUid) ? "" : pushUid);
                // The flag only moves from false to true; later registrations leave it set.
                if (!TechainManager.getInstance().isInitSuccess()) {
                    TechainManager.getInstance().setInitSuccess(true);
                }
                break;
            case TYPE_CONNECTION:
                // A missing "conn_status" reads as false; the value is only logged.
                boolean status = bundle.getBoolean("conn_status");
                LogUtil.d(TechainManager.TAG, "receive TYPE_CONNECTION, status=" + status);
                break;
            case TYPE_MESSAGE_RECEIVED:
                String id = bundle.getString("id");
                // Pass-through messages carry their text in "description", where notification
                // events use "title".
                String title = bundle.getString("description");
                String content = bundle.getString("content");
                LogUtil.d(TechainManager.TAG, "receive TYPE_MESSAGE_RECEIVED, id=" + id + ", des=" + title + ", content=" + content);
                break;
            case TYPE_NOTIFICATION_RECEIVED:
                String id1 = bundle.getString("id");
                String title1 = bundle.getString("title");
                String content1 = bundle.getString("content");
                LogUtil.d(TechainManager.TAG, "receive TYPE_NOTIFICATION_RECEIVED, id=" + id1 + ", title=" + title1 + ", content=" + content1);

                // The optional extra payload is logged only when present and non-empty.
                String extra1 = bundle.getString("extra");
                if (!TextUtils.isEmpty(extra1)) {
                    LogUtil.d(TechainManager.TAG, "TYPE_NOTIFICATION_RECEIVED extra=" + extra1);
                }
                break;
            case TYPE_NOTIFICATION_OPENED:
                // Opened notifications are handled like received ones: logged, with no navigation
                // or state change.
                String id2 = bundle.getString("id");
                String title2 = bundle.getString("title");
                String content2 = bundle.getString("content");
                LogUtil.d(TechainManager.TAG, "receive TYPE_NOTIFICATION_OPENED, id=" + id2 + ", title=" + title2 + ", content=" + content2);

                String extra2 = bundle.getString("extra");
                if (!TextUtils.isEmpty(extra2)) {
                    LogUtil.d(TechainManager.TAG, "TYPE_NOTIFICATION_RECEIVED extra=" + extra2);
                }
                break;
            default:
                break;
        }
    }
}
