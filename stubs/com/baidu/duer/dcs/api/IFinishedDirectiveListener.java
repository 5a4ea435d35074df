package com.baidu.duer.dcs.api;

/**
 * Stand-in for the DuerOS SDK's listener told when the directives of a reply are all handled.
 */
public interface IFinishedDirectiveListener {
}
