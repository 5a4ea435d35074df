package com.baidu.che.codriver.module.breakrules;

import android.content.Context;

/**
 * The traffic-violation skill's view (getBreakRulesPresenter()). The skill's module hands it nothing, so it holds no
 * card (the violations are shown by the endorsement card).
 */
public class BreakRulesView {
    public BreakRulesView(Context context) {
    }
}
