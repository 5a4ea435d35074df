/*
 * Reminder payload with the same fields as the home and company payloads, plus a target place
 * given as a Place.Result.
 */
package com.baidu.che.codriver.module.schedulemanager.payload;

import com.baidu.che.codriver.protocol.data.Place;
import com.baidu.duer.dcs.util.message.Payload;

public class SetPoiReminderPayload extends Payload {

    public int reminderType;

    public Place.Result poi;

    public String startTime;

    public String endTime;

    public String content;

    public String freq_type;

    public String freqDay;

    public String freqMonth;

    public String freq_time;

    public boolean isFreq;
}
