package com.baidu.che.codriver.module.car2home.payload;

/**
 * The smart-home server's answer for an account with no brand bound, read with Gson: the screen's title and subtitle,
 * and the url (shown as a QR code) with its description.
 */
public class UnbindBrandInfo {

    public String title;
    public String sub_title;
    public String url;
    public String url_desc;
}
