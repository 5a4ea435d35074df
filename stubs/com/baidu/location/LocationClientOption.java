// Stand-in for the maker's location SDK (outside code): the client's settings.
package com.baidu.location;

public class LocationClientOption {

    String coorType = "gcj02";

    public void setCoorType(String coorType) { this.coorType = coorType; }
    public void setScanSpan(int scanSpan) { }
    public void setIgnoreKillProcess(boolean ignore) { }
    public void setIsNeedAddress(boolean need) { }
    public void setIsNeedAltitude(boolean need) { }
}
