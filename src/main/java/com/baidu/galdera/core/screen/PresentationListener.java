/*
 * Component callback that is handed the ScreenPresentation once its surface has been created.
 */
package com.baidu.galdera.core.screen;

import com.baidu.galdera.core.GaldeRaComponent;
import com.baidu.galdera.core.screen.presentation.ScreenPresentation;

public interface PresentationListener extends GaldeRaComponent {
    void onSurfaceCreated(ScreenPresentation presentation);
}
