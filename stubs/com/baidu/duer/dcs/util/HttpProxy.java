package com.baidu.duer.dcs.util;

/**
 * Stand-in for the DuerOS SDK's HTTP proxy setting of the cloud link.
 */
public class HttpProxy {
    public String proxyIp;
    public int proxyPort;
    public boolean isIgnoreCertificateError;
}
