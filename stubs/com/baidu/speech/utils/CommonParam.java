// Stand-in for the speech SDK's common parameters (the maker's speech engine, not served): no request or proxy host
// is set here.
package com.baidu.speech.utils;

public class CommonParam {
    public static String REQUEST_URL = "";
    public static String AGENT_URL = "";
}
