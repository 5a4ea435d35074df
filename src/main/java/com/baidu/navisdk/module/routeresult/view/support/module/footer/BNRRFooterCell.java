/*
 * A footer cell whose bind, post-bind and unbind steps only pass the ViewGroup on to BaseCell,
 * with no footer-specific work.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.footer;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.baidu.navisdk.ui.widget.recyclerview.structure.BaseCell;

public class BNRRFooterCell extends BaseCell<ViewGroup> {


    @Override
    public void bindView(@NonNull ViewGroup viewGroup) {
        super.bindView(viewGroup);
    }

    @Override
    public void postBindView(@NonNull ViewGroup viewGroup) {
        super.postBindView(viewGroup);
    }

    @Override
    public void unbindView(@NonNull ViewGroup viewGroup) {
        super.unbindView(viewGroup);
    }
}
