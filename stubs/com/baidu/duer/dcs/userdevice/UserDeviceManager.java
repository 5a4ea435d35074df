// Stand-in for the DuerOS SDK's user-device service (the maker's cloud, not served): the cloud never answers.
package com.baidu.duer.dcs.userdevice;

import com.baidu.duer.dcs.api.IUserDeviceListener;

import java.util.ArrayList;
import java.util.HashMap;

public class UserDeviceManager {
    private static final UserDeviceManager INSTANCE = new UserDeviceManager();

    public static UserDeviceManager getInstance() {
        return INSTANCE;
    }

    public void getUserDeviceStatus(ArrayList<String> deviceIds, IUserDeviceListener listener) {
    }

    public void setUserDeviceEnabled(HashMap<String, Boolean> devicesEnabled, IUserDeviceListener listener) {
    }
}
