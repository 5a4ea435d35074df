/*
 * Integer codes for location handling: start or remove actions, location source kinds, device
 * kinds and indoor or outdoor states, grouped in nested constant holders.
 */
package com.baidu.navisdk.util.logic;

public class BNLocationConstant {
  /**
   * START_LOCATION and REMOVE_LOCATION are distinct values, 0 and 1.
   */
  public static final int START_LOCATION  = 0;

  public static final int REMOVE_LOCATION = 1;

  /**
   * Same GPS, wifi and cell values as LocationType, plus VDR as 4.
   */
  public interface LocType {
    int WIFI = 2;
    int GPS  = 1;
    int CELL = 3;
    int VDR  = 4;
  }

  /**
   * EXT is 3; no device code here uses 2.
   */
  public interface LocationDevice {
    // Defalut Type
    int DEFAULT = 0;
    // System Decive Type
    int SYS     = 1;
    // External Device Type
    int EXT     = 3;
  }

  /**
   * Indoor is 1 and outdoor is 2, not the reverse.
   */
  public class LocationIndoorType {
      // 默认
      public static final int LOCATION_INDOOR_TYPE_DEFAULT = 0;
      // 室外
      public static final int LOCATION_INDOOR_TYPE_OUTDOOR = 2;
      // 室内
      public static final int LOCATION_INDOOR_TYPE_INDOOR  = 1;
  }

  /**
   * Unlike LocType, this adds a default of 0 and has no VDR.
   */
  public class LocationType {
      /**
        * 默认
        */
      public static final int LOCATION_TYPE_DEFAULT = 0;

      /**
        * 使用GPS定位
        */
      public static final int LOCATION_TYPE_GPS     = 1;

      /**
        * 使用wifi定位
        */
      public static final int LOCATION_TYPE_WIFI    = 2;

      /**
        * 使用基站定位
        */
      public static final int LOCATION_TYPE_CELL    = 3;
  }
}
