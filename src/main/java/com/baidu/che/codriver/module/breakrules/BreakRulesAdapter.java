package com.baidu.che.codriver.module.breakrules;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The violation records, one record a page: time, city and place, what happened, points and fine.
 */
public class BreakRulesAdapter extends PagerAdapter {
    private final Context mContext;
    private final List<BreakRulesItem> mData = new ArrayList<>();

    public BreakRulesAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<BreakRulesItem> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /** The pages the indicator shows (one per record). */
    public int getPageCount() {
        return getCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BreakRulesItem item = mData.get(position);
        LinearLayout page = new LinearLayout(mContext);
        page.setOrientation(LinearLayout.VERTICAL);
        addLine(page, DateFormat.format("yyyy-MM-dd HH:mm", item.timestamp * 1000L).toString());
        addLine(page, item.city + " " + item.place);
        addLine(page, item.content);
        addLine(page, "-" + item.score + "  ￥" + item.penalties);
        container.addView(page);
        return page;
    }

    private void addLine(LinearLayout page, String text) {
        TextView line = new TextView(mContext);
        line.setText(text);
        line.setTextColor(0xFFFFFFFF);
        page.addView(line);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
