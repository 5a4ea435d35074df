// Stand-in for the DuerOS SDK's crash reporter (the maker's SDK, not served): nothing is reported.
package com.baidu.duer.dcs.crab;

import android.content.Context;

public class CrabLiteManager {
    public CrabLiteManager(Context context) {
    }

    public void initCrab(String packageName, String versionName, String versionCode, boolean debug, String clientId,
                         String cuid, String commitId) {
    }

    public void release() {
    }
}
