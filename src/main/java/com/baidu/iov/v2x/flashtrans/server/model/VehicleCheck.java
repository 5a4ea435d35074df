/*
 * Gson-mapped vehicle check time, read from the key vehicleCheckTime as a string.
 */
package com.baidu.iov.v2x.flashtrans.server.model;

import com.google.gson.annotations.SerializedName;

/**
 * 	车检信息
 */
public class VehicleCheck {
    @SerializedName("vehicleCheckTime")
    public String checkTime;
}
