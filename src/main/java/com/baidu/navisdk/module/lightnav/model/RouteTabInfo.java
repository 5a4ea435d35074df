package com.baidu.navisdk.module.lightnav.model;

/**
 * What a light-navigation route tab shows: the remaining distance and time of the routes (the bottom panel passes
 * it to its tab view). Its members come with the tab views and the light-navigation manager that fill it.
 */
public class RouteTabInfo {
}
