package com.baidu.swan.apps.view.customizer;

import com.baidu.iov.galdera.componet.dialog.SwanAppAlertDialog;

/**
 * The hover dialogs' customizer: the builder has already laid out the sheet, so it leaves the views as they are.
 */
public class DialogShowHideListener implements SwanAppAlertDialog.DialogConfigListener {

    @Override
    public void configure(SwanAppAlertDialog dialog, SwanAppAlertDialog.DialogController controller) {
    }
}
