/*
 * Contract for calling a target's method selected by a key, with arguments.
 */
package com.baidu.atomlibrary.boost;

/**
 * method invoker.
 */

public interface MethodInvoker {
    void invoke2(Object target, Object key, Object... args) throws Exception;
}
