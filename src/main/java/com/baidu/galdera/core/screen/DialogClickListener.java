/*
 * Click callback that is handed the CommonDialog involved in the click.
 */
package com.baidu.galdera.core.screen;

import com.baidu.galdera.view.dialog.CommonDialog;

public interface DialogClickListener {

    void onClick(CommonDialog dialog);
}
