/*
 * Callback that delivers a single string result to its implementer.
 */
package com.baidu.galdera.view;

public interface TextCallback {
    public void onResult(String text);
}
