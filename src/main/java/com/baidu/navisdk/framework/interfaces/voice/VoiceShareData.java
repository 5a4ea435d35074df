package com.baidu.navisdk.framework.interfaces.voice;

/**
 * One way of sharing a voice pack that the voice helper prepares and hands to the host's share listener. The
 * code only passes these on; what a share item holds is read by the host, which is not in this program.
 */
public class VoiceShareData {
}
