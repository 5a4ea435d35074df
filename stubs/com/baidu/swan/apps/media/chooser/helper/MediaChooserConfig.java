// Stand-in for the mini-app runtime's media chooser options (set by a mini app's choose call in the runtime):
// animated pictures play in the preview.
package com.baidu.swan.apps.media.chooser.helper;

public final class MediaChooserConfig {
    public static boolean autoPlayAnimations = true;

    private MediaChooserConfig() {
    }
}
