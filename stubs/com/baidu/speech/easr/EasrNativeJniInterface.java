// Stand-in for the speech SDK's offline recognizer (easr, a native engine not in this build): its licence
// calls. A licence is fetched from the licence server and verified by the engine.
package com.baidu.speech.easr;

import android.content.Context;

public interface EasrNativeJniInterface {
    int GetLicense(Context context, String appId, String cuid, String stat, String licenseFile);

    int VerifyLicense(Context context, String appId, String cuid, byte[] license, int len, byte[] appIdOut,
                      String logDir);
}
