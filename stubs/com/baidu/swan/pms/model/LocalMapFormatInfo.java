// Stand-in for the mini-app runtime's record of a downloaded app package (the anonymised name the code uses).
package com.baidu.swan.pms.model;

public class LocalMapFormatInfo {
    public String appId;
}
