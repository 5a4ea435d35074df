package com.baidu.mapframework.location;

/**
 * Wrapper class for application resources.
 */
public final class R {

  public static final class string {

    /**
     * Application name
     */
    static final public int app_name = 2131689545;

    /**
     * Module name
     */
    static final public int module_name = 2131690689;

  }

}
