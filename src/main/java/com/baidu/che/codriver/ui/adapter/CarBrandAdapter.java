/*
 * Backs an expandable list in which each group is a car brand and each child is one of its models.
 * setBrandData flattens the lettered brand lists into one brand list and records where each
 * initial starts. getGroupPositionByInitials reads that record to jump to a letter, and
 * getInitialsAt finds the letter for a position. Group rows show the brand icon, loaded with Glide
 * from iconBaseUrl plus the brand's icon path, and a letter header. Tapping a model row fills in
 * the model's brand name and full icon URL, then hands the model to the OnModelSelectListener.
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
import com.baidu.carlife.core.Logger;
import com.baidu.che.codriver.violation.model.CarBrand;
import com.baidu.che.codriver.violation.model.CarBrandList;
import com.baidu.che.codriver.violation.model.CarModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车型列表适配器
 */

public class CarBrandAdapter extends BaseExpandableListAdapter {
    private final int defaultIndex = 0;// 默认选择项
    /**
     * Flat list of every brand from every letter group, in the order given to setBrandData; group
     * positions index into it.
     */
    private List<CarBrand> brands;// 品牌车型
    /**
     * Maps an initial letter to the position in brands of the first brand under that letter.
     */
    private Map<String, Integer> initialsIndex;// 快速索引标记坐标
    private Context context;
    private OnModelSelectListener listener;// 车型选择回调
    /**
     * Prefix joined to brand and model icon paths; each setBrandData call replaces it.
     */
    private String iconBaseUrl;//   品牌 Icon BaseUrl

    public CarBrandAdapter(Context context, OnModelSelectListener listener) {
        brands = new ArrayList<>();
        initialsIndex = new HashMap<>();
        this.context = context;
        this.listener = listener;
    }

    /**
     * Unknown initials give 0, the same position as the first group, so a jump to a missing letter
     * lands at the top.
     */
    public int getGroupPositionByInitials(String initials) {

        if (initialsIndex.containsKey(initials)) {
            return initialsIndex.get(initials);
        }
        return 0;
    }

