/*
 * Payload for a back-to-home reminder, with type, start and end time, content and repeat settings
 * as public fields and no logic.
 */
package com.baidu.che.codriver.module.schedulemanager.payload;

import com.baidu.duer.dcs.util.message.Payload;

public class SetBackHomeReminderPayload extends Payload {

    public int reminderType;

    public String startTime;

    public String endTime;

    public String content;

    public String freq_type;

    public String freqDay;

    public String freqMonth;

    public String freq_time;

    public boolean isFreq;
}
