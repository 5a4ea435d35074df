/*
 * Payload type with no fields of its own, taken as the argument of
 * SchedulePresenter.showScheduleTips.
 */
package com.baidu.che.codriver.module.schedulemanager.payload;

import com.baidu.duer.dcs.util.message.Payload;

public class CreateReminderPayLoad extends Payload {
}
