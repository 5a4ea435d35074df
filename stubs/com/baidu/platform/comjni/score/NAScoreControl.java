// Stand-in for the native points (integral) client (JNI), which reports the user's navigation, walks
// and error reports to the account's points server and fetches the points earned. No account server
// is reachable here: the client starts, but every upload and query is refused and no result is kept.
package com.baidu.platform.comjni.score;

import android.os.Bundle;

public class NAScoreControl {

    /** A non-zero handle: the client is made. */
    public int create() {
        return 1;
    }

    public boolean init(String dirPath) {
        return dirPath != null;
    }

    public int release() {
        return 0;
    }

    public boolean uploadNavIntegral(String data, Bundle bundle) {
        return false;
    }

    public boolean uploadUGCReportError(String id, String user) {
        return false;
    }

    public boolean getMapIntegral(String data, Bundle bundle) {
        return false;
    }

    public String getMapIntegralResult(int key) {
        return null;
    }

    public void cancel() {
    }
}
