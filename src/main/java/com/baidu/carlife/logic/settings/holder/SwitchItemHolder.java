/*
 * Shows a SettingItem as a row with a title, a switch and a hidden direction icon. The switch is
 * made non-clickable, so a tap reaches the row listener, which passes the switch's current checked
 * state to the subclass's task. The switch itself moves only when the item's switch state changes
 * and the observer applies the new value. Observers check the last bound item, so those from
 * earlier binds ignore updates.
 */
package com.baidu.carlife.logic.settings.holder;

import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.carlife.R;
import com.baidu.carlife.logic.settings.model.SettingItem;
import com.baidu.carlife.mvp.Task2;
import com.baidu.carlife.mvp.TaskRunner;
import com.baidu.carlife.mvp.action.ActionContext;
import com.baidu.carlife.arch.item.BaseItemPresenter;
import com.baidu.carlife.mvp.observable.ValueObserver;
import com.baidu.carlife.view.SwitchButton;

/**
 * 开关类型的列表项视图持有者
 *
 */

public abstract class SwitchItemHolder extends BaseItemPresenter {

    private SettingItem mBoundItem;

    @Override
    public void bind(Object model) {
        setDataSource((SettingItem) model);
    }

    public void setDataSource(final SettingItem dataSource) {
        mBoundItem = dataSource;
        getDataSource().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SwitchButton switchButton = (SwitchButton) getDataSource().findView(R.id.sw_voice_wakeup);
                // Passes the state from before the tap, for example true while the switch shows
                // on; the task decides the new value.
                TaskRunner.getInstance().runTask(getSwitchAction(), switchButton.isChecked(), ActionContext.getDefault());
            }
        });
        getDataSource().findView(R.id.sw_voice_wakeup).setClickable(false);
        // Unboxing needs a non-null switch state, so items built without a switchState cannot be
        // bound here.
        setSwitchChecked(dataSource.getSwitchState().getValue());
        getDataSource().setText(R.id.tv_item_name, dataSource.getTitle().getValue());
        getDataSource().findView(R.id.iv_direction_icon).setVisibility(View.GONE);
        dataSource.getSwitchState().observe(new ValueObserver() {
            @Override
            public void onChanged(@Nullable Object val) {
                if (mBoundItem != dataSource) {
                    return;
                }
                applyValue((Boolean) val);
            }

            public void applyValue(@Nullable Boolean val) {
                setSwitchChecked(val);
            }
        });
    }

    private void setSwitchChecked(boolean checked) {
        ((SwitchButton) getDataSource().findView(R.id.sw_voice_wakeup)).setChecked(checked);
    }

    protected abstract Task2<Boolean, Void> getSwitchAction();
}
