package com.baidu.navisdk.module.ugc.report.data.datarepository;

import java.util.ArrayList;

/**
 * The items a report panel offers, in display order.
 */
public class UgcLayout {

    private final ArrayList<UgcBaseDataModel> mParentItems;

    public UgcLayout(ArrayList<UgcBaseDataModel> parentItems) {
        mParentItems = parentItems == null ? new ArrayList<UgcBaseDataModel>(0) : parentItems;
    }

    public int getParentItemsSize() {
        return mParentItems.size();
    }

    public ArrayList<UgcBaseDataModel> getMayiItemsList() {
        return mParentItems;
    }

    public int getMayiItemsType(int position) {
        UgcBaseDataModel item = getParentItem(position);
        return item == null ? 0 : item.type;
    }

    /** The type of the one item a details page's layout holds. */
    public int getSubType() {
        return getMayiItemsType(0);
    }

    /** Null for a position outside the list or an entry the repository could not name. */
    public UgcBaseDataModel getParentItem(int position) {
        return position >= 0 && position < mParentItems.size() ? mParentItems.get(position) : null;
    }
}
