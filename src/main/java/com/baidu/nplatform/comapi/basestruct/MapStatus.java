package com.baidu.nplatform.comapi.basestruct;

/**
 * The navigation map's view state: level, rotation and overlook angles, centre point (map units) and the centre's
 * offset on screen. A negative level means "keep the current level".
 */
public class MapStatus {
    public float _Level;
    public int _Rotation;
    public int _Overlooking;
    public int _CenterPtX;
    public int _CenterPtY;
    public long _Xoffset;
    public long _Yoffset;
}
