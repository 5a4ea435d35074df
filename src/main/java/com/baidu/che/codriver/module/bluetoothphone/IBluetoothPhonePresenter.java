package com.baidu.che.codriver.module.bluetoothphone;

import com.baidu.che.codriver.protocol.data.nlp.ContactModel;

/**
 * The phone skill's presenter ("key_bluetoothphone"): what the bluetooth phone device module asks it to show for a
 * contact search or a call request.
 */
public interface IBluetoothPhonePresenter {
    /** No contact matched. */
    void showNothing();

    /** One contact (or a spoken number): ask the driver to confirm the call. */
    void showConfirm(ContactModel contact);
}
