package com.baidu.atomlibrary.exception.jscore;

/**
 * A script failed inside the engine.
 */
public class JavaScriptException extends RuntimeException {
    public JavaScriptException(String message) {
        super(message);
    }
}
