package com.baidu.carlife.mixing;

public class MixingConstants {

    /**
     * Key of manufacturer
     */
    public static final String KEY_MANUFACTURER = "manufacturer";

    /**
     * Key of usb type
     */
    public static final String KEY_USB_TYPE = "usb_type";
    /**
     * Values stored under KEY_USB_TYPE. They are not contiguous, so don't treat them as a range.
     */
    public static final int USB_TYPE_0 = 0;
    public static final int USB_TYPE_1 = 1;
    public static final int USB_TYPE_11 = 11;
    public static final int USB_TYPE_12 = 12;

    /**
     * Key of usb accessory
     */
    public static final String KEY_USB_ACCESSORY = "usb_accessory";
}
