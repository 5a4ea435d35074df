/*
 * Supplies the cells of the light-navigation toolbox grid, drawing each item's icon and name in
 * its selected state. It also toggles the right and bottom divider lines so that no line appears
 * on the grid's outer edge. setData swaps the list and triggers a redraw. getCount then recomputes
 * the row count for a three-column layout, and getView reads that count to decide which cells hide
 * their bottom divider. Item views are inflated once and reused through a ViewHolder kept in the
 * view tag.
 */
package com.baidu.navisdk.module.lightnav.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.module.cloudconfig.CloudlConfigDataModel;
import com.baidu.navisdk.module.lightnav.model.LightNaviToolBoxItem;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.drawable.UrlDrawableContainForNav;
import com.baidu.navisdk.util.jar.JarUtils;

import java.util.ArrayList;

/**
 * 轻导航：工具箱Adapter
 */
public class LightNaviToolBoxAdapter extends BaseAdapter {
    private final static String TAG = "LightNaviToolBoxAdapter";
    private final static int COLUMN_NUM = 3; // 列的数量
    private final static int ROW_NUM = 2; // 行的数量
    private ArrayList<LightNaviToolBoxItem> mList; // 数据
    /**
     * Row count for three columns. It is updated only inside getCount, so getView depends on
     * getCount having run for the current list.
     */
    private int mRowCount; // 行数

    /**
     * The list is kept by reference. notifyDataSetChanged makes the attached view call getCount
     * and getView again.
     */
    public void setData(ArrayList<LightNaviToolBoxItem> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        // Rounds up. For example, 6 items give 2 rows, and 7 items give 2 + 1 = 3 rows.
        if (mList.size() % COLUMN_NUM == 0) {
            mRowCount = mList.size() / COLUMN_NUM;
        } else {
            mRowCount = mList.size() / COLUMN_NUM + 1;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // An index past the end returns null instead of throwing. Negative positions are not
        // checked here.
        if (mList != null && mList.size() > position) {
            return mList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogUtil.e(TAG, "initRootView position = " + position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = JarUtils.inflate(BNContextManager.getInstance().getApplicationContext(),
                    R.layout.nsdk_layout_light_navi_tool_box_item, null);
            // If inflation yields null, null is returned and no holder is created.
            if (convertView == null)
                return convertView;

            holder = new ViewHolder();
            holder.convertView = convertView;
            holder.name = (TextView) convertView.findViewById(R.id.text);
            holder.icon = (ImageView) convertView.findViewById(R.id.img);
            holder.rightDivider = convertView.findViewById(R.id.right_divider);
            holder.bottomDivider = convertView.findViewById(R.id.bottom_divider);
            // Keeping the holder in the tag lets recycled views skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        boolean selected = mList.get(position).isSelected();
        holder.icon.setImageDrawable(getDrawable(mList.get(position).getIconResId()));
        holder.icon.setSelected(selected);

        String name = mList.get(position).getName();
        holder.name.setText(name);
        holder.name.setSelected(selected);

        // Both dividers are reset to visible first, because a recycled view may still hide them
        // from the position it showed before.
        holder.rightDivider.setVisibility(View.VISIBLE);
        holder.bottomDivider.setVisibility(View.VISIBLE);
        // Matches the last column: positions 2, 5, 8 and so on.
        if (position % COLUMN_NUM == (COLUMN_NUM - 1)) { // 隐藏最右侧一列
            holder.rightDivider.setVisibility(View.INVISIBLE);
        }
        // With a single row, every cell hides its bottom divider. Otherwise only cells in the last
        // row do. For example, 5 items give mRowCount 2, so positions 3 and 4 satisfy 3 <=
        // position < 6.
        if (mRowCount == 1) { // 如果只有1行，不显示下分割线
            holder.bottomDivider.setVisibility(View.INVISIBLE);
        } else if (position < mRowCount * COLUMN_NUM
                && position >= (mRowCount - 1) * COLUMN_NUM) { // 隐藏最下方的一行
            holder.bottomDivider.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    public class ViewHolder {
        public View convertView;
        public int position;
        public ImageView icon;
        public TextView name;
        public View rightDivider;
        public View bottomDivider;
    }

    private Drawable getDrawable(int resId) {
        return BNStyleManager.getDrawable(resId);
    }

    private void setShareMenuImg(ImageView menuShareImg) {
        String url = CloudlConfigDataModel.getInstance().mCommonConfig.safetyIpoIcon;
        UrlDrawableContainForNav.getSrcDrawable(url,
                R.drawable.nsdk_light_navi_toolbox_share, menuShareImg, null);
    }
}
