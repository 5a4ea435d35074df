// Stand-in for the crash-report SDK's listener of one crash repeating (the SDK and its upload server are not here).
package com.baidu.crabsdk;

public interface OnCrashExceedListener {
    void onCrashExceedCallback();
}
