package com.baidu.che.codriver.module.schedule;

import android.content.Context;
import android.view.View;

import com.baidu.che.codriver.module.schedulemanager.IScheduleBridge;
import com.baidu.che.codriver.module.schedulemanager.TipsLayout;
import com.baidu.che.codriver.module.schedulemanager.payload.CreateReminderPayLoad;

/**
 * The schedule skill's view ("key_schedule"): the tips card shown when a reminder is created. It is one page.
 */
public class ScheduleView implements IScheduleBridge {
    private final Context mContext;

    public ScheduleView(Context context) {
        mContext = context;
    }

    @Override
    public View onCreateView(CreateReminderPayLoad payLoad) {
        return new TipsLayout(mContext);
    }

    @Override
    public void onRelease() {
    }

    @Override
    public boolean switchToNextPage() {
        return false;
    }

    @Override
    public boolean switchToPrevPage() {
        return false;
    }
}
