/*
 * Binds a SettingItem to a row with a switch, a title and a hidden direction icon. The switch view
 * itself is made non-clickable, so taps go to the row. The row's handler passes the switch's
 * current checked state to a consumer supplied by the subclass, run on BackgroundExecutor. The
 * switch then changes only through the item's switchChecked Property.
 */
package com.baidu.carlife.logic.setting.view.holder;

import android.support.annotation.Nullable;
import android.view.View;

import com.baidu.carlife.R;
import com.baidu.carlife.framework.BackgroundExecutor;
import com.baidu.carlife.framework.ImageConsumer;
import com.baidu.carlife.framework.execution.ExecutionMode;
import com.baidu.carlife.framework.holder.BaseViewHolder;
import com.baidu.carlife.mvp.observable.ValueObserver;
import com.baidu.carlife.logic.setting.model.SettingItem;
import com.baidu.carlife.view.SwitchButton;

public abstract class SwitchHolder extends BaseViewHolder {
    @Override
    public void bind(Object data) {
        bindItem((SettingItem)data);
    }

    public void bindItem(SettingItem item) {
        getHelper().getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SwitchButton switchButton = (SwitchButton) getHelper().findView(R.id.sw_voice_wakeup);
                // The value sent is the checked state shown before this tap; this handler does not
                // toggle the switch itself.
                BackgroundExecutor.getInstance().execute(createConsumer(), switchButton.isChecked(), ExecutionMode.defaultMode());
            }
        });
        getHelper().findView(R.id.sw_voice_wakeup).setClickable(false);
        updateSwitch(item.getSwitchChecked().get());
        getHelper().setText(R.id.tv_item_name, item.getTitle().get());
        getHelper().findView(R.id.iv_direction_icon).setVisibility(View.GONE);

        // Later changes to switchChecked are mirrored onto the switch, and the current value was
        // already applied above.
        item.getSwitchChecked().observe(new ValueObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                updateSwitch(value);
            }
        });
    }

    private void updateSwitch(boolean checked) {
        SwitchButton switchButton = (SwitchButton) getHelper().findView(R.id.sw_voice_wakeup);
        switchButton.setChecked(checked);
    }

    protected abstract ImageConsumer<Boolean, Void> createConsumer();
}
