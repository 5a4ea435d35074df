/*
 * Gson wrapper that reads the fences array of a JSON object into a list of GeoFence.
 */
package com.baidu.iov.v2x.flashtrans.server.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FenceList {

    @SerializedName(value = "fences")
    public List<GeoFence> fences;

}
