package com.baidu.duer.dcs.util.message;

import java.io.Serializable;

/**
 * Stand-in for the DuerOS SDK's message header (namespace and name of a directive or event).
 */
public class Header implements Serializable {
    private String namespace;
    private String name;

    public Header() {
    }

    public Header(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Header{namespace=" + namespace + ", name=" + name + "}";
    }
}
