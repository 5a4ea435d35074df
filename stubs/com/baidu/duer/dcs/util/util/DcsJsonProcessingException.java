package com.baidu.duer.dcs.util.util;

import org.json.JSONException;

/**
 * Stand-in for the DuerOS SDK's error of a cloud message that is JSON but not the expected shape.
 */
public class DcsJsonProcessingException extends JSONException {
    public DcsJsonProcessingException(String message) {
        super(message);
    }
}
