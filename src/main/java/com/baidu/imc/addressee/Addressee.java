package com.baidu.imc.addressee;

import com.baidu.imc.type.AddresseeType;

/** Whom a conversation is with: its kind and id (AddresseeKeyUtils keys conversations by both). */
public interface Addressee {

    AddresseeType getAddresseeType();

    String getAddresseeID();
}
