/*
 * Binds the bridge contract to native engine code. The engine calls are JNI methods, listener
 * handling comes from the base class, and the engine name is fixed to v8.
 */
package com.baidu.atomlibrary.boost.bridge;

import android.content.res.AssetManager;

import com.baidu.atomlibrary.exception.jscore.V8RuntimeException;

public class JsBridge extends BaseJsBridge {
    static {
        // Runs once when the class initialises, so the libraries are loaded, in the listed order,
        // before any native method here can be called.
        System.loadLibrary("c++.cr");
        System.loadLibrary("v8_libbase.cr");
        System.loadLibrary("v8_libplatform.cr");
        System.loadLibrary("v8.cr");
        System.loadLibrary("v8_atom.cr");
    }


    @Override
    public native long initJsEngine(String globalName, AssetManager mAssetManager);

    @Override
    public native Object evalJs(String script, long vmPtr) throws V8RuntimeException;

    @Override
    public native int execJs(String script, String fileName, long vmPtr) throws V8RuntimeException;

    @Override
    public native String getConsumeQueue(String lastMessage, long vmPtr) throws V8RuntimeException;

    @Override
    public native int lowMemory(long vmPtr) throws V8RuntimeException;

    @Override
    public native int regist(String identity, long vmPtr) throws V8RuntimeException;

    @Override
    public native int destroy(long vmPtr) throws V8RuntimeException;

    @Override
    public native int initFramework(String fixedScript, long vmPtr) throws V8RuntimeException;


    @Override
    public String getEngineName() {
        return "v8";
    }

    @Override
    public String getEngineVersion() {
        return "7.7.299.11";
    }

}
