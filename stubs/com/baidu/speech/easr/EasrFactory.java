// Stand-in for the speech SDK's offline recognizer (easr, a native engine not in this build): the engine's
// calls. No engine and no licence server are here: getting a licence fails (-1) and every licence is
// refused (-1), so the speech licence check never passes.
package com.baidu.speech.easr;

import android.content.Context;

public final class EasrFactory {
    private EasrFactory() {
    }

    public static EasrNativeJniInterface makeJni() {
        return new EasrNativeJniInterface() {
            @Override
            public int GetLicense(Context context, String appId, String cuid, String stat, String licenseFile) {
                return -1;
            }

            @Override
            public int VerifyLicense(Context context, String appId, String cuid, byte[] license, int len,
                                     byte[] appIdOut, String logDir) {
                return -1;
            }
        };
    }

    public static EasrJniInterface makeEasrJni() {
        return new EasrJniInterface() {
        };
    }
}
