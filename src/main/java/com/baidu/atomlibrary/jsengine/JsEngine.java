/*
 * Contract for a pluggable JavaScript runtime: initEngine returns a long handle, and every other
 * method takes that handle to address the same engine instance.
 */
package com.baidu.atomlibrary.jsengine;

import com.baidu.atomlibrary.boost.bridge.CommandListener;
import com.baidu.atomlibrary.boost.bridge.GarbageCollectionListener;

public interface JsEngine {

    long initEngine(String env);

    int initFramework(final long nativeJsEngine);

    int destroy(long nativeJsEngine);

    int execJs(String jsCode, String sourceCodeUrl, long nativeJsEngine);

    int lowMemory(long nativeJsEngine);

    String getConsumeQueue(String queue, long nativeJsEngine);
    
    void setCommandListener(CommandListener listener, long nativeJsEngine);

    void setGcListener(GarbageCollectionListener listener, long nativeJsEngine);
}
