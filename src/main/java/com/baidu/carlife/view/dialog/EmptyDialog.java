/*
 * A common dialog whose only added behaviour is focus setup. On focus init it marks both buttons
 * focusable, groups them in a bottom-bar dialog focus area with the first button as the default,
 * and hands that single area to FocusManager.
 */
package com.baidu.carlife.view.dialog;

import android.content.Context;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.carlife.logic.skin.manager.helper.FocusUtils;

public class EmptyDialog extends CommonDialog {

    public EmptyDialog(Context context) {
        super(context);
    }

    @Override
    public void onInitFocus() {
        // A fresh focus area is built on every focus init; none is kept between calls.
        FocusArea focusArea = new FocusArea(findViewById(R.id.bottom_bar), 11);
        TextView firstBtnLayout = getmFirstBtn();
        TextView secondBtnLayout = getmSecondBtn();
        FocusUtils.markFocusable(firstBtnLayout, secondBtnLayout);
        focusArea.addSubView(firstBtnLayout).addSubView(secondBtnLayout);
        focusArea.setIsDialogArea(true);
        focusArea.setDefaultViewFirst(true);
        focusArea.setDefaultFocusView(getmFirstBtn());
        FocusManager.getInstance().setDialogFocusAreas(new FocusItem[]{focusArea});
    }
}
