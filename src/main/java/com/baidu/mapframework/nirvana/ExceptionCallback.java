package com.baidu.mapframework.nirvana;

/**
 * Receives an exception thrown by a task instead of the framework's uncaught handler.
 */
public interface ExceptionCallback {
    void onException(Exception e);
}
