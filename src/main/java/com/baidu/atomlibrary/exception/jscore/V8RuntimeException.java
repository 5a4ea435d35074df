package com.baidu.atomlibrary.exception.jscore;

/**
 * Thrown by the script engine bridge when a script call fails.
 */
public class V8RuntimeException extends JavaScriptException {
    public V8RuntimeException(String message) {
        super(message);
    }
}
