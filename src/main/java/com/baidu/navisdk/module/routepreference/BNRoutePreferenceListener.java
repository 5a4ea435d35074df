package com.baidu.navisdk.module.routepreference;

/**
 * What the route preference panel (RGMMRouteSortView) reports to the page that shows it.
 */
public interface BNRoutePreferenceListener {

    /** A preference row was picked; isChange tells whether the stored preference changed. */
    void onClickItemAction(boolean isChange, int selectedPreferValue);

    void onChangeSubPrefer(boolean isDefaultPrefer);

    /** The panel was closed by the user. */
    void onCloseAction();

    /** The current preference was made the default one; isChange tells whether the default changed. */
    void onClickChangeDefaultPrefer(boolean isChange, int selectedDefaultPrefer);

    void onHideByTimeOut();
}
