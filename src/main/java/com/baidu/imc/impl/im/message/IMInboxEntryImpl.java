package com.baidu.imc.impl.im.message;

import com.baidu.imc.addressee.Addressee;
import com.baidu.imc.type.AddresseeType;

/** One conversation of the inbox: the peer it is with, as AddresseeUtils fills it from a message or a key. */
public class IMInboxEntryImpl implements Addressee {

    private AddresseeType addresseeType;
    private String addresseeID;
    private String addresseeName;

    @Override
    public AddresseeType getAddresseeType() {
        return addresseeType;
    }

    public void setAddresseeType(AddresseeType addresseeType) {
        this.addresseeType = addresseeType;
    }

    @Override
    public String getAddresseeID() {
        return addresseeID;
    }

    public void setAddresseeID(String addresseeID) {
        this.addresseeID = addresseeID;
    }

    public void setAddresseeName(String addresseeName) {
        this.addresseeName = addresseeName;
    }
}
