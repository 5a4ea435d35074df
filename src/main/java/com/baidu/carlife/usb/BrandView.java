/*
 * Custom RelativeLayout that inflates brandview_item and fills it from a BrandGroup. bind shows
 * the group's subtitle in a fixed-width label whose height matches the stack of rows, then appends
 * one white TextView row per BrandItem into mode_layout. Row and label sizes come from the
 * default_40 and default_160 dimensions, which the constructor reads once.
 */
package com.baidu.carlife.usb;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.carlife.R;

import java.util.ArrayList;

public class BrandView extends RelativeLayout {
    private TextView nameView;

    private BrandGroup brandInfo;

    private LinearLayout modeLayout;
    /**
     * Pixel height of one row; it also scales the name label so the label spans all rows.
     */
    private int itemHeight;
    private int itemWidth;

    public BrandView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.brandview_item, this);
        nameView = (TextView) findViewById(R.id.brand_name);
        modeLayout = (LinearLayout) findViewById(R.id.mode_layout);
        itemHeight = getResources().getDimensionPixelOffset(R.dimen.default_40);
        itemWidth = getResources().getDimensionPixelOffset(R.dimen.default_160);

    }

    /**
     * 绑定基本的数据信息
     */
    public void bind(BrandGroup brandInfo) {
        this.brandInfo = brandInfo;
        ArrayList<BrandItem> items = brandInfo.getItems();
        nameView.setText(this.brandInfo.getSubtitle());

        // When items is null, itemSize falls back to 0 before the early return, so the label still
        // gets height 0. For example, if itemHeight is 40 px, three items give a 120 px label.
        int itemSize = (items != null) ? items.size() : 0;
        LayoutParams layoutParams = new LayoutParams(itemWidth, itemHeight * itemSize);
        nameView.setLayoutParams(layoutParams);

        if (items == null) {
            return;
        }

        // bind removes no existing rows, so calling it again on the same view adds the new rows
        // after the old ones.
        for (int i = 0; i < items.size(); i++) {
            BrandItem item = items.get(i);
            TextView modelView = new TextView(getContext());
            modelView.setTextSize(18);
            modelView.setTextColor(Color.WHITE);
            modelView.setText(item.getName());
            modelView.setBackgroundResource(R.drawable.bg_rectangle_stroke);
            modelView.setPadding(20, 0, 0, 0);
            modelView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            // Each row spans mode_layout's width and is itemHeight tall, matching the per-row
            // share of the label height set above.
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            itemHeight);
            modeLayout.addView(modelView, params);
        }
    }
}
