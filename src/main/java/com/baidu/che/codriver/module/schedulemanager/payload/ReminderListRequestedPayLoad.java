package com.baidu.che.codriver.module.schedulemanager.payload;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Payload of the schedule's ReminderListRequested directive, sent back as the event of the same name: the time span
 * of the reminders asked for (plain strings, as the other reminder payloads keep times).
 */
public class ReminderListRequestedPayLoad extends Payload {
    public String startTime;
    public String endTime;
}
