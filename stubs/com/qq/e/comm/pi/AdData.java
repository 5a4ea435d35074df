// Stand-in for the ad SDK's ad description (the ad SDK is not available here).
package com.qq.e.comm.pi;

public interface AdData {
    String getTitle();

    String getDesc();
}
