package com.baidu.duer.dcs.devicemodule.custominteraction.message;

import java.util.Map;
import java.util.List;

/**
 * Stand-in for the DuerOS SDK's clickable item of the screen's voice context: the phrases that
 * select it, the link it opens, its kind and its extra parameters.
 */
public class CustomClientContextHyperUtterace {
    public List<String> utterances;
    public String url;
    public String type;
    public Map<String, Object> params;
}
