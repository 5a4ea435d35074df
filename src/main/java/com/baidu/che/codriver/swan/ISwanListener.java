package com.baidu.che.codriver.swan;

/**
 * What a voice card's page asks of its host: an event to post to the voice service, stop the
 * speaker, close the page.
 */
public interface ISwanListener {
    void sendEvent(String event);

    void swanStopSpeaker();

    void swanClosePage();
}
