/*
 * Payload naming a reminder to delete by etag and reminder type; both are package-private ints
 * that stay 0 until their setters are called.
 */
package com.baidu.che.codriver.module.schedulemanager.payload;

import com.baidu.duer.dcs.util.message.Payload;

public class DelReminderPayLoad extends Payload {
    int etag;
    int reminderType;

    public void setEtag(int etag) {
        this.etag = etag;
    }

    public int getEtag() {
        return etag;
    }

    public void setReminderType(int reminder_type) {
        this.reminderType = reminder_type;
    }

    public int getReminderType() {
        return reminderType;
    }
}
