package com.baidu.navisdk.module.longlink;

/**
 * Stand-in for the navigation engine's native long-link control (JNI, not available here): only the key by which
 * a module registers for the long link's answers is here — the module's id and name. No long link is opened.
 */
public class JNILonglinkControl {
    public static class ModuleKey {
        public final int mModuleID;
        public final String mModuleName;

        public ModuleKey(int moduleID, String moduleName) {
            mModuleID = moduleID;
            mModuleName = moduleName;
        }
    }
}
