package com.baidu.duer.dcs.devicemodule.system.message;

import com.baidu.duer.dcs.util.message.Payload;

import java.util.HashMap;

/**
 * Stand-in for the DuerOS SDK's SetEndpoint payload: where the cloud link should connect.
 */
public class SetEndPointPayload extends Payload {
    public String endpoint;
    public String downParameter;
    public String downStream;
    public String upStream;

    /** Reads "key=value" pairs separated by '&' (or ','). */
    public HashMap<String, String> getParamets(String parameter) {
        HashMap<String, String> map = new HashMap<>();
        if (parameter == null) {
            return map;
        }
        for (String pair : parameter.split("[&,]")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(pair.substring(0, i).trim(), pair.substring(i + 1).trim());
            }
        }
        return map;
    }
}
