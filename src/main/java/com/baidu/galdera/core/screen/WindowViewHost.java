/*
 * Host that shows a view with RelativeLayout params, hides it, and reports whether it is shown.
 */
package com.baidu.galdera.core.screen;

import android.view.View;
import android.widget.RelativeLayout;

public interface WindowViewHost {
    void showWindowView(View view, RelativeLayout.LayoutParams lp);

    void hideWindowView();

    boolean isWindowViewShown();
}
