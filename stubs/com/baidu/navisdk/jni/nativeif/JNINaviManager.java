// Stand-in for the navigation engine's manager (native). It holds no engine configuration: a config request leaves
// the bundle empty and answers false (so power saving finds no frame limits).
package com.baidu.navisdk.jni.nativeif;

import android.os.Bundle;

public class JNINaviManager {
    public static final JNINaviManager sInstance = new JNINaviManager();

    public boolean getConfigParamFromEngine(int type, Bundle out) {
        return false;
    }
}
