package com.baidu.duer.dcs.api;

/**
 * Stand-in for the DuerOS SDK's hook that may take a directive before it is dispatched.
 */
public interface IDirectiveIntercepter {
}
