/*
 * Holds brand, vehicle, connection mode and phone details together with a solution text and
 * purchase URL as public fields, with no methods or validation.
 */
package com.baidu.galdera.model;

/**
 *  车型ＩＤ和车型配对有推荐方案
 *
 */
public class GuideCarMatchModel {
    public int guideBrandId;// 品牌ID
    public String guideBrandName;  // 品牌名
    public String guideCn;
    public String guideVehicleType;
    public int guideConnectMode;     // 连接方式
    public String guideMobileModel;// 手机型号
    public String guideMobileOperation;// 手机操作系统
    public String solution;  // 解决方案
    public String guideContact;
    public String buyUrl;   // 购买url
}
