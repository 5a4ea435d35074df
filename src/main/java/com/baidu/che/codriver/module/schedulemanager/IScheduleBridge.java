/*
 * Declares what the schedule feature offers its host: building a view from a create-reminder
 * payload, releasing it, and GalderaPageSwitchable page switching.
 */
package com.baidu.che.codriver.module.schedulemanager;

import android.view.View;

import com.baidu.che.codriver.widget.GalderaPageSwitchable;
import com.baidu.che.codriver.module.schedulemanager.payload.CreateReminderPayLoad;

/**
 * 日程管理对外提供的能力
 */
public interface IScheduleBridge extends GalderaPageSwitchable {

	View onCreateView(CreateReminderPayLoad payLoad);

	void onRelease();

}
