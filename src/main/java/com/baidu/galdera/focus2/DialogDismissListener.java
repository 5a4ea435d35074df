package com.baidu.galdera.focus2;

import android.view.View;

/**
 * A focus area of several views that the touch pad enters at its first view whatever the cursor's distance
 * (TouchPadController); while it leads the area list the bottom bar gets no focus area.
 */
public class DialogDismissListener extends FocusArea {

    public DialogDismissListener(View view, int position) {
        super(view, position);
    }
}
