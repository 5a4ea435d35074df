/*
 * Row holder that finds and keeps the ViewPager with id voice_event_item_viewpager from its item
 * view.
 */
package com.baidu.navisdk.ui.navivoice.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.baidu.navisdk.R;

public class VoiceEventHolder extends VoiceBaseViewHolder {

    ViewPager mViewPager;

    public VoiceEventHolder(View itemView) {
        super(itemView);

        mViewPager = (ViewPager) itemView.findViewById(R.id.voice_event_item_viewpager);
    }

}
