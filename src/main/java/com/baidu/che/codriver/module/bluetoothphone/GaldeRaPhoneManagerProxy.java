package com.baidu.che.codriver.module.bluetoothphone;

import android.Manifest;
import android.app.Activity;

import com.baidu.galdera.core.ActivityStack2;
import com.baidu.galdera.util.PermissionHelper;

/**
 * The co-driver's way to the phone's contacts: the contact permission is asked of the user on the
 * activity in front.
 */
public class GaldeRaPhoneManagerProxy {
    public static final int REQUEST_CODE_CONTACTS = 0x636f;
    private static final GaldeRaPhoneManagerProxy INSTANCE = new GaldeRaPhoneManagerProxy();

    public static GaldeRaPhoneManagerProxy getInstance() {
        return INSTANCE;
    }

    public void requestContactAuthority() {
        Activity activity = ActivityStack2.getTopActivity();
        if (activity != null) {
            PermissionHelper.getInstance().requestPermission(activity, Manifest.permission.READ_CONTACTS,
                    REQUEST_CODE_CONTACTS);
        }
    }
}
