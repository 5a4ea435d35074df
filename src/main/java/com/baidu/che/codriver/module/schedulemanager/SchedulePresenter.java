/*
 * Passes a reminder-creation payload to its bridge so the bridge builds the tips view, then
 * reaches the conversation presenter's handler.
 */
package com.baidu.che.codriver.module.schedulemanager;

import com.baidu.che.codriver.flow.base.BasePresenter;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.conversation.ConversationPresenter;
import com.baidu.che.codriver.module.schedulemanager.payload.CreateReminderPayLoad;

public class SchedulePresenter extends BasePresenter<IScheduleBridge> {
    public final String TAG = SchedulePresenter.class.getSimpleName();

    public void showScheduleTips(CreateReminderPayLoad payLoad) {
        getView().onCreateView(payLoad);
        // The cast assumes the manager's conversation presenter is a ConversationPresenter,
        // because mHandler is only reachable on that class.
        ConversationPresenter conversationPresenter = (ConversationPresenter) PresenterManager.getInstance().getConversationPresenter();
        conversationPresenter.mHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
