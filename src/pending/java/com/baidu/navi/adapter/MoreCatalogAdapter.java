/*
 * Builds a two-level expandable list of search categories from resource string arrays and starts a
 * category search when a child button is tapped. The constructor walks four parallel arrays. For
 * each category, initGroup turns the first entry of a name/id array pair into the group and packs
 * the remaining entries into rows of three children. The map-mode flag picks one of two layout and
 * icon sets, and only map mode applies StyleManager colors, dividers and button backgrounds. Each
 * child button sends its name and id to the owning fragment, and once a FocusGroup is set, child
 * rows add their buttons to it under a shared counter.
 */
package com.baidu.navi.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.galdera.focus.FocusGroup;
import com.baidu.navi.fragment.MoreCatalogSearchFragment;
import com.baidu.navi.style.StyleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索列表适配器
 */
public class MoreCatalogAdapter extends BaseExpandableListAdapter {

    /**
     * Icons for map mode. All four arrays hold eleven entries in the same category order, because
     * the constructor indexes them with one loop index.
     */
    private static final int[] catalogIcon = new int[] {
            R.g.bnav_space_catalog_traffic_xh,
            R.g.bnav_space_catalog_scenery_xh,
            R.g.bnav_space_catalog_bank_xh, R.g.bnav_space_catalog_hotel_xh,
            R.g.bnav_space_catalog_catering_xh,
            R.g.bnav_space_catalog_car_xh,
            R.g.bnav_space_catalog_shopping_xh,
            R.g.bnav_space_catalog_entertainment_xh,
            R.g.bnav_space_catalog_life_xh,
            R.g.bnav_space_catalog_medical_xh,
            R.g.bnav_space_catalog_goverment_xh
    };

    /**
     * Car-mode icons, in the same category order as catalogIcon.
     */
    private static final int[] catalogIconCarmode = new int[] {
        R.g.carmode_search_ic_traffic_small,
        R.g.carmode_search_ic_tour_small,
        R.g.carmode_search_ic_bank_small,
        R.g.carmode_search_ic_hotel_small,
        R.g.carmode_search_ic_food_small,
        R.g.carmode_search_ic_car_small,
        R.g.carmode_search_ic_shop_small,
        R.g.carmode_search_ic_movie_small,
        R.g.carmode_search_ic_life_small,
        R.g.carmode_search_ic_hospital_small,
        R.g.carmode_search_ic_gov_small
    };

    /**
     * Each id names a string array whose first item becomes the group name and whose other items
     * become child names.
     */
    private static final int[] resNameArray = new int[] {
            R.b.space_catalog_name_traffic, R.b.space_catalog_name_scenery,
            R.b.space_catalog_name_bank, R.b.space_catalog_name_hotel,
            R.b.space_catalog_name_catering, R.b.space_catalog_name_car,
            R.b.space_catalog_name_shopping,
            R.b.space_catalog_name_entertainment,
            R.b.space_catalog_name_life, R.b.space_catalog_name_medical,
            R.b.space_catalog_name_government
    };

    /**
     * Each id names a string array of hexadecimal ids without a prefix, matched item by item with
     * the name array of the same index.
     */
    private static final int[] resIdArray = new int[] {
            R.b.space_catalog_id_traffic, R.b.space_catalog_id_scenery,
            R.b.space_catalog_id_bank, R.b.space_catalog_id_hotel,
            R.b.space_catalog_id_catering, R.b.space_catalog_id_car,
            R.b.space_catalog_id_shopping,
            R.b.space_catalog_id_entertainment, R.b.space_catalog_id_life,
            R.b.space_catalog_id_medical, R.b.space_catalog_id_government
    };

