// Stand-in for the map app's component API (another program): the status of a long-link packet.
package com.baidu.mapframework.api2;

public enum EComLongLinkStatus {
    OK
}
