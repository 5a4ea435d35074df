package com.baidu.navisdk.module.lightnav.model;

/** The interval speed camera data light navigation holds (LightNaviDataHolder); nothing in the build reads it yet. */
public class BNLightNaviIntervalCameraModel {
}
