package com.baidu.che.codriver.sdk.manager;

/**
 * The custom command channel under its other name: the managers that call it CustomManager and
 * those that call it GalderaCustomManager share one channel (one set of client tools and one
 * service to send through).
 */
public class CustomManager extends GalderaCustomManager {
}
