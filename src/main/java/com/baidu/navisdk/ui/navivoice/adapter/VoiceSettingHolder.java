/*
 * Looks up the toggle ImageView once from the setting row layout, so the adapter can redraw it and
 * attach its click listener on each bind.
 */
package com.baidu.navisdk.ui.navivoice.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.baidu.navisdk.R;

public class VoiceSettingHolder extends VoiceBaseViewHolder {

    ImageView mImageView;

    public VoiceSettingHolder(@NonNull View itemView) {
        super(itemView);
        mImageView = (ImageView) itemView.findViewById(R.id.nsdk_voice_item_setting_btn);
    }
}
