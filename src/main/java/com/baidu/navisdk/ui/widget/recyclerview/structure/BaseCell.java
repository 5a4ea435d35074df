package com.baidu.navisdk.ui.widget.recyclerview.structure;

import android.view.View;

import com.baidu.navisdk.ui.widget.recyclerview.BaseData;
import com.baidu.navisdk.ui.widget.recyclerview.OnCellClickListener;
import com.baidu.navisdk.ui.widget.recyclerview.RecyclerViewEngine;
import com.baidu.navisdk.ui.widget.recyclerview.dataparser.concrete.Card;
import com.baidu.navisdk.ui.widget.recyclerview.structure.view.IRecyclerViewLifeCycle;

/**
 * One cell of a card as the engine shows it: its type, its data, its card and position there, and the engine
 * whose services (click listener, page context...) it may ask for. Binding hands the cell to a view that
 * implements IRecyclerViewLifeCycle; a view that takes the cell as its click listener sends its clicks to the
 * registered OnCellClickListener.
 */
public class BaseCell<V extends View> implements View.OnClickListener {
    public String stringType;
    public BaseData originalData;
    public Card parent;
    public int pos;
    public RecyclerViewEngine serviceManager;

    public void bindView(V view) {
        if (view instanceof IRecyclerViewLifeCycle) {
            ((IRecyclerViewLifeCycle) view).cellInited(this);
        }
    }

    @Override
    public void onClick(View v) {
        OnCellClickListener listener = serviceManager == null ? null
                : serviceManager.getService(OnCellClickListener.class);
        if (listener != null) {
            listener.onClick(v, this, pos);
        }
    }

    public void postBindView(V view) {
        if (view instanceof IRecyclerViewLifeCycle) {
            ((IRecyclerViewLifeCycle) view).postBindView(this);
        }
    }

    public void unbindView(V view) {
        if (view instanceof IRecyclerViewLifeCycle) {
            ((IRecyclerViewLifeCycle) view).postUnBindView(this);
        }
    }
}
