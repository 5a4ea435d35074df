package com.baidu.imc.impl.im.message;

import com.baidu.imc.type.AddresseeType;

/** A message of the IM client: whom it goes to (addressee) and who sent it (addresser). */
public abstract class BDHiIMMessage {
    private AddresseeType addresseeType;
    private String addresseeID;
    private String addresserID;

    public AddresseeType getAddresseeType() {
        return addresseeType;
    }

    public String getAddresseeID() {
        return addresseeID;
    }

    public void setAddressee(AddresseeType addresseeType, String addresseeID) {
        this.addresseeType = addresseeType;
        this.addresseeID = addresseeID;
    }

    public String getAddresserID() {
        return addresserID;
    }

    public void setAddresserID(String addresserID) {
        this.addresserID = addresserID;
    }
}
