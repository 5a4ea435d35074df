package com.baidu.carlife.model;

/** The picture of a car channel's vehicle, as the server answers for it: where to load it from. */
public class VehicleLogoModel {
    public String url;
}
