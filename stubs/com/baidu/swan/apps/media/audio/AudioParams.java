// Stand-in for the mini-app runtime's audio parameters (the runtime is not here; type only).
package com.baidu.swan.apps.media.audio;

public class AudioParams {
}
