// Stand-in for the maker's location SDK (outside code): told each fix the client gets.
package com.baidu.location;

public abstract class BDLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
