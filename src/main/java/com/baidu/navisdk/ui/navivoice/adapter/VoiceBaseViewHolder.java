/*
 * Common holder type that VoiceBaseAdapter binds, letting each row holder here extend it.
 */
package com.baidu.navisdk.ui.navivoice.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VoiceBaseViewHolder extends RecyclerView.ViewHolder {

    public VoiceBaseViewHolder(View itemView) {
        super(itemView);
    }
}
