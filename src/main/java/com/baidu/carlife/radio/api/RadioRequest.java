package com.baidu.carlife.radio.api;

import java.util.Map;

/**
 * A request to the radio/music server: where it goes, what it sends, and how it is started.
 */
public interface RadioRequest {

    String getUrl();

    Map<String, String> getParams();

    void execute();
}
