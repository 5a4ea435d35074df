package com.baidu.platform.comapi.util.os;

import android.content.Context;

/** A piece of device information the framework reads once a context is at hand (MacAddressInfo). */
public interface Info {

    void init(Context ctx);
}
