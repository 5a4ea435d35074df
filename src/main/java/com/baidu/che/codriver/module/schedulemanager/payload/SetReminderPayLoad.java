package com.baidu.che.codriver.module.schedulemanager.payload;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Reminder payload with an int poiType in place of a place object and no isFreq flag; its other
 * fields match the per-place reminder payloads.
 */
public class SetReminderPayLoad extends Payload {
    public int poiType;
    public int reminderType;
    public String startTime;
    public String endTime;
    public String content;
    public String freq_type;
    public String freqDay;
    public String freqMonth;
    public String freq_time;
}
