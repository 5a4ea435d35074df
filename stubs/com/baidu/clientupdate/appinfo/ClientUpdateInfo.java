// Stands in for the maker's client-update SDK (com.baidu.clientupdate): a newer build the update server offers.
package com.baidu.clientupdate.appinfo;

public class ClientUpdateInfo {
    public String mVercode;
    public String mSname;
    public String mChangelog;
    public String mSize;

    @Override
    public String toString() {
        return "ClientUpdateInfo [mVercode=" + mVercode + ", mSname=" + mSname + ", mSize=" + mSize + "]";
    }
}
