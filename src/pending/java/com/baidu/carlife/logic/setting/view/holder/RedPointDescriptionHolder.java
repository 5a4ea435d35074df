/*
 * Binds a SettingItem to a row with title, description and red point views. It keeps the red point
 * in step with the item's redPointVisible Property and hands row clicks to a consumer supplied by
 * the subclass, run on BackgroundExecutor.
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

public abstract class RedPointDescriptionHolder extends BaseViewHolder {
    @Override
    public void bind(Object data) {
        // Data must be a SettingItem; any other type fails the cast.
        bindItem((SettingItem) data);
    }

    public void bindItem(SettingItem item) {
        item.getRedPointVisible().observe(new ValueObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                updateRedPoint(value);
            }
        });
        getHelper().getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh consumer is created for each click and run with a null input.
                BackgroundExecutor.getInstance().execute(createConsumer(), null, ExecutionMode.defaultMode());
            }
        });
        // Sets the red point from the value the item holds at bind time.
        updateRedPoint(item.getRedPointVisible().get());
        getHelper().setText(R.id.title, item.getTitle().get());
        getHelper().setText(R.id.description, item.getDescription().get());
    }

    private void updateRedPoint(boolean visible) {
        getHelper().findView(R.id.red_point).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected abstract ImageConsumer<Void, Void> createConsumer();
}
