/*
 * Binds a SettingItem to a row holding a title and a red point, keeping the red point's visibility
 * tied to the item's redPointVisible property through an observer. Clicks on the whole row hand a
 * consumer from the subclass to BackgroundExecutor with the default execution mode.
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

/**
 * Title-only variant of the red-point row. A click runs the consumer with null input.
 */
public abstract class RedPointTitleHolder extends BaseViewHolder {
    @Override
    protected void bind(Object data) {
        // The cast throws ClassCastException if the bound data is not a SettingItem.
        bindItem((SettingItem) data);
    }

    protected void bindItem(SettingItem item) {
        // Keeps the red point in step with later changes. A null value fails when updateRedPoint
        // unboxes it.
        item.getRedPointVisible().observe(new ValueObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                updateRedPoint(value);
            }
        });
        getHelper().setText(R.id.title, item.getTitle().get());
        // Sets the current state once, since the observer only reacts to later changes. This
        // initial value must also be non-null.
        updateRedPoint(item.getRedPointVisible().get());
        getHelper().getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createConsumer is called again on every click rather than once at bind time.
                BackgroundExecutor.getInstance().execute(createConsumer(), null, ExecutionMode.defaultMode());
            }
        });
    }

    private void updateRedPoint(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden red point takes no layout space.
        getHelper().findView(R.id.red_point).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected abstract ImageConsumer<Void, Void> createConsumer();
}
