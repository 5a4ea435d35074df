/*
 * Component told the new window brightness and whether automatic brightness is on.
 */
package com.baidu.galdera.core.screen.brightness;

import com.baidu.galdera.core.GaldeRaComponent;

public interface WindowBrightnessListener extends GaldeRaComponent {
    void  onChangeWindowBrightness(float brightness,boolean isAutoBrightness);
}
