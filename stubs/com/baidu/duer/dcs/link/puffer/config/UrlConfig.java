// Stand-in for the DuerOS SDK's puffer recognition URL override (the maker's SDK, not served): no URL is configured.
package com.baidu.duer.dcs.link.puffer.config;

public class UrlConfig {
    public static boolean hasConfiguredUrl = false;
    public static String configuredUrl = "";
}
