/*
 * Combines click and touch callbacks with one extra item-action callback for dialog items.
 */
package com.baidu.che.codriver.ui.dialog;

import android.view.View;

public interface ItemListener extends View.OnClickListener, View.OnTouchListener {
    void onItemAction();
}
