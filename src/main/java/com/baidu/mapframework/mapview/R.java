package com.baidu.mapframework.mapview;

/**
 * Wrapper class for application resources.
 *
 * <p>Contains all the resources used by this application.
 */
public final class R {

  /**
   * Wrapper class for string resources.
   */
  public static final class string {

    /**
     * String to be shown as app name.
     */
    static final public int app_name = 2131689545;

    /**
     * Build number of the current version.
     */
    static final public int buildNumberStr = 2131689755;

    /**
     * File name for sdcard logging.
     */
    static final public int logToSdcardFileName = 2131690544;

    static final public int market = 2131690586;

    /**
     * String to be shown as module name.
     */
    static final public int module_name = 2131690689;

    /**
     * OEM number of the current version.
     */
    static final public int oemNumberStr = 2131692193;

    static final public int wifiWord = 2131693185;

  }

  /**
   * Wrapper class for drawable resources.
   */
  public static final class drawable {

    public static final int icon_gcoding;

    static {
      icon_gcoding = 2131232304;
    }

  }

  /**
   * Wrapper class for dimension resources.
   */
  public static final class dimen {

    /**
     * Default x placement for compass.
     */
    static final public int default_compass_x;

    /**
     * Default y placement for compass.
     */
    static final public int default_compass_y;

    static {
      default_compass_x = 2131165349;
      default_compass_y = 2131165350;
    }

  }

  /**
   * Wrapper class for bool resources.
   */
  public static final class bool {

    /**
     * If animation is enabled.
     */
    static final public int animation_enabled = 2131034113;

    /**
     * Count app in rom space.
     */
    static final public int bCountAppInRom = 2131034114;

    /**
     * Use back key to exit.
     */
    static final public int bExitWithBack = 2131034115;

    /**
     * Determine availability of GPRS access mode.
     */
    static final public int bGPRSAccessMode = 2131034116;

    /**
     * If exit dialog to be shown.
     */
    static final public int bNotifyExitDialog = 2131034117;

    /**
     * If build number to be shown.
     */
    static final public int buildNumberVisable = 2131034118;

    /**
     * If Baidu navigation is enabled.
     */
    static final public int enableBaiduNavi = 2131034121;

    /**
     * If making phone call is enabled.
     */
    static final public int enableCallTelephone = 2131034122;

    /**
     * If function of share via fetion msg is enabled.
     */
    static final public int enableFetionShare = 2131034123;

    /**
     * Enable logging of parameters.
     */
    static final public int enableLogParameter = 2131034124;

    /**
     * Enable logcat for internal logging.
     */
    static final public int enableLogToLogcat = 2131034125;

    /**
     * Enable SDCARD logging for internal logging.
     */
    static final public int enableLogToSdcard = 2131034126;

    /**
     * Enable logging for user operation.
     */
    static final public int enableLogUserOperation = 2131034127;

    /**
     * Enable NA particle effect.
     */
    static final public int enableNAParticle = 2131034128;

    /**
     * Enable push service.
     */
    static final public int enablePushService = 2131034129;

    /**
     * Enabling update function.
     */
    static final public int enableUpdate = 2131034130;

    /**
     * If voice search is to be supported.
     */
    static final public int enableVoiceSearch = 2131034131;

    /**
     * If flow hint is visible.
     */
    static final public int flowHintVisable = 2131034132;

    static final public int monkeyTest = 2131034133;

    /**
     * If oem number to be shown.
     */
    static final public int oemNumberVisable = 2131034135;

    /**
     * Enable public testing environment.
     */
    static final public int publicTesting = 2131034136;

    static final public int showWarranty = 2131034137;

  }

}
