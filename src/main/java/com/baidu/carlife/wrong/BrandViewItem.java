/*
 * Shows one car brand as a row, with the brand name on the left and a vertical stack of
 * fixed-height text rows beside it, one for each model in the brand's list. upData can be called
 * again to reuse the view for another brand, because it replaces the name, resizes the name column
 * and rebuilds the model rows.
 */
package com.baidu.carlife.wrong;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.carlife.R;

import java.util.ArrayList;

public class BrandViewItem extends RelativeLayout {

    private CarBrand2 brand;

    private LinearLayout modeLayout;
    private TextView brandNameView;


    private int modeItemHeight;//车型item的高度
    private int brandNameWidth;//品牌名的宽度

    public BrandViewItem(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.brandview_item, this);
        brandNameView = (TextView) findViewById(R.id.brand_name);
        modeLayout = (LinearLayout) findViewById(R.id.mode_layout);
        // This is the height of each model row, and the name column's height is this value times
        // the model count.
        modeItemHeight = getResources().getDimensionPixelOffset(R.dimen.default_40);
        brandNameWidth = getResources().getDimensionPixelOffset(R.dimen.default_160);

    }


    public void upData(CarBrand2 brand) {
        this.brand = brand;
        ArrayList<CarModel2> modes = this.brand.getModelList();
        brandNameView.setText(this.brand.getName());
        int modeItemCount = 0;
        if (modes != null) modeItemCount = modes.size();
        // The name column spans all the model rows: 3 models give a height of 3 × modeItemHeight,
        // and a null or empty list gives a height of zero.
        LayoutParams layoutParams = new LayoutParams(brandNameWidth, modeItemHeight * modeItemCount);
        brandNameView.setLayoutParams(layoutParams);
        modeLayout.removeAllViews();
        if (modes == null) return;

        // Earlier rows were removed from modeLayout above, so each call shows only the current
        // brand's models.
        for (int i = 0; i < modes.size(); i++) {
            CarModel2 model = modes.get(i);

            TextView textView = new TextView(getContext());

            textView.setTextSize(18);
            textView.setTextColor(Color.WHITE);
            textView.setText(model.getName());
            textView.setBackgroundResource(R.drawable.bg_rectangle_stroke);
            // The text size is in sp and the left padding is in pixels.
            textView.setPadding(20, 0, 0, 0);
            textView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);



            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, modeItemHeight);
            modeLayout.addView(textView, param);

        }
    }
}
