/*
 * Gson-mapped trigger settings: a support flag byte and a list of triggers. isSupport is true only
 * when the flag is exactly 1, so 0 and 2 both read as unsupported.
 */
package com.baidu.iov.v2x.flashtrans.server.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TriggerConfig {
    @SerializedName(value = "support")
    public byte support;
    @SerializedName(value = "triggers")
    public List<Trigger> triggers;

    public boolean isSupport() {
        return support == 1;
    }
}
