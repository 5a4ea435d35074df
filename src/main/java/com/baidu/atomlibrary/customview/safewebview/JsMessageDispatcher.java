/*
 * Declares one hook that maps a JSON message string to a string result.
 */
package com.baidu.atomlibrary.customview.safewebview;

public interface JsMessageDispatcher {

    /**
     * 消息分发
     */
    public String dispatch(String json);

}
