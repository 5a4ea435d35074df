package com.baidu.navisdk.module.routeresult.view.support.panelstate;

/** How far a route result panel's view has got in being built. */
public enum PanelViewInitState {
    NOT_INIT,
    START_INIT,
    END_INIT
}
