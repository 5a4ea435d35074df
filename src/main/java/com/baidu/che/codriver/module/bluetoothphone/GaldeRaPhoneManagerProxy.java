package com.baidu.che.codriver.module.bluetoothphone;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.galdera.core.ActivityStack2;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.connect.bluetooth.PermissionChecker;
import com.baidu.galdera.logic.AutoConnectLogic;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.che.codriver.phone.PhoneManager;
import com.baidu.che.codriver.protocol.data.nlp.ContactModel;

import java.util.List;

/**
 * The co-driver's way to the phone's contacts: the contact permission is asked of the user on the
 * activity in front; recall and the missed calls go to the phone's own dialer; the call state is the one the phone
 * controller (AutoConnectLogic) keeps.
 */
public class GaldeRaPhoneManagerProxy {
    public static final int REQUEST_CODE_CONTACTS = 0x636f;
    private static final GaldeRaPhoneManagerProxy INSTANCE = new GaldeRaPhoneManagerProxy();

    public static GaldeRaPhoneManagerProxy getInstance() {
        return INSTANCE;
    }

    /** Whether the app may read the phone's contacts. */
    public boolean isContactAuthority() {
        return PermissionChecker.getInstance().hasAllPermissions(Manifest.permission.READ_CONTACTS);
    }

    /** The contacts of the assistant's phone book whose name contains this text. */
    public List<ContactModel> getContactByName(String name) {
        return PhoneManager.getInstance().getPhoneByName(name);
    }

    public void requestContactAuthority() {
        Activity activity = ActivityStack2.getTopActivity();
        if (activity != null) {
            PermissionHelper.getInstance().requestPermission(activity, Manifest.permission.READ_CONTACTS,
                    REQUEST_CODE_CONTACTS);
        }
    }

    public enum CallState {
        CALL_STATE_IDLE, CALL_STATE_RINGING, CALL_STATE_OFFHOOK, CALL_STATE_UNKNOWN
    }

    public CallState getCallState() {
        switch (AutoConnectLogic.getInstance().getCallState()) {
            case TelephonyManager.CALL_STATE_IDLE:
                return CallState.CALL_STATE_IDLE;
            case TelephonyManager.CALL_STATE_RINGING:
                return CallState.CALL_STATE_RINGING;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                return CallState.CALL_STATE_OFFHOOK;
            default:
                return CallState.CALL_STATE_UNKNOWN;
        }
    }

    /** 回拨: dials the last number called again (needs the call and call-log permissions). */
    public void recall() {
        if (!PermissionChecker.getInstance().hasAllPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG)) {
            return;
        }
        String number = CallLog.Calls.getLastOutgoingCall(GaldeRaContext.getInstance());
        if (!TextUtils.isEmpty(number)) {
            GaldeRaContext.getInstance().startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** 查询未接电话: opens the phone's call history. */
    public void showMissedCall() {
        GaldeRaContext.getInstance().startActivity(new Intent(Intent.ACTION_VIEW)
                .setType(CallLog.Calls.CONTENT_TYPE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** 打开通讯录 (voice "PHONE_CONTACT"): opens the phone's contact list. */
    public void showContact() {
        GaldeRaContext.getInstance().startActivity(new Intent(Intent.ACTION_VIEW,
                android.provider.ContactsContract.Contacts.CONTENT_URI).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** 打开电话 (voice "PHONE"): opens the phone's dialer. */
    public void showPhone() {
        GaldeRaContext.getInstance().startActivity(new Intent(Intent.ACTION_DIAL).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
