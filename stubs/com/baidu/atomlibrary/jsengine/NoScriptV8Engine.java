// Stand-in for the atom pages' native V8 script engine (libv8*.cr.so, loaded by
// atomlibrary.boost.bridge.JsBridge), which is not part of this build. It lets a page host (and so
// every swan card) be created, and runs no script: init succeeds, scripts do nothing, no commands come back.
package com.baidu.atomlibrary.jsengine;

import com.baidu.atomlibrary.boost.bridge.CommandListener;
import com.baidu.atomlibrary.boost.bridge.GarbageCollectionListener;

public class NoScriptV8Engine implements JsEngine {
    public long initEngine(String env) { return 1; }
    public int initFramework(long engine) { return 1; }
    public int destroy(long engine) { return 0; }
    public int execJs(String jsCode, String sourceCodeUrl, long engine) { return 0; }
    public int lowMemory(long engine) { return 0; }
    public String getConsumeQueue(String queue, long engine) { return "[]"; }
    public void setCommandListener(CommandListener listener, long engine) { }
    public void setGcListener(GarbageCollectionListener listener, long engine) { }
}
