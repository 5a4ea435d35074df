// Stand-in for the IM client SDK the intercom uses (outside code, obfuscated names kept as called):
// a received IM message.
package com.baidu.imc.d;

public class g {
    private String addresserId;

    public String getAddresserID() {
        return addresserId;
    }

    public void setAddresserID(String id) {
        addresserId = id;
    }
}
