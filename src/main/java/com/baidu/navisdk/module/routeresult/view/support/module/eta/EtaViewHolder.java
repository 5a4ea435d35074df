/*
 * View holder that keeps the root view handed over by the ViewHolderCreator framework, storing it
 * as etaView once onRootViewCreated runs.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.eta;

import android.content.Context;
import android.view.View;

import com.baidu.navisdk.ui.widget.recyclerview.structure.viewcreator.ViewHolderCreator;

public class EtaViewHolder extends ViewHolderCreator.ViewHolder {

    public View etaView;

    public EtaViewHolder(Context context) {
        super(context);
    }

    @Override
    protected void onRootViewCreated(View view) {
        etaView = view;
    }
}
