// Stand-in for the ad SDK's native ad content (the ad SDK is not available here).
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {
    String getTitle();

    String getDesc();

    String getImgUrl();
}
