/*
 * Recycler cell for the ETA area whose bind, post-bind and unbind steps all defer to BaseCell,
 * with no extra work on the ViewGroup container.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.eta;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.baidu.navisdk.ui.widget.recyclerview.structure.BaseCell;

public class BNRREtaCell extends BaseCell<ViewGroup> {

    @Override
    public void bindView(@NonNull ViewGroup container) {
        super.bindView(container);

    }

    @Override
    public void postBindView(@NonNull ViewGroup container) {
        super.postBindView(container);
    }

    @Override
    public void unbindView(@NonNull ViewGroup container) {
        super.unbindView(container);
    }
}
