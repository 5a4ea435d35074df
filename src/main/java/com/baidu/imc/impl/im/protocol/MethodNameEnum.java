package com.baidu.imc.impl.im.protocol;

/** The methods of the client's requests. GUESS: the wire names. */
public enum MethodNameEnum {
    SEND("Send"),
    QUERY_ACTIVE_CONTACTS("QueryActiveContacts");

    private final String name;

    MethodNameEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
