package com.baidu.che.codriver.module.bluetoothphone;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.che.codriver.protocol.data.nlp.ContactModel;

/**
 * The phone skill's card: the contact a call waits to be confirmed for (name and number).
 */
public class BluetoothPhoneView {
    private final Context mContext;
    private TextView mCard;

    public BluetoothPhoneView(Context context) {
        mContext = context;
    }

    public View onCreateView(ContactModel contact) {
        mCard = new TextView(mContext);
        mCard.setText(contact.getName() + "\n" + contact.getNum());
        return mCard;
    }

    public void onRelease() {
        mCard = null;
    }
}
