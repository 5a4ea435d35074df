/*
 * Carries a flag for general utterances and a list of hyper utterances; the constructor always
 * overwrites the field's default of true.
 */
package com.baidu.baidunavis.dcs.model;

import java.util.List;

public class DcsUiControlModel {
    private boolean enableGeneralUtterances = true;
    private List<HyperUtterances> hyperUtterances;

    public DcsUiControlModel(boolean enableGeneralUtterances, List<HyperUtterances> hyperUtterances) {
        this.enableGeneralUtterances = enableGeneralUtterances;
        this.hyperUtterances = hyperUtterances;
    }

}
