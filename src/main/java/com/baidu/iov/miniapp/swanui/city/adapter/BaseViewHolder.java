/*
 * Bare ViewHolder that wraps an item view; the city adapters use it directly or extend it.
 */
package com.baidu.iov.miniapp.swanui.city.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
