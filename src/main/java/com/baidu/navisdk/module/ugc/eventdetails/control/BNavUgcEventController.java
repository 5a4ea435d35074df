package com.baidu.navisdk.module.ugc.eventdetails.control;

import com.baidu.navisdk.module.ugc.report.voice.UgcVoiceReportImpl;
import com.baidu.navisdk.ui.routeguide.control.RGNotificationController;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMOperableNotificationView;
import com.baidu.navisdk.util.http.HttpURLManager;
import com.baidu.navisdk.util.http.center.BNHttpCenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Road events during guidance. The verify notification asks whether an event ahead is still there and posts the
 * answer (1 still there, 0 gone) as the in-navigation report's verify panel does.
 */
public class BNavUgcEventController {
    private static final BNavUgcEventController INSTANCE = new BNavUgcEventController();
    /** Notification type of the event verify question. */
    private static final int TYPE_UGC_EVENT_VERIFY = 120;

    public static BNavUgcEventController getInstance() {
        return INSTANCE;
    }

    public boolean showUGCEventVerifyNotificationView(final int eventType, final String eventId) {
        if (!RGNotificationController.getInstance().allowOperableNotificationShow(TYPE_UGC_EVENT_VERIFY)) {
            return false;
        }
        return RGViewController.getInstance().newOperableNotification(TYPE_UGC_EVENT_VERIFY)
                .setPriority(100)
                .setMainTitleText("前方事件还在吗？")
                .setConfirmText("还在")
                .setCancelText("不在")
                .setOnClick(new RGMMOperableNotificationView.NotificationClickListener() {
                    @Override
                    public void onConfirmBtnClick() {
                        postVerify(eventType, eventId, 1);
                    }

                    @Override
                    public void onCancelBtnClick() {
                        postVerify(eventType, eventId, 0);
                    }

                    @Override
                    public void onAutoHideWithoutClick() {
                    }
                })
                .show();
    }

    private void postVerify(int eventType, String eventId, int status) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId == null ? "" : eventId);
        params.put("type", String.valueOf(eventType));
        params.put("status", String.valueOf(status));
        params.put("source", String.valueOf(UgcEventDetailsConstant.PAGE_NORMAL_NAVI));
        BNHttpCenter.getInstance().post(HttpURLManager.getInstance().getUsedUrl("ugc_verify"), params,
                UgcVoiceReportImpl.answerHandler(null), null);
    }
}
