/*
 * Shows car brands as the groups of an expandable list, with each brand's car models as its
 * children. setData flattens sections of brands that share initials into one group list and
 * records where each section starts. getCharacterPositon and getCurrentInitials use that layout to
 * jump to a section or to name the section around a list row. Models are filled in later, one
 * brand at a time, through updateChildCarBrand. Tapping a model's name completes its icon URL with
 * the shared image prefix and hands the model to the callback.
 */
package com.baidu.che.codriver.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.utils.glide.GlideImgManager;
import com.baidu.che.codriver.util.GalderaLogUtil;
import com.baidu.che.codriver.violation.model.GalderaCarBrand;
import com.baidu.che.codriver.violation.model.GalderaCarBrandList;
import com.baidu.che.codriver.violation.model.GalderaCarModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalderaBrandListAdapter extends BaseExpandableListAdapter {

    /**
     * Flat list of every brand from all sections, in section order; group positions index straight
     * into it.
     */
    private List<GalderaCarBrand> mCarBrandList = new ArrayList<>();

    /**
     * Maps a section's initials to the index in mCarBrandList where that section's first brand
     * sits.
     */
    private Map<String, Integer> mPosMap = new HashMap<>();

    private Context mContext;

    private final int VIEW_TYPE_TITLE = 0;

    private OnSelectCarModleCallback mOnSelectCarModleCallback;

    /**
     * Prefix put in front of brand and model icon paths to form full image URLs.
     */
    private String mImgHead;

    public GalderaBrandListAdapter(Context mContext, OnSelectCarModleCallback onSelectCarModleCallback) {
        this.mContext = mContext;
        this.mOnSelectCarModleCallback = onSelectCarModleCallback;
    }

    /**
     * Returns the group index where the section for keyWord starts; an unknown key yields 0, the
     * first group.
     */
    public int getCharacterPositon(String keyWord) {
        if (mPosMap.containsKey(keyWord)) {
            return mPosMap.get(keyWord);
        }

        return 0;
    }

    public void setData(String imgHead, List<GalderaCarBrandList> list) {
        mImgHead = imgHead;
        // Both collections are rebuilt from scratch, so a null or empty list leaves the adapter
        // empty but still refreshes the view.
        mCarBrandList.clear();
        mPosMap.clear();

        if (list == null || list.size() <= 0) {
            notifyDataSetChanged();
            return;
        }
        int pos = 0;
        for (GalderaCarBrandList galderaCarBrand : list) {

            if (galderaCarBrand == null) {
                continue;
            }
            // pos counts the brands added so far, so it is the index the section's first brand
            // will get. Example: section A with 3 brands, then B with 2, maps A to 0 and B to 3. A
            // repeated initials key keeps the later section's start, and a section with null
            // brands maps its key to the next section's start.
            mPosMap.put(galderaCarBrand.initials, pos);
            galderaCarBrand.setInitialsToFirstBrand();

            if (galderaCarBrand.carBrands != null) {
                // The brand objects themselves are added, so later changes to them, such as
                // subList, show through this list.
                mCarBrandList.addAll(galderaCarBrand.carBrands);
                pos += galderaCarBrand.carBrands.size();
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Replaces the models of one brand in place and creates its subList on first use.
     * groupPositioin must be a valid index into mCarBrandList and list must be non-null, since
     * neither is checked.
     */
    public void updateChildCarBrand(int groupPositioin, List<GalderaCarModel> list) {
        if (mCarBrandList == null) {
            return;
        }

        GalderaCarBrand galderaCarBrand = mCarBrandList.get(groupPositioin);
        if (galderaCarBrand != null) {
            if (galderaCarBrand.subList == null) {
                galderaCarBrand.subList = new ArrayList<GalderaCarModel>();
            }

            galderaCarBrand.subList.clear();
            galderaCarBrand.subList.addAll(list);

            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, so changes the caller makes alter what the adapter shows.
     */
    public List<GalderaCarBrand> getData() {
        return mCarBrandList;
    }

    /**
     * Names the initials of the section shown at list row groupPos. Above the expanded group, or
     * with nothing expanded, rows and group indexes line up; below it, the expanded group's child
     * rows shift the index.
     */
    public String getCurrentInitials(int groupPos, int childPos) {

        if (mCarBrandList.size() <= 0) {
            return "";
        }
        String string = "";
        // childPos 为当前展开的分组位置，小于 0 表示没有展开的分组
        if (groupPos > 0) {
            if (childPos < 0) {
                string = mCarBrandList.get(groupPos).initials;
            } else {
                if (groupPos <= childPos) {
                    string = mCarBrandList.get(groupPos).initials;
                } else {
                    // 需要扣除展开分组中子项所占的位置
                    GalderaCarBrand galderaCarBrand = mCarBrandList.get(childPos);
                    int carCount = 0;
                    if (galderaCarBrand.subList != null) {
                        carCount = galderaCarBrand.subList.size();
                    }
                    // Example: group 2 is expanded with 3 models. Row 4 falls in 2 to 4 and gives
                    // group 2's initials, while row 6 gives 6 - 3 = group 3.
                    if (groupPos >= childPos && groupPos < childPos + carCount) {
                        string = galderaCarBrand.initials;
                    } else {
                        int pos = groupPos - carCount;
                        string = mCarBrandList.get(pos).initials;
                    }
                }
            }
        } else {
            // Row 0 or a negative row always reports the first brand's initials.
            string = mCarBrandList.get(0).initials;
        }

        return string;
    }

    public interface OnSelectCarModleCallback {
        void onSelected(GalderaCarModel galderaCarModel);
    }

    @Override
    public int getGroupCount() {
        return mCarBrandList == null ? 0 : mCarBrandList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= mCarBrandList.size()) {
            return 0;
        }
        GalderaCarBrand galderaCarBrand = mCarBrandList.get(groupPosition);

        return galderaCarBrand.subList == null ? 0 : galderaCarBrand.subList.size();
    }

    @Override
    public GalderaCarBrand getGroup(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= mCarBrandList.size()) {
            return null;
        }
        return mCarBrandList.get(groupPosition);
    }

    @Override
    public GalderaCarModel getChild(int groupPosition, int childPosition) {
        if (groupPosition < 0 || groupPosition >= mCarBrandList.size()) {
            return null;
        }

        GalderaCarBrand galderaCarBrand = mCarBrandList.get(groupPosition);

        if (childPosition < 0 || galderaCarBrand.subList == null || childPosition >= galderaCarBrand.subList.size()) {
            return null;
        }

        return galderaCarBrand.subList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are all 0 and hasStableIds is false, so the list identifies rows by position alone.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    static class GalderaBrandGroupHolder {
        public ImageView icon;
        public TextView brandName;
        public TextView initialsText;
        public View separatorView;
    }

    static class GalderaBrandChildHolder {
        public TextView subBrandName;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GalderaBrandGroupHolder holder = null;

        if (convertView != null && convertView.getId() != R.id.ll_brand_layout) {
            holder = (GalderaBrandGroupHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_brand_select, null);
            holder = new GalderaBrandGroupHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_brand_icon);
            holder.initialsText = (TextView) convertView.findViewById(R.id.tv_initials);
            holder.brandName = (TextView) convertView.findViewById(R.id.tv_brand);
            holder.separatorView = convertView.findViewById(R.id.view_sep1);
            // 禁用首字母的单击事件
            holder.initialsText.setOnClickListener(null);
            convertView.setTag(holder);
        }

        GalderaCarBrand galderaCarBrand = getGroup(groupPosition);

        if (galderaCarBrand != null) {
            // The icon URL is mImgHead joined with the brand's icon path.
            GlideImgManager.loadUrl(mContext.getApplicationContext(), mImgHead + galderaCarBrand.icon, holder.icon);
            holder.brandName.setText(galderaCarBrand.brand);

            // Only the first brand of a section carries the initials header. Each branch sets the
            // visibility of both views because a recycled row may still have them shown.
            if (!TextUtils.isEmpty(galderaCarBrand.initials) && galderaCarBrand.isFist) {
                // 热门不显示首字母和分割线
                if("热".equals(galderaCarBrand.initials)){
                    holder.initialsText.setVisibility(View.GONE);
                    holder.separatorView.setVisibility(View.GONE);
                }else{
                    holder.initialsText.setVisibility(View.VISIBLE);
                    holder.separatorView.setVisibility(View.VISIBLE);
                }
                holder.initialsText.setText(galderaCarBrand.initials);
            } else {
                holder.initialsText.setVisibility(View.GONE);
                holder.separatorView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        GalderaBrandChildHolder holder = null;

        if (convertView != null && convertView.getId() == R.id.ll_subbrand_layout) {
            holder = (GalderaBrandChildHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sub_brand, null);
            holder = new GalderaBrandChildHolder();
            holder.subBrandName = (TextView) convertView.findViewById(R.id.tv_subbrand);
            convertView.setTag(holder);
        }

        final GalderaCarModel galderaCarModel = getChild(groupPosition, childPosition);
        GalderaCarBrand galderaCarBrand = getGroup(groupPosition);
        if (galderaCarModel != null) {
            if (galderaCarBrand != null) {
                // Copies the parent brand's name onto the model, so the callback receives both
                // together.
                galderaCarModel.brand = galderaCarBrand.brand;
            }
            holder.subBrandName.setText(galderaCarModel.brandModel);
            holder.subBrandName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GalderaLogUtil.d("", "选择了城市：" + galderaCarModel.brandModel);
                    // The model is changed in place, so the startsWith check keeps a second tap on
                    // the same model from adding the prefix again.
                    if (galderaCarModel.icon == null || mImgHead == null || !galderaCarModel.icon.startsWith(mImgHead)) {
                        galderaCarModel.icon = mImgHead + galderaCarModel.icon;
                    }
                    if (mOnSelectCarModleCallback != null) {
                        mOnSelectCarModleCallback.onSelected(galderaCarModel);
                    }
                }
            });
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as unselectable; choosing a model goes through the click listener on its
        // name text instead.
        return false;
    }

}
