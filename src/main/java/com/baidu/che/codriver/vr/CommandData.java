/*
 * Plain holder for a command's type, JSON params, text and source.
 */
package com.baidu.che.codriver.vr;

import org.json.JSONObject;

public class CommandData {
    public String type;
    public JSONObject params;
    public String text;
    public String source;
}
