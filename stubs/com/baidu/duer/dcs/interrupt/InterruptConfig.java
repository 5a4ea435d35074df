// Stand-in for the DuerOS SDK's interruption settings (the maker's SDK, not served).
package com.baidu.duer.dcs.interrupt;

public class InterruptConfig {
    public static boolean interruptEnable = false;
    public static boolean isLongAsr = false;
}
