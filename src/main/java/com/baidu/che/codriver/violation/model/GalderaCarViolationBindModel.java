package com.baidu.che.codriver.violation.model;

import com.baidu.che.codriver.util.INoProguard;

import java.io.Serializable;

/** A bound car of the Galdera screens, as CarViolationBindModel. */
public class GalderaCarViolationBindModel implements INoProguard, Serializable {
    public String brand; //品牌
    public String brandModel; //车系
    public int carDefault; //是否默认车辆
    public String carIcon; //品牌图标
    public int cityId; //行驶证所在的城市id
    public String cityName; //行驶证所在的城市name
    public String frame; //车架号
    public int id; //违章车辆id
    public String motor; //发动机号
    public String plate; //车牌地区信息
    public String sid; //车牌后6位
    public String yearData; //年款
}
