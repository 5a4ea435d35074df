package com.baidu.atomlibrary.exception;

/**
 * An external script (the "script" wrapper's src) could not be loaded.
 */
public class ScriptLoadException extends Exception {
    public ScriptLoadException(String src) {
        super("Failed to load script: " + src);
    }

    public ScriptLoadException(String src, int code) {
        super("Failed to load script: " + src + " (HTTP " + code + ")");
    }
}
