/*
 * Defines the contract for a JavaScript engine bridge. initJsEngine yields a long handle, and each
 * later script, queue, memory and teardown call takes that handle as vmPtr. The contract also
 * covers listener registration and the callbacks the engine side reports into.
 */
package com.baidu.atomlibrary.boost.bridge;

import android.content.res.AssetManager;

public interface JsBridgeApi {
    long initJsEngine(String globalName, AssetManager mAssetManager);

    Object evalJs(String script, long vmPtr);

    int execJs(String script, String fileName, long vmPtr);


    String getConsumeQueue(String lastMessage, long vmPtr);

    int lowMemory(long vmPtr);

    int regist(String identity, long vmPtr);

    int destroy(long vmPtr);

    int initFramework(String fixedScript, long vmPtr);

    void setCommandListener(CommandListener listener);

    void setGarbageCollectionListener(GarbageCollectionListener listener);

    void commandWrite(String command);

    void logAsync(String log);

    void console(int type, String message);

    void garbageCollection(double count);

    String getEngineName();

    String getEngineVersion();
}
