package com.baidu.im.outapp.network.hichannel;

/** Stand-in for the IM channel's native address list (SWIG class IpList): up to five server addresses. */
public class IpList {
    private final long cPtr = sessionJNI.newObject();
    private final String[] ips = new String[5];

    protected static long getCPtr(IpList obj) {
        return obj == null ? 0 : obj.cPtr;
    }

    public void setIp1(String ip) {
        ips[0] = ip;
    }

    public void setIp2(String ip) {
        ips[1] = ip;
    }

    public void setIp3(String ip) {
        ips[2] = ip;
    }

    public void setIp4(String ip) {
        ips[3] = ip;
    }

    public void setIp5(String ip) {
        ips[4] = ip;
    }
}
