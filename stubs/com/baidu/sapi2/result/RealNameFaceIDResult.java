// Stand-in for the sign-in SDK (passport; not available here): nobody is ever signed in, so every request fails.
package com.baidu.sapi2.result;

public class RealNameFaceIDResult extends SapiResult {
    public String callBackKey;
}
