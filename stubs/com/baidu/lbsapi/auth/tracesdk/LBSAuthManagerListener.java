package com.baidu.lbsapi.auth.tracesdk;

/** Stand-in for the map licence SDK's answer listener (track SDK build): status 0 = the key was accepted. */
public interface LBSAuthManagerListener {
    void onAuthResult(int status, String message);
}
