/*
 * Holds a response with an error number, a message and a raw Gson JsonObject payload.
 */
package com.baidu.che.codriver.protocol.data;

import com.baidu.che.codriver.util.GalderaINoProguard;
import com.google.gson.JsonObject;

public class GalderaChannelResult implements GalderaINoProguard {
    public int errno;
    public String errmsg;
    public JsonObject data;

    /**
     * The printed label is BaseResult rather than this class's name, and errno is quoted as if it
     * were a string.
     */
    public String toString() {
        return "BaseResult{" +
                "errno='" + errno + '\'' +
                ", errmsg='" + errmsg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
