package com.baidu.galdera.core.screen.presentation.mvp;

import com.baidu.galdera.core.screen.Poi2;
import com.baidu.navisdk.model.datastruct.SearchPoi;

import java.util.ArrayList;

/**
 * What the map requests of another app (SamsungMapHandle.setGalderaPresenter) ask of the app's main screen: plan a
 * route to a place, or start navigating to it through via points. MainPresenter is it.
 */
public interface DialogDismissListener {
    void startCalcRoute(Poi2 poi);

    void startNavigation(Poi2 destination, ArrayList<SearchPoi> throughList);
}
