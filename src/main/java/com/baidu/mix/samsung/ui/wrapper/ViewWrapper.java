package com.baidu.mix.samsung.ui.wrapper;

import com.baidu.carlife.core.screen.presentation.mvp.GalderaViewWrapper;
import com.baidu.galdera.GalderaActivity;

/**
 * The main view on a Samsung mix connection (ViewFactory makes it there): the app's main view.
 */
public class ViewWrapper extends GalderaViewWrapper {

    public ViewWrapper(GalderaActivity activity) {
        super(activity);
    }
}
