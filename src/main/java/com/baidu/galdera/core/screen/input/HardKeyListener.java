/*
 * Component callback receiving hard key codes as plain ints, answering with a boolean.
 */
package com.baidu.galdera.core.screen.input;

import com.baidu.galdera.core.GaldeRaComponent;

public interface HardKeyListener extends GaldeRaComponent {
    boolean onHardKeyCodeEvent(int hardKeyCode);
}
