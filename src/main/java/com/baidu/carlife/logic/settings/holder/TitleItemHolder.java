/*
 * Shows a SettingItem as a title row with a red point that follows the item's observable red-point
 * state, and runs the subclass's task with no input when tapped. Binding goes through onBind
 * rather than bind, and observers compare against the last bound item so those from earlier binds
 * ignore updates.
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
 * 标题
 *
 */
public abstract class TitleItemHolder extends BaseItemPresenter {

    /**
     * Last bound item; the observer guard compares against it.
     */
    private SettingItem mBoundItem;

    @Override
    protected void onBind(Object model) {
        setDataSource((SettingItem) model);
    }

    protected void setDataSource(final SettingItem dataSource) {
        mBoundItem = dataSource;
        dataSource.getRedPointState().observe(new ValueObserver() {
            @Override
            public void onChanged(@Nullable Object val) {
                if (mBoundItem != dataSource) {
                    return;
                }
                applyValue((Boolean) val);
            }

            public void applyValue(@Nullable Boolean val) {
                setRedPointVisible(val);
            }
        });

        getDataSource().setText(R.id.title, dataSource.getTitle().getValue());
        // Sets the current red-point value right away; a null value would fail on unboxing.
        setRedPointVisible(dataSource.getRedPointState().getValue());
        getDataSource().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is null because the task's input type is Void.
                TaskRunner.getInstance().runTask(getClickAction(), null, ActionContext.getDefault());
            }
        });
    }

    private void setRedPointVisible(boolean isShow) {
        getDataSource().findView(R.id.red_point).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    protected abstract Task2<Void, Void> getClickAction();
}
