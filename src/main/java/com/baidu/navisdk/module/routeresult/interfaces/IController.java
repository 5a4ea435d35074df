/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package com.baidu.navisdk.module.routeresult.interfaces;

public interface IController {
}