    /**
     * Brands from all lists are flattened in order into one group list. Each list's initials map
     * to the sum of the sizes of the lists before it: lists of 3 and 5 brands give 0 and 3.
     * initialsIndex is cleared here, so keys from an earlier call do not stay.
     */
    public void setBrandData(String iconBaseUrl, List<CarBrandList> listBrand) {

        this.iconBaseUrl = iconBaseUrl;
        brands.clear();
        initialsIndex.clear();
        // Null or empty input leaves the adapter empty, and the list is still told to refresh.
        if (null != listBrand && listBrand.size() > 0) {
            int index = 0;
            for (CarBrandList item : listBrand) {
                if (null != item) {
                    // A list is recorded even when its carBrands is null; its initials then point
                    // where the next list starts. If two lists share initials, the later one's
                    // position wins.
                    initialsIndex.put(item.initials, index);
                    item.setInitialsToFirstBrand();

                    if (null != item.carBrands) {
                        brands.addAll(item.carBrands);
                        index = index + item.carBrands.size();
                    }
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * 返回指定位置对应的品牌首字母
     */
    public String getInitialsAt(final int groupPosition, final int childPosition) {

        // Empty data gives an empty string. Every branch but the last uses groupPosition as an
        // index into brands, so it must be below getGroupCount().
        if (brands.size() <= 0) {
            return "";
        }
        int result = groupPosition;
        if (groupPosition <= 0) {
            result = 0;
            return brands.get(result).initials;
        }
        if (childPosition < 0) {
            result = groupPosition;
            return brands.get(result).initials;
        }

        // When groupPosition is not past childPosition, the brand at groupPosition answers
        // directly.
        if (groupPosition <= childPosition) {
            result = groupPosition;
            return brands.get(result).initials;
        } else {
            // Otherwise the brand at childPosition and its model count decide. With childPosition
            // 2 and 4 models, groupPosition 5 falls in 2..5 and gives brands[2]. With 2 models it
            // falls outside 2..3 and gives brands[5 - 2] = brands[3].
            CarBrand item = brands.get(childPosition);
            int childCount = 0;
            if (null != item.subList) {
                childCount = item.subList.size();
            }

            if (groupPosition >= childPosition && groupPosition < childPosition + childCount) {
                result = childPosition;
                return brands.get(result).initials;
            } else {
                result = groupPosition - childCount;
                return brands.get(result).initials;
            }
        }
    }

    @Override
    public int getGroupCount() {
        return brands == null ? 0 : brands.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        if (groupPosition >= 0 && groupPosition < brands.size()) {
            CarBrand brand = brands.get(groupPosition);
            if (null != brand.subList) {
                count = brand.subList.size();
            }
        }
        return count;
    }

    public CarBrand getBrand(int groupPosition) {
        CarBrand city = null;
        if (groupPosition >= 0 && groupPosition < brands.size()) {
            city = brands.get(groupPosition);
        }
        return city;
    }

    public CarModel getModel(int groupPosition, int childPosition) {
        CarModel city = null;
        if (groupPosition >= 0 && groupPosition < brands.size()) {
            CarBrand brand = brands.get(groupPosition);
            if (childPosition >= 0 && brand.subList != null && childPosition < brand.subList.size()) {
                city = brand.subList.get(childPosition);
            }
        }
        return city;
    }

    @Override
    public Object getGroup(int groupPosition) {
        CarBrand city = getBrand(groupPosition);
        return city;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        CarModel city = getModel(groupPosition, childPosition);
        return city;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0, and hasStableIds returns false, so ids are not used
        // to tell rows apart.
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

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        BrandViewHolder holder;
        if (convertView == null || convertView.getId() == R.id.ll_brand_layout) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_brand_select, null);
            holder = new BrandViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_brand_icon);
            holder.initialsText = (TextView) convertView.findViewById(R.id.tv_initials);
            holder.brandName = (TextView) convertView.findViewById(R.id.tv_brand);
            holder.separator = convertView.findViewById(R.id.view_sep1);
            holder.initialsText.setOnClickListener(null);
            convertView.setTag(holder);
        } else {
            holder = (BrandViewHolder) convertView.getTag();
        }

        CarBrand brand = getBrand(groupPosition);
        if (brand != null) {
            // Loading with the application context ties the Glide request to the application's
            // lifecycle rather than to the adapter's context.
            com.bumptech.glide.Glide.with(context.getApplicationContext()).load(iconBaseUrl + brand.icon).into(holder.icon);
            holder.brandName.setText(brand.brand);
            // A letter header appears only on a brand marked isFist that has non-empty initials.
            // For the '热' group the header stays hidden, though its text is still set. All other
            // cases hide both header and separator, which a recycled row may have shown.
            if (!TextUtils.isEmpty(brand.initials) && brand.isFist) {
                if ("热".equals(brand.initials)) {
                    holder.initialsText.setVisibility(View.GONE);
                    holder.separator.setVisibility(View.GONE);
                } else {
                    holder.initialsText.setVisibility(View.VISIBLE);
                    holder.separator.setVisibility(View.VISIBLE);
                }
                holder.initialsText.setText(brand.initials);
            } else {
                holder.initialsText.setVisibility(View.GONE);
                holder.separator.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SubBrandViewHolder holder;
        // A recycled view is reused only if it has this child layout's id; anything else is
        // replaced by a fresh inflation.
        if (convertView == null || convertView.getId() != R.id.ll_subbrand_layout) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_brand, null);
            holder = new SubBrandViewHolder();
            holder.modelName = (TextView) convertView.findViewById(R.id.tv_subbrand);
            convertView.setTag(holder);
        } else {
            holder = (SubBrandViewHolder) convertView.getTag();
        }

        final CarModel model = getModel(groupPosition, childPosition);
        CarBrand brand = getBrand(groupPosition);
        if (model != null) {
            if (brand != null) {
                // The model gets its parent brand's name on every bind, so the listener receives a
                // model that carries its brand.
                model.brand = brand.brand;
            }
            holder.modelName.setText(model.brandModel);
            // A new listener is set on each bind, so a recycled row reports the model it now
            // shows.
            holder.modelName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.log("", "选择了城市：" + model.brandModel);
                    // Turns the icon path into a full URL once; later clicks on the same model
                    // find the prefix already there and leave it.
                    if (model.icon == null || iconBaseUrl == null || !model.icon.startsWith(iconBaseUrl)) {
                        model.icon = iconBaseUrl + model.icon;
                    }
                    if (listener != null) {
                        listener.onModelSelected(model);
                    }
                }
            });
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable; a selection comes from the click listener on the
        // model name text instead.
        return false;
    }

    /**
     * Kept in the row's tag so a reused group row skips the findViewById lookups.
     */
    static class BrandViewHolder {
        public ImageView icon;
        public TextView initialsText;
        public TextView brandName;
        public View separator;
    }

    static class SubBrandViewHolder {
        public TextView modelName;
    }

    /**
     * Called when a model row is tapped, after the model's brand and icon fields are filled in.
     */
    public interface OnModelSelectListener {
        public void onModelSelected(CarModel model);
    }
}
