/*
 * Notice dialog with a fixed width and height taken from dimension resources. A tap anywhere on
 * its content closes it, except on the notice panel, whose no-op click listener consumes the tap.
 * It has no focus areas.
 */
package com.baidu.galdera.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.galdera.R;

public class VehicleDisableDialog extends BaseDialog {

    public VehicleDisableDialog(Context context) {
        super(context);
    }

    @Override
    protected View createDialogContentView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_vehicle_disable, null);
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return contentView;
    }

    @Override
    protected void initView() {
        findViewById(R.id.ll_notice).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // do nothing
            }
        });
    }

    @Override
    public void onInitFocus() {
    }

    @Override
    protected int getCustomWidth() {
        return mContext.getResources().getDimensionPixelSize(R.dimen.dialog_vehicle_disable_width);
    }

    @Override
    public int getCustomHeight() {
        return mContext.getResources().getDimensionPixelSize(R.dimen.dialog_vehicle_disable_height);
    }

}
