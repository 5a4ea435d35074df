// Stand-in for the DuerOS SDK's puffer long-connection server override (the maker's SDK, not served): none is set, so
// the defaults stay.
package com.baidu.duer.dcs.link.puffer.config;

public class KeyboardFinishListeners {
    public static boolean useDefaultServer = true;
    public static String serverUrl = "";
    public static int serverPort = -1;
    public static int OnClickFinishListener = 1;
}
