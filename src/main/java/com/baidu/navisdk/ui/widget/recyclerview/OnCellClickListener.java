package com.baidu.navisdk.ui.widget.recyclerview;

import android.view.View;

import com.baidu.navisdk.ui.widget.recyclerview.structure.BaseCell;

/** A click on a cell's view; extra is the cell's position in its card. Registered on the engine as a service. */
public interface OnCellClickListener {
    void onClick(View view, BaseCell cell, int extra);
}
