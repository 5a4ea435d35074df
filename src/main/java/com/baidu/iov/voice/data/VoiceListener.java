/*
 * Pairs a slaveID with a cb string; VSLData holds one in its cb field.
 */
package com.baidu.iov.voice.data;

import com.baidu.iov.aiapps.common.util.INoProguard;

public class VoiceListener implements INoProguard {
    public String slaveID;
    public String cb;
}