    /**
     * Fixed in the constructor. It picks the icons and layouts and decides whether StyleManager
     * styling is applied.
     */
    private boolean isMapMode = true;
    private List<GroupCatalogHolder> mGroupDataList;
    /**
     * Indexed by group position. Each inner list holds that group's rows of up to three children.
     */
    private List<List<ChildCatalogArrayHolder>> mChildDataList;
    private GalderaActivity mActivity;
    private MoreCatalogSearchFragment mOutFragment;
    private FocusGroup mFocusArea;
    /**
     * Counter of child rows whose buttons were added to mFocusArea; setFocusArea resets it to -1.
     */
    private int position = -1;

    public MoreCatalogAdapter(GalderaActivity activity, boolean isInMapNavi, MoreCatalogSearchFragment delegate) {
        super();
        mActivity = activity;
        mOutFragment = delegate;
        isMapMode = isInMapNavi;
        mGroupDataList = new ArrayList<GroupCatalogHolder>();
        mChildDataList = new ArrayList<List<ChildCatalogArrayHolder>>();
        if (isMapMode) {
            for (int i = 0; i < resIdArray.length; ++i) {
                initGroup(resNameArray[i], resIdArray[i], catalogIcon[i]);
            }
        } else {
            for (int i = 0; i < resIdArray.length; ++i) {
                initGroup(resNameArray[i], resIdArray[i], catalogIconCarmode[i]);
            }
        }
    }

    private class GroupCatalogHolder {
        public int icon_res;
        public String name;
        public int id;
    }

    private class ChildCatalogArrayHolder {
        /**
         * A slot that is never filled keeps id -1 and a null name. getGenericChildView stops at
         * the first -1 in a short row.
         */
        public String[] name = new String[3];
        public int[] id = new int[] { -1, -1, -1 };
    }

    private void initGroup(int strArrayId, int idArrayId, int catalogIcon) {
        Resources res = mActivity.getResources();
        String[] catalogName = res.getStringArray(strArrayId);
        String[] catalogId = res.getStringArray(idArrayId);
        GroupCatalogHolder holder = new GroupCatalogHolder();
        // Ids are hex strings decoded with an added 0x prefix, so an entry "1a" gives 26.
        holder.id = Integer.decode("0x" + catalogId[0]);
        holder.name = catalogName[0];
        holder.icon_res = catalogIcon;
        mGroupDataList.add(holder);

        List<ChildCatalogArrayHolder> ChildlHolderList = new ArrayList<ChildCatalogArrayHolder>();
        // Entries after index 0 are packed three per row. Seven children give rows of 3, 3 and 1,
        // and the last row keeps -1 in its two unused slots. A category with only a group entry
        // gets an empty row list.
        int i = 1;
        while (i < catalogId.length) {
            ChildCatalogArrayHolder childHolder = new ChildCatalogArrayHolder();
            int j = 0;
            while ((j < 3) && (i < catalogId.length)) {
                childHolder.id[j] = Integer.decode("0x" + catalogId[i]);
                childHolder.name[j] = catalogName[i];
                ++j;
                ++i;
            }
            ChildlHolderList.add(childHolder);
        }

        // Each call adds one entry to both lists, which keeps mGroupDataList and mChildDataList
        // aligned by group index.
        mChildDataList.add(ChildlHolderList);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupDataList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<ChildCatalogArrayHolder> childHolderList = mChildDataList
                .get(groupPosition);
        if (childHolderList == null) {
            return null;
        }

        return childHolderList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        GroupCatalogHolder holder = mGroupDataList.get(groupPosition);
        if (holder == null) {
            return -1;
        }
        return holder.id;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        ChildCatalogArrayHolder holder = (ChildCatalogArrayHolder) getChild(
                groupPosition, childPosition);
        if (holder == null) {
            return -1;
        }
        // A row's id is the id of its first button.
        return holder.id[0];
    }

