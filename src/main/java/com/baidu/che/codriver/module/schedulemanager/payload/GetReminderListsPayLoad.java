/*
 * Payload holding a list of reminder records, each with its poi, etag, type, active and expiry
 * times and status, plus repeat settings, all as public fields.
 */
package com.baidu.che.codriver.module.schedulemanager.payload;

import com.baidu.che.codriver.util.INoProguard;
import com.baidu.duer.dcs.util.message.Payload;

import java.util.List;

public class GetReminderListsPayLoad extends Payload {
    public List<Result> lists;

    public static class Result implements INoProguard {
        public String poi;
        public int etag;
        public String remind_type;
        public String active_at;
        public String expire_at;
        public String status;

        public String freqType;
        public String freqDay;
        public String freqMonth;
        public String freqTime;

        /**
         * A separate boolean next to the freq strings; nothing in this class keeps it consistent
         * with them.
         */
        public boolean isFreq;

    }
}
