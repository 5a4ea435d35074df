// Stand-in for the IM client SDK the intercom uses (outside code, obfuscated names kept as called):
// a text message: its text items in order.
package com.baidu.imc.impl.im.message;

import com.baidu.imc.d.g;

import java.util.ArrayList;
import java.util.List;

public class BDHiIMTextMessage extends g {
    private final List<Object> contents = new ArrayList<Object>();

    public List<Object> getMessageContentList() {
        return contents;
    }
}
