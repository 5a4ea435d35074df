package com.baidu.duer.dcs.api;

import com.baidu.duer.dcs.util.message.Directive;

/**
 * Stand-in for the DuerOS SDK's listener of directives no device module handles.
 */
public interface IUnHandleDirectiveListener {
    void onUnHandleDirective(Directive directive);
}
