// Stand-in for the speech SDK's wake-up control settings (the maker's native wake-up engine, not served).
package com.baidu.speech.asr;

public class WakeUpControl {
    public static boolean isUseUpdateWakeup = false;
    public static String wakeupUpdateMsgId;
}
