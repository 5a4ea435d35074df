/*
 * Feeds an expandable list of car brands as groups, with each brand's car models as children.
 * setData flattens per-initial brand lists, skipping null ones, and records the first index of
 * each initial for getCharacterPositon and getCurrentInitials. Group rows load the brand icon
 * through Glide and show an initials header on brands flagged isFist, with initials 热 labelled
 * 热门品牌. Tapping a child fills in the model's brand and icon and passes the model to the
 * OnSelectCarModleCallback given to the constructor.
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
import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.violation.model.GalderaCarBrand;
import com.baidu.che.codriver.violation.model.GalderaCarBrandList;
import com.baidu.che.codriver.violation.model.GalderaCarModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CLBrandListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private OnSelectCarModleCallback mOnSelectCarModleCallback;
    private final int VIEW_TYPE_TITLE = 0;
    /**
     * Flattened brands in setData order. Group position N is the Nth brand in this list.
     */
    private List<GalderaCarBrand> mCarBrandList = new ArrayList<GalderaCarBrand>();
    /**
     * Maps an initial to the index of the first brand under it. It is rebuilt on every setData
     * call.
     */
    private Map<String, Integer> mPosMap = new HashMap<String, Integer>();
    /**
     * URL prefix for brand icons and for a tapped model's icon.
     */
    private String mImgHead;

    public CLBrandListAdapter(Context context, OnSelectCarModleCallback onSelectCarModleCallback) {
        this.mContext = context;
        this.mOnSelectCarModleCallback = onSelectCarModleCallback;
    }

    /**
     * An unknown initial gives 0, the same as the first brand's index.
     */
    public int getCharacterPositon(String initial) {
        if (mPosMap.containsKey(initial)) {
            return mPosMap.get(initial);
        } else {
            return 0;
        }
    }

    public void setData(String imgHead, List<GalderaCarBrandList> data) {
        mImgHead = imgHead;
        mCarBrandList.clear();
        mPosMap.clear();
        // Null or empty data leaves the adapter empty, but the list is still notified.
        if (data != null && data.size() > 0) {
            int carBrandPos = 0;
            for (GalderaCarBrandList carBrandList : data) {
                // Null entries are skipped and do not advance the running index.
                if(carBrandList == null){
                    continue;
                }
                // Example: A with 3 brands, then B with 2, gives A to 0 and B to 3. A repeated
                // initial overwrites the earlier entry, and a list with null brands shares the
                // next list's index.
                mPosMap.put(carBrandList.initials, carBrandPos);
                // Runs before the brands are copied. getGroupView later reads isFist and initials
                // on each brand.
                carBrandList.setInitialsToFirstBrand();
                if (carBrandList.carBrands != null) {
                    mCarBrandList.addAll(carBrandList.carBrands);
                    carBrandPos = carBrandPos + carBrandList.carBrands.size();
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Maps a flat row position to initials, with groupPosition as an expanded brand whose model
     * count shifts later rows. Example with groupPosition 2 and 4 models: positions 1 and 2 return
     * their own brands' initials, 3 to 5 fall in [2, 6) and return brand 2's initials, and 7
     * returns brand 3's. A position of 0 or below gives the first brand. Indexes are unchecked, so
     * a position past the rows, or a groupPosition at or beyond the brand count, throws.
     */
    public String getCurrentInitials(int position, int groupPosition) {
        int count = mCarBrandList.size();
        String initials = "";
        // An empty adapter returns the empty string before any index is used.
        if (count <= 0) {
            return initials;
        }
        if (position > 0) {
            if (groupPosition < 0) {
                initials = mCarBrandList.get(position).initials;
                return initials;
            } else if (position <= groupPosition) {
                initials = mCarBrandList.get(position).initials;
                return initials;
            } else {
                GalderaCarBrand carBrand = mCarBrandList.get(groupPosition);
                int subCardCount = 0;
                if (carBrand.subList != null) {
                    subCardCount = carBrand.subList.size();
                }
                if (position >= groupPosition && position < groupPosition + subCardCount) {
                    initials = carBrand.initials;
                } else {
                    initials = mCarBrandList.get(position - subCardCount).initials;
                }
            }
        } else {
            initials = mCarBrandList.get(0).initials;
        }
        return initials;
    }

    @Override
    public int getGroupCount() {
        return mCarBrandList == null ? 0 : mCarBrandList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Out-of-range groups and brands with a null model list report zero children.
        if (groupPosition >= 0 && groupPosition < mCarBrandList.size()) {
            GalderaCarBrand carBrand = mCarBrandList.get(groupPosition);
            if (carBrand.subList != null) {
                return mCarBrandList.get(groupPosition).subList.size();
            } else {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Returns null outside the list, and both view builders check for that.
     */
    @Override
    public GalderaCarBrand getGroup(int groupPosition) {
        if (groupPosition >= 0 && groupPosition < mCarBrandList.size()) {
            return mCarBrandList.get(groupPosition);
        } else {
            return null;
        }
    }

    /**
     * Returns null for a bad group, a negative child, or a child past the end of the model list.
     */
    @Override
    public GalderaCarModel getChild(int groupPosition, int childPosition) {
        if (groupPosition >= 0 && groupPosition < mCarBrandList.size()) {
            GalderaCarBrand card = mCarBrandList.get(groupPosition);
            if (childPosition >= 0) {
                if (card.subList != null && childPosition < mCarBrandList.get(groupPosition).subList.size()) {
                    return mCarBrandList.get(groupPosition).subList.get(childPosition);
                }
            }
        }
        return null;
    }

    /**
     * Every group and child id is 0, and hasStableIds returns false to match.
     */
    @Override
    public long getGroupId(int groupPosition) {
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

    /**
     * The tagged holder is reused when convertView exists and its id is not ll_brand_layout, so
     * that tag must be a GroupViewHolder. Otherwise item_brand_select is inflated and a fresh
     * holder is tagged.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View groupLayout = null;
        GroupViewHolder holder = null;
        if (convertView != null && convertView.getId() != R.id.ll_brand_layout) {
            holder = (GroupViewHolder) convertView.getTag();
        } else {
            groupLayout = LayoutInflater.from(mContext).inflate(R.layout.item_brand_select, null);
            holder = new GroupViewHolder();
            holder.brandIcon = (ImageView)groupLayout.findViewById(R.id.iv_brand_icon);
            holder.initialsText = (TextView) groupLayout.findViewById(R.id.tv_initials);
            holder.brandName = (TextView) groupLayout.findViewById(R.id.tv_brand);
            holder.separatorView = groupLayout.findViewById(R.id.view_sep1);
            // setOnClickListener makes a view clickable even with a null listener, so taps on the
            // initials header stay on the header.
            holder.initialsText.setOnClickListener(null);
            convertView = groupLayout;
            convertView.setTag(holder);
        }
        final GalderaCarBrand carBrand = getGroup(groupPosition);
        if (carBrand != null) {
            // Builds a Glide request for mImgHead followed by the brand's icon, ending at
            // brandIcon. A null mImgHead becomes the text null at the front.
            Glide.jD(mContext).e(new RequestOptions().aEZ()).ql(mImgHead+carBrand.icon).j(holder.brandIcon);
            holder.brandName.setText(carBrand.brand);
            // Both branches set visibility because recycled rows keep the previous brand's state.
            // The header shows only for non-empty initials with isFist set.
            if (!TextUtils.isEmpty(carBrand.initials) && carBrand.isFist) {
                // The initials 热 get the longer label 热门品牌, and all other initials are shown as
                // they are.
                if (carBrand.initials.equals("热")) {
                    holder.initialsText.setText("热门品牌");
                } else {
                    holder.initialsText.setText(carBrand.initials);
                }
                holder.initialsText.setVisibility(View.VISIBLE);
                holder.separatorView.setVisibility(View.VISIBLE);
            } else {
                holder.initialsText.setVisibility(View.GONE);
                holder.separatorView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * convertView is reused only when its id is ll_subbrand_layout. Otherwise item_sub_brand is
     * inflated with a new holder.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,

                             ViewGroup parent) {
        View groupLayout = null;
        ChildViewHolder holder = null;
        if (convertView == null || convertView.getId() != R.id.ll_subbrand_layout) {
            groupLayout = LayoutInflater.from(mContext).inflate(R.layout.item_sub_brand, null);
            holder = new ChildViewHolder();
            holder.subBrandName = (TextView) groupLayout.findViewById(R.id.tv_subbrand);
            convertView = groupLayout;
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final GalderaCarModel carModel = getChild(groupPosition, childPosition);
        final GalderaCarBrand carBrand = getGroup(groupPosition);

        if (carModel != null) {
            if(carBrand != null){
                // Writes the group's brand name into the model on every bind, so the callback
                // receives it.
                carModel.brand= carBrand.brand;
            }
            holder.subBrandName.setText(carModel.brandModel);
            // A new listener replaces the old one on each bind, so a recycled row reports the
            // model it currently shows.
            holder.subBrandName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil2.debug("", "选择了城市：" + carModel.brandModel);
                    // With head h/ and icon x.png, the first tap gives h/x.png and later taps
                    // leave it alone. A null mImgHead always prefixes, giving null followed by the
                    // icon, and a null icon becomes h/ followed by null.
                    if (mImgHead == null || carModel.icon == null || !carModel.icon.startsWith(mImgHead)) {
                        carModel.icon = mImgHead + carModel.icon;
                    }
                    // With no callback, the icon is still rewritten but nobody is told.
                    if (mOnSelectCarModleCallback != null) {
                        mOnSelectCarModleCallback.onSelected(carModel);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Children are never selectable, so picks go only through the click listener on the model
     * name.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * 保存和使用视图对象的容器
     */
    final class GroupViewHolder {
        public ImageView brandIcon;
        public TextView initialsText;
        public TextView brandName;
        public View separatorView;
    }

    /**
     * 保存和使用视图对象的容器
     */
    final class ChildViewHolder {
        public TextView subBrandName;
    }

    /**
     * Receives the tapped model, with its brand set and its icon prefixed by the image head.
     */
    public interface OnSelectCarModleCallback {
        void onSelected(GalderaCarModel carModel);
    }
}
