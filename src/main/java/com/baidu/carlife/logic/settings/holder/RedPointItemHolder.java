/*
 * Shows a SettingItem as a row with a title, a description and a red point whose visibility
 * follows the item's observable red-point state, and a row tap runs the subclass's task with no
 * input. A holder can be bound again to another item, so observers check the last bound item and
 * ignore updates meant for an earlier one.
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

/**
 * 带红点的设置项的列表项视图持有者
 *
 */
public abstract class RedPointItemHolder extends BaseItemPresenter {

    /**
     * Observers compare their own item with this one, so observers left from earlier binds do
     * nothing.
     */
    private SettingItem boundItem;

    @Override
    public void bind(Object model) {
        setDataSource((SettingItem) model);
    }

    public void setDataSource(SettingItem dataSource) {
        final SettingItem item = dataSource;
        boundItem = item;
        dataSource.getRedPointState().observe(new ValueObserver() {
            @Override
            public void onChanged(@Nullable Object val) {
                if (boundItem != item) {
                    return;
                }
                // The value is unboxed for setRedPointVisible, so the state must hold true or
                // false, not null.
                applyValue((Boolean) val);
            }

            public void applyValue(@Nullable Boolean val) {
                setRedPointVisible(val);
            }
        });


        getDataSource().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskRunner.getInstance().runTask(getRedPointAction(), null, ActionContext.getDefault());
            }
        });

        // Applies the current value at bind time so the row is right before any change arrives.
        setRedPointVisible(dataSource.getRedPointState().getValue());
        getDataSource().setText(R.id.title, dataSource.getTitle().getValue());
        getDataSource().setText(R.id.description, dataSource.getDescription().getValue());
    }

    private void setRedPointVisible(boolean visible) {
        getDataSource().findView(R.id.red_point).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected abstract Task2<Void, Void> getRedPointAction();
}
