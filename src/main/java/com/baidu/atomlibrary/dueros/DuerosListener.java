package com.baidu.atomlibrary.dueros;

/**
 * The voice assistant side of a page: the page's requests to it and its event log.
 */
public interface DuerosListener {
    void swanStopSpeaker();

    void swanClosePage();

    void sendEvent(String data);

    void logEvent(String name, String from, String moreArgs);
}
