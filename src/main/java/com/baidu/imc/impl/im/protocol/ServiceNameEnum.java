package com.baidu.imc.impl.im.protocol;

/** The IM server services the client's requests go to. GUESS: the wire names. */
public enum ServiceNameEnum {
    IM_PLUS_MSG("ImPlusMsg");

    private final String name;

    ServiceNameEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
