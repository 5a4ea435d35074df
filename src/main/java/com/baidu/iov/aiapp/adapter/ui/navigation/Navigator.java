package com.baidu.iov.aiapp.adapter.ui.navigation;

import com.baidu.iov.aiapp.adapter.ui.city.ICityPicker;

/**
 * Navigation between the host's mini-app UI pages. A page opened for a result hands that result back through the
 * callback it was given; the city pages hand back the chosen city, so their callback is the city picker's.
 */
public interface Navigator {

    interface NavigationCallback extends ICityPicker.Callback {
    }
}
