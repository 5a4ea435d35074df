package com.baidu.navisdk.ui.widget.recyclerview.structure.view;

import com.baidu.navisdk.ui.widget.recyclerview.structure.BaseCell;

/** A cell view that hears when a cell is given to it (cellInited, then postBindView) and taken away (postUnBindView). */
public interface IRecyclerViewLifeCycle {
    void cellInited(BaseCell cell);

    void postBindView(BaseCell cell);

    void postUnBindView(BaseCell cell);
}
