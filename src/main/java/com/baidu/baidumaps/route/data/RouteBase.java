/*
 * Declares an empty class with no fields or methods.
 */
package com.baidu.baidumaps.route.data;

public class RouteBase {
}
