// Stand-in for the speech SDK's native core (BDS) bridge: an error of a core call.
package com.baidu.speech.core;

public class BDSErrorDescription {
    public int errorCode;
    public int errorDomain;
    public String errorDescription;
}
