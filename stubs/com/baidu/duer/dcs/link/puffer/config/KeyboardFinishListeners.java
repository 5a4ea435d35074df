// Stand-in for the DuerOS SDK's long-connection server setting (the maker's SDK, not served). The maker's server is
// not called: the setting points the long connection at this machine (localhost, no TLS, port 0), where nothing
// answers, so the connect fails at once.
package com.baidu.duer.dcs.link.puffer.config;

public class KeyboardFinishListeners {
    public static boolean useDefaultServer = false;
    public static String serverUrl = "localhost";
    public static int serverPort = 0;
    public static int OnClickFinishListener = 0;
}
