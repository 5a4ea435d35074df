package com.baidu.che.codriver.module.lhi;

import android.content.Context;

/**
 * The LHI skill's view ("key_lhi"). The skill's module hands it nothing, so it holds no card.
 */
public class LhiView {
    public LhiView(Context context) {
    }
}
