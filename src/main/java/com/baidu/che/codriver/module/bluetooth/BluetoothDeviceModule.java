/*
 * Answers directives in the bluetooth namespace and reports the phone's bluetooth state as client
 * context. handleDirective passes Recall and ShowMissedCall to the phone manager proxy singleton;
 * any other name is only logged. clientContext builds one payload object on its first call and
 * keeps it in a field. Every later call refreshes that object's permission flags and call state,
 * then wraps it with a BluetoothState header.
 */
package com.baidu.che.codriver.module.bluetooth;

import android.Manifest;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.connect.bluetooth.PermissionChecker;
import com.baidu.che.codriver.dcsservice.IDeviceModulePayloadUpdate;
import com.baidu.che.codriver.module.bluetooth.payload.BluetoothStatePayload;
import com.baidu.che.codriver.module.bluetoothphone.GaldeRaPhoneManagerProxy;
import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;
import com.baidu.duer.dcs.util.message.Header;
import com.baidu.duer.dcs.util.message.Payload;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Device module for the bluetooth namespace. Recall and missed-call directives are handed to
 * GaldeRaPhoneManagerProxy, and the phone's state is reported as client context.
 */
public class BluetoothDeviceModule extends BaseDeviceModule implements IDeviceModulePayloadUpdate {

    private static final String TAG = BluetoothDeviceModule.class.getSimpleName();

    public static final String BLUETOOTH_NAMESPACE = "ai.dueros.device_interface.bluetooth";

    static final class MissedCallDirective {
        public static final String NAME = "ShowMissedCall";
    }

    static final class RecallDirective {
        public static final String NAME = "Recall";
    }

    public BluetoothDeviceModule(IMessageSender messageSender) {
        super(BLUETOOTH_NAMESPACE, messageSender);
    }

    /**
     * Shared between calls to getClientContext. It is created once with fixed defaults, and after
     * that only the permission and call-state fields are rewritten, so each new ClientContext
     * carries this same object.
     */
    private BluetoothStatePayload updatePayload = null;

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
        LogUtil2.debug(TAG, "directive.getName() = " + directive.getName());

        // Names are compared exactly. A directive that matches neither constant does nothing and
        // throws nothing.
        if (RecallDirective.NAME.equals(directive.getName())) {
            GaldeRaPhoneManagerProxy.getInstance().recall();
        } else if (MissedCallDirective.NAME.equals(directive.getName())) {
            GaldeRaPhoneManagerProxy.getInstance().showMissedCall();
        }
    }

    @Override
    public ClientContext clientContext() {
        return getClientContext();
    }

    private ClientContext getClientContext() {
        Header header = new Header(BLUETOOTH_NAMESPACE, "BluetoothState");

        // Defaults are set only on the first call. pairedDevices stays an empty list and both
        // names are placeholders, because nothing here reads real device data.
        if (updatePayload == null) {
            updatePayload = new BluetoothStatePayload();
            updatePayload.pairedDevices = new ArrayList<>();
            updatePayload.activeDevice = new BluetoothStatePayload.ActiveDevice();
            updatePayload.activeDevice.friendlyName = "defaultName";
            updatePayload.duerosDevice = new BluetoothStatePayload.DuerosDevice("DefaultName", true);
            updatePayload.activeDevice.PBAPState.callHistoryEnabled = true;
            updatePayload.activeDevice.PBAPState.enable = true;
            updatePayload.duerosDevice.isBluetoothEnabled = true;
        }

        // Re-read on every call so a permission granted or revoked at runtime shows up in the next
        // context: CALL_PHONE drives phoneAuthState and READ_CONTACTS drives phoneBookEnabled.
        updatePayload.activeDevice.phoneAuthState = PermissionChecker.getInstance().hasPermission(Manifest.permission.CALL_PHONE);
        updatePayload.activeDevice.PBAPState.phoneBookEnabled = PermissionChecker.getInstance().hasPermission(Manifest.permission.READ_CONTACTS);

        GaldeRaPhoneManagerProxy.CallState callState = GaldeRaPhoneManagerProxy.getInstance().getCallState();
        // Maps the proxy call state to the reported string: RINGING becomes DIALING, OFFHOOK
        // becomes CALLING, and both IDLE and UNKNOWN become IDLE.
        switch (callState) {
            case CALL_STATE_RINGING:
                updatePayload.activeDevice.phoneCallState = "DIALING";
                break;
            case CALL_STATE_OFFHOOK:
                updatePayload.activeDevice.phoneCallState = "CALLING";
                break;
            case CALL_STATE_IDLE:
            case CALL_STATE_UNKNOWN:
                updatePayload.activeDevice.phoneCallState = "IDLE";
                break;
        }

        // A fresh Gson serialises the whole payload, and the result is used only for this debug
        // log.
        LogUtil2.debug(TAG, "get client context = " + (new Gson().toJson(updatePayload)));
        return new ClientContext(header, updatePayload);
    }

    @Override
    public void release() {
    }

    @Override
    public HashMap<String, Class<?>> supportPayload() {
        HashMap<String, Class<?>> supportPayloadList = new HashMap<>();
        // The key is the namespace joined directly to BluetoothState with no separator, giving
        // ai.dueros.device_interface.bluetoothBluetoothState, and it maps to
        // BluetoothStatePayload.
        supportPayloadList.put(getNameSpace() + "BluetoothState", BluetoothStatePayload.class);
        return supportPayloadList;
    }

    /**
     * Incoming updates are ignored; the reported state comes only from getClientContext.
     */
    @Override
    public void updatePayload(String font, Payload payload) {
    }
}
