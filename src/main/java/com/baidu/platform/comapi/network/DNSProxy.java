package com.baidu.platform.comapi.network;

import java.util.Set;

/** Knows which domain names were resolved to an IP address, so a certificate can be checked against them. */
public interface DNSProxy {
    /** The domains recorded for the IP, or null. */
    Set<String> getDomains(String ip);
}
