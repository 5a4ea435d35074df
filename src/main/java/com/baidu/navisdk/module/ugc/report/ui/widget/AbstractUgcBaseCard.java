package com.baidu.navisdk.module.ugc.report.ui.widget;

import android.content.Context;
import android.view.View;

/** One card of the UGC report form: its view, and redrawing it when its data changed. */
public abstract class AbstractUgcBaseCard {
    public abstract View getView(Context context);

    public abstract void notifyDataChanged();
}
