package com.baidu.che.codriver.swan.wrapper;

/**
 * What a cloud-rendered (swan) card page asks of the screen that hosts it, through its DCS wrapper: the page's
 * scene as client context, dialog request ids, a text query, speech and recognition control.
 */
public interface SwanUIController {
    void sendClientContext(String scene);

    void cacheScene(String scene);

    String getActiveDialogRequestId();

    String createActiveDialogRequestId();

    void queryByText(String query);

    void stopTTS();

    void textToSpeech(String speech);

    void stopASR();
}
