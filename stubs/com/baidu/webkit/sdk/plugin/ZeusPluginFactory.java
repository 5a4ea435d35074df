// Stand-in for the web kernel SDK's plugin factory (the kernel is not here): the invoker a plugin view is made with
// (type only).
package com.baidu.webkit.sdk.plugin;

public interface ZeusPluginFactory {
    interface Invoker {
    }
}
