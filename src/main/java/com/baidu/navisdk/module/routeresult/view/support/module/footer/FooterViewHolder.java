/*
 * Keeps a reference to the footer's root view: when the base holder creates it, onRootViewCreated
 * stores it in footView.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.footer;

import android.content.Context;
import android.view.View;

import com.baidu.navisdk.ui.widget.recyclerview.structure.viewcreator.ViewHolderCreator;

/**
 * ViewHolder for footer
 */
public class FooterViewHolder extends ViewHolderCreator.ViewHolder {
    public FooterViewHolder(Context context) {
        super(context);
    }
    public View footView;
    @Override
    protected void onRootViewCreated(View view) {
        this.footView = view;
    }
}
