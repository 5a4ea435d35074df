// Stand-in for the web kernel SDK's video player factory (the kernel is not here; type only).
package com.baidu.webkit.sdk;

public interface VideoPlayerFactory {
}
