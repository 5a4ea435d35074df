/*
 * Holds two image sources, a main image and a subscript image, with getters and setters. Both stay
 * null until set. DcsAppliance uses it for an appliance image and ApplianceListPlayload for a
 * background image.
 */
package com.baidu.che.codriver.module.car2home.payload.dcs;

import com.baidu.che.codriver.util.INoProguard;

public class DcsApplianceImage implements INoProguard {

    /**
     * imageSrc
     */
    private String imageSrc;

    /**
     * subscriptSrc
     */
    private String subscriptSrc;

    public String getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public String getSubscriptSrc() {
        return subscriptSrc;
    }

    public void setSubscriptSrc(String subscriptSrc) {
        this.subscriptSrc = subscriptSrc;
    }
}
