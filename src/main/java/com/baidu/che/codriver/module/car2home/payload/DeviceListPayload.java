package com.baidu.che.codriver.module.car2home.payload;

import java.util.List;

/**
 * The smart-home server's device list answer, read with Gson: whether car-to-home is enabled for the account, the
 * wake-up word to show in the lead tip, and the devices. requestTime is set locally (when the request was built) so
 * that an answer older than the user's last touch control can be dropped.
 */
public class DeviceListPayload {

    public long requestTime;
    public Data data;

    public static class Data {
        public boolean isenable;
        public String wakeupWord;
        public List<Appliance> appliances;
    }
}