    @Override
    public int getGroupCount() {
        return mGroupDataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<ChildCatalogArrayHolder> holderList = mChildDataList
                .get(groupPosition);
        if (holderList == null)
            return -1;
        return holderList.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        GroupCatalogHolder holder = (GroupCatalogHolder) getGroup(groupPosition);
        if (holder == null) {
            return null;
        }
        View groupView = getGenericGroupView(convertView, holder.icon_res,
                holder.name, groupPosition);
        // Car mode keeps its layout's own styling.
        if (isMapMode) {
            setGroupViewStyle(groupView, groupPosition, isExpanded);
        }
        return groupView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        ChildCatalogArrayHolder holder = (ChildCatalogArrayHolder) getChild(
                groupPosition, childPosition);
        if (holder == null) {
            return null;
        }
        View childView = getGenericChildView(holder, groupPosition,
                childPosition);
        if (isMapMode) {
            setChildViewStyle(childView, groupPosition, childPosition);
        }
        return childView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids come from the decoded catalog resources, which stay fixed for a given group or row.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private View getGenericGroupView(View convertView, int icon_res,
            String name, int position) {
        View returnedView = null;
        LayoutInflater inflater = LayoutInflater.from(mActivity);

        View llView = null;
        // Group rows reuse convertView. getChildView passes none on, so each child row is inflated
        // fresh.
        if (convertView == null) {
            if (isMapMode) {
                llView = inflater.inflate(R.j.catalog_more_group_list_item,
                        null);
            } else {
                llView = inflater.inflate(R.j.carmode_catalog_more_group,
                        null);
            }
        } else {
            llView = convertView;
        }

        if (llView == null) {
            return null;
        }
        ImageView catalogIV = (ImageView) llView.findViewById(R.h.catalog_iv);
        TextView catalogTV = (TextView) llView.findViewById(R.h.catalog_tv);
        // The icon and name are set only when both views exist in the inflated layout.
        if (catalogIV != null && catalogTV != null) {
            catalogIV.setImageResource(icon_res);
            catalogTV.setText(name);
            if (isMapMode) {
                catalogTV.setTextColor(StyleManager.getColor(R.e.common_list_second_text_color));
            }
        }
        returnedView = llView;
        return returnedView;
    }

    private void setGroupViewStyle(View groupView, int groupPosition,
            boolean isExpanded) {
        if (groupView == null) {
            return;
        }
        // Colors and the divider are taken from StyleManager on every bind, so a recycled group
        // row gets the current style.
        groupView.setBackgroundColor(StyleManager
                .getColor(R.e.catalog_group_bg_color));
        View groupDividerView = groupView
                .findViewById(R.h.list_group_item_divider);
        groupDividerView.setBackgroundDrawable(StyleManager
                .getDrawable(R.g.bnav_common_line_horizontal));
    }

    private View getGenericChildView(ChildCatalogArrayHolder holder,
            int groupPosition, int childPosition) {
        View returnedView = null;
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        System.out.println("getGenericChildView " + groupPosition + " - - "
                + childPosition);
        View llView = null;
        if (isMapMode) {
            llView = inflater.inflate(R.j.catalog_more_child_list_item,
                    null);
        } else {
            llView = inflater.inflate(R.j.carmode_catalog_more_child, null);
        }

        if (llView == null) {
            return null;
        }
        // All three buttons are looked up even for a short row; both the focus registration and
        // the fill loops index into this array.
        Button catalogTV[] = new Button[3];
        catalogTV[0] = (Button) llView.findViewById(R.h.catalog_child_tv1);
        catalogTV[1] = (Button) llView.findViewById(R.h.catalog_child_tv2);
        catalogTV[2] = (Button) llView.findViewById(R.h.catalog_child_tv3);
        // 每行的按钮只加入焦点区域一次
        if (position < childPosition) {
            // The counter rises by one per registration and is shared across groups, and all three
            // buttons are added even for a short row. Starting from -1, drawing rows 0, 1 and 2
            // registers each once and leaves the counter at 2; redrawing row 1 then adds nothing.
            if (mFocusArea != null) {
                position++;
                mFocusArea.addFocusView(catalogTV[0]);
                mFocusArea.addFocusView(catalogTV[1]);
                mFocusArea.addFocusView(catalogTV[2]);

            }
        }
        if (isMapMode) {
            Drawable divider_vertical = StyleManager.getDrawable(R.g.bnav_catalog_divider_vertical);
            int buttonBgId;
            // Day and night styles use different button selectors.
            if (StyleManager.getDayStyle()) {
                buttonBgId = R.g.common_list_bg_selector;
            } else {
                buttonBgId = R.g.common_list_bg_selector_night;
            }
            int textColor = StyleManager.getColor(R.e.common_list_main_text_color);

            ImageView catalogDividerVertical1;// 中间的分割线
            ImageView catalogDividerVertical2;// 中间的分割线
            catalogDividerVertical1 = (ImageView) llView
                    .findViewById(R.h.catalog_divider_vertical1);
            catalogDividerVertical2 = (ImageView) llView
                    .findViewById(R.h.catalog_divider_vertical2);

            // Both dividers get the drawable first; the loop below hides any that sit beside an
            // empty slot.
            catalogDividerVertical1.setImageDrawable(divider_vertical);
            catalogDividerVertical2.setImageDrawable(divider_vertical);

            // Fills slots until the first -1. Dividers beside that first empty slot and after it
            // are hidden.
            for (int i = 0; i < 3; ++i) {
                // Ids {a, -1, -1} stop at slot 1 and hide both dividers; {a, b, -1} stop at slot 2
                // and hide only the second.
                if (holder.id[i] == -1) {
                    if (i == 1) {
                        catalogDividerVertical1.setVisibility(View.INVISIBLE);
                    }
                    catalogDividerVertical2.setVisibility(View.INVISIBLE);
                    break;
                }
                catalogTV[i].setText(holder.name[i]);
                catalogTV[i].setTextColor(textColor);
                catalogTV[i].setBackgroundResource(buttonBgId);
                // Each button gets its own listener that holds that slot's name and id.
                catalogTV[i].setOnClickListener(new childBtnClickListener(
                        holder.name[i], holder.id[i]));
            }
        } else {
            // Car mode fills slots up to the first -1 and leaves dividers and colors alone.
            for (int i = 0; i < 3; ++i) {
                if (holder.id[i] == -1) {
                    break;
                }
                catalogTV[i].setText(holder.name[i]);
                catalogTV[i].setOnClickListener(new childBtnClickListener(
                        holder.name[i], holder.id[i]));
            }
        }
        returnedView = llView;
        return returnedView;
    }

    private void setChildViewStyle(View childView, int groupPosition,
            int childPosition) {
        if (childView == null) {
            return;
        }
        childView.setBackgroundColor(StyleManager
                .getColor(R.e.common_list_bg_color));

        View childDividerView = childView
                .findViewById(R.h.list_item_divider);

        childDividerView.setBackgroundDrawable(StyleManager
                .getDrawable(R.g.divide_list));
        // The last row of a group hides its bottom divider. Child rows are inflated fresh each
        // time, so every other row shows the divider from the layout.
        int i = getChildrenCount(groupPosition) - 1;
        if (childPosition == i) {
            childDividerView.setVisibility(View.GONE);

        }
    }

    /**
     * Sets the fragment's search key and id, then asks it to search that id.
     */
    private class childBtnClickListener implements View.OnClickListener {
        private String name;
        private int id;

        public childBtnClickListener(String name, int id) {
            this.name = name;
            this.id = id;
        }

        @Override
        public void onClick(View v) {
            mOutFragment.setSearchKeyAndId(name, id);
            mOutFragment.trySearchSpace(id);
        }
    }
    /**
     * Resetting the counter makes child rows drawn after a new focus group is set add their
     * buttons again.
     */
    public void setFocusArea(FocusGroup mFocusArea) {
        position = -1;
        this.mFocusArea = mFocusArea;
    }
}
