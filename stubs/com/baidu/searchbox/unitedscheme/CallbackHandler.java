// Stand-in for the mini-app SDK's scheme callback (outside code): hands a result to the mini app's callback by id.
package com.baidu.searchbox.unitedscheme;

public interface CallbackHandler {
    void handleCallback(String callbackId, String result);
}
