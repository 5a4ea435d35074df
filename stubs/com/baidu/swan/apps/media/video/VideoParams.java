// Stand-in for the mini-app runtime's video parameters (the runtime is not here; type only).
package com.baidu.swan.apps.media.video;

public class VideoParams {
}
