/*
 * A RelativeLayout with only the context constructor, so it can be built in code but not inflated
 * from XML.
 */
package com.baidu.che.codriver.module.schedulemanager;

import android.content.Context;
import android.widget.RelativeLayout;

public class TipsLayout extends RelativeLayout {
    public TipsLayout(Context context) {
        super(context);
    }
}
