package com.baidu.carlife.view.dialog;

import android.content.Context;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.focus.FocusArea2;
import com.baidu.galdera.focus.FocusManager;
import com.baidu.carlife.focus.FocusNode;
import com.baidu.carlife.logic.skin.manager.util.SkinApplier;

@SuppressWarnings("static-access")
public class DefaultButtonDialog extends AlertDialog {

	public DefaultButtonDialog(Context context) {
		super(context);
	}

	@Override
	public void setupFocus() {
        // Same focus area as MessageDialog, except skin is applied to both buttons and default
        // focus is always the first button.
        FocusArea2 bottomArea = new FocusArea2(findViewById(R.id.bottom_bar), 11);
        TextView firstBtn = getmFirstBtn();
        TextView secondBtn = getmSecondBtn();
        SkinApplier.apply(firstBtn, secondBtn);
        bottomArea.addSubView(firstBtn).addSubView(secondBtn);
        bottomArea.setIsDialogArea(true);
        bottomArea.setDefaultViewFirst(true);
        bottomArea.setDefaultFocusView(getmFirstBtn());
        FocusManager.getInstance().setDialogAreas(new FocusNode[]{bottomArea});
	}
}
