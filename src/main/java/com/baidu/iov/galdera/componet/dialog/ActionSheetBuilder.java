/*
 * An alert dialog builder that rearranges the dialog's panels inside their RelativeLayout before
 * the base builder creates the dialog. The button panel is pinned to the bottom at the height of
 * one action-sheet list item. A coloured divider sits directly above it, and the custom content
 * panel sits above the divider with its height wrapping its content.
 */
package com.baidu.iov.galdera.componet.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.swan.apps.R;

public class ActionSheetBuilder extends SwanAppAlertDialog.AlertDialogBuilder {

    private Context mContext;

    public ActionSheetBuilder(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public SwanAppAlertDialog create() {
        // 对底部按钮区域进行改造, 增加一个后面的分割线
        buttonsHeight = mContext.getResources().getDimensionPixelSize(R.dimen.aiapps_action_sheet_list_item);

        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, buttonsHeight);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        controller.buttonPanel.setLayoutParams(buttonParams);

        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                mContext.getResources().getDimensionPixelSize(R.dimen.aiapps_action_sheet_bottom_divider));

        // The ABOVE rules resolve by view ID, so buttonPanel and mDivider2 need IDs for the
        // divider and content to stack above them.
        dividerParams.addRule(RelativeLayout.ABOVE, controller.buttonPanel.getId());
        controller.mDivider2.setLayoutParams(dividerParams);

        controller.mDivider2.setBackgroundColor(mContext.getResources().getColor(R.color.aiapps_action_sheet_split_color));

        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        contentParams.addRule(RelativeLayout.ABOVE, controller.mDivider2.getId());
        controller.customPanel.setLayoutParams(contentParams);

        // All layout params are set before delegating, so the dialog returned by the base create
        // already has this arrangement.
        return super.create();
    }
}
