/*
 * Holds the icon and title views of one skill row and forwards a click anywhere on the row to a
 * listener that the adapter replaces on each bind.
 */
package com.baidu.che.codriver.tpskill.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.che.codriver.R;

/**
 * 第三方技能界面内容活动的viewholder
 *
 */

public class LaunchpadAllSkillViewHolder extends RecyclerView.ViewHolder {
    public ImageView mIconImageView;
    public TextView mTitleTextView;
    private View.OnClickListener mOnclickListener;

    public LaunchpadAllSkillViewHolder(View itemView) {
        super(itemView);
        mIconImageView = (ImageView) itemView.findViewById(R.id.image_icon);
        mTitleTextView = (TextView) itemView.findViewById(R.id.text_title);
        // Installed once per holder; setOnclickListener must have run before the first click,
        // otherwise mOnclickListener is null here.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnclickListener.onClick(v);
            }
        });
    }

    public void setOnclickListener(View.OnClickListener mOnclickListener) {
        this.mOnclickListener = mOnclickListener;
    }
}
