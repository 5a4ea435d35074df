// Stand-in for the speech SDK's native core (BDS) bridge: one message to or from a core: its name,
// typed parameters and data.
package com.baidu.speech.core;

import java.util.HashMap;

public class BDSMessage {
    public String m_messageName;
    public HashMap<String, BDSParamBase> m_messageParams;
    public byte[] m_messageData;
    public int m_dataOffset;
}
