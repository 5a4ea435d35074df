/*
 * Keeps the ordered list of route-result toolbox entries and tells listeners when that list
 * changes. init builds a map from mark string to ItemInfo through ToolboxItemFactory, then a
 * default list sorted by default serial number, then the current list. The current list keeps only
 * entries whose isShouldShow is true, follows the mark order stored in BNSettingManager, and moves
 * entries that ask to be revealed to the front. A resort runs only when the reveal/show flags of
 * the default entries differ from the last snapshot, and listener callbacks are posted to the main
 * thread.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.toolbox.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.module.routeresult.framework.utils.RouteResultTreadUtils;
import com.baidu.navisdk.module.routeresult.framework.utils.RouteResultUtils;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The map, default list, current list and snapshot string are shared state that unInit resets;
 * after that, the next init or getItemInfo call rebuilds it.
 */
public class ToolboxModel {

    //tag
    private static final String TAG = "ToolboxModel";
    //data listener
    private ArrayList<OnDataChangeListener> mDataChangeListeners = new ArrayList<>();
    //default map
    private HashMap<String, ItemInfo> mItemInfoMap = new HashMap<>();
    //默认的list
    private ArrayList<ItemInfo> mDefaultItemList = new ArrayList<>();
    //curList 当前list
    private ArrayList<ItemInfo> mCurItemList = new ArrayList<>();
    //排序
    private ToolboxItemSerialComparator mItemComparator = new ToolboxItemSerialComparator();
    /**
     * Orders by force-reveal priority, highest first, for entries moved to the front.
     */
    private ToolboxItemRevealComparator mRevealComparator = new ToolboxItemRevealComparator();
    //用于确定各item的reveal/show状态是否发生变化
    private String mRevealString = "";
    //是否已经init过
    private boolean hasInit = false;


    /**
     * The order matters: the default list is copied from the map, and resorting reads the default
     * list.
     */
    public void init() {
        initDefaultMap();
        initDefaultItemList();
        resortItemList();
        hasInit = true;
    }

    /**
     * The early return keeps a second init from replacing existing ItemInfo objects, which
     * mCurItemList and listeners may still hold.
     */
    private void initDefaultMap() {
        if (!mItemInfoMap.isEmpty()) {
            return;
        }
        mItemInfoMap.put("yellow_message", ToolboxItemFactory.create("yellow_message"));
        mItemInfoMap.put("vehicle_limit", ToolboxItemFactory.create("vehicle_limit"));
        mItemInfoMap.put("road_condition", ToolboxItemFactory.create("road_condition"));
        mItemInfoMap.put("report_error", ToolboxItemFactory.create("report_error"));
        mItemInfoMap.put("setting", ToolboxItemFactory.create("setting"));
        mItemInfoMap.put("nearby_search", ToolboxItemFactory.create("nearby_search"));
        mItemInfoMap.put("charging_station", ToolboxItemFactory.create("charging_station"));
        mItemInfoMap.put("location_share", ToolboxItemFactory.create("location_share"));
        mItemInfoMap.put("favorite_route", ToolboxItemFactory.create("favorite_route"));
    }

    /**
     * Filled only once, sorted ascending by getDefaultSerialNumber; later reorderings touch only
     * mCurItemList.
     */
    private void initDefaultItemList() {
        if (mItemInfoMap == null || mItemInfoMap.isEmpty()) {
            return;
        }
        if (!mDefaultItemList.isEmpty()) {
            return;
        }
        mDefaultItemList.clear();
        mDefaultItemList.addAll(mItemInfoMap.values());
        Collections.sort(mDefaultItemList, mItemComparator);
    }

    /**
     * 根据存储的顺序，对list进行排序，包含特殊功能状态等
     */
    private void resortItemList() {
        // On the first call the snapshot is still empty, so a resort always happens; later,
        // changes in reveal/show flags alone trigger one.
        if (!isShouldResortList()) {
            return;
        }
        //获取记录的顺序
        ArrayList<String> markList = BNSettingManager.getToolboxMarkList();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "resortItemList --> markList = " + markList);
        }
        //根据存储的顺序重新排序
        sortByLocalItemList(markList);
        //根据插队规则进行排序
        sortByRevealPriority(markList);
    }

    /**
     * 根据存储的顺序重新排序
     *
     * @param markList 存储的item顺序
     */
    private void sortByLocalItemList(ArrayList<String> markList) {
        // With no stored order, the current list is the default order with hidden entries removed.
        if (markList == null || markList.isEmpty()) {
            mCurItemList.clear();
            //直接按照默认顺序排序
            for (ItemInfo info : mDefaultItemList) {
                if (info.isShouldShow()) {
                    mCurItemList.add(info);
                }
            }
            return;
        }
        if (mDefaultItemList.isEmpty()) {
            initDefaultItemList();
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "sortByLocalItemList --> mDefaultItemList = " + RouteResultUtils.toString(mDefaultItemList));
        }
        //遍历默认list
        ArrayList<ItemInfo> itemInfoCopy = new ArrayList<>(mDefaultItemList);
        // Index into markList of the next stored mark to use; it only moves forward.
        int curIndex = 0;
        mCurItemList.clear();
        for (ItemInfo itemInfo : itemInfoCopy) {
            if (itemInfo == null) {
                continue;
            }
            //已存储顺序的位置，按存储的顺序取下一个item
            if (markList.contains(itemInfo.getMark())) {
                // A default entry whose mark is stored does not place itself; it marks a slot that
                // the next shown, not-yet-added stored mark fills. Example: defaults A,B,C,D and
                // stored [C,A] give C (slot A), B, A (slot C), D.
                for (int i = curIndex; i < markList.size(); i++) {
                    String realMark = markList.get(i);
                    ItemInfo realItemInfo = mItemInfoMap.get(realMark);
                    // Skips empty marks, marks missing from the map and entries already placed; a
                    // hidden entry leaves curIndex unchanged, so the slot goes to the next stored
                    // mark.
                    if (!TextUtils.isEmpty(realMark) && realItemInfo != null && !mCurItemList.contains(realItemInfo)) {
                        if (realItemInfo.isShouldShow()) {
                            mCurItemList.add(realItemInfo);
                            curIndex = i + 1;
                            break;
                        }
                    }
                }
            } else {
                //按默认顺序插入
                if (!mCurItemList.contains(itemInfo)) {
                    // Entries with no stored position keep their default slot, and only if shown.
                    if (itemInfo.isShouldShow()) {
                        mCurItemList.add(itemInfo);
                    }
                }
            }
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "sortByLocalItemList --> mCurItemList = " + RouteResultUtils.toString(mCurItemList));
        }
    }


    /**
     * 直接根据强制插队规则进行排序，不考虑上一次的顺序。
     *
     */
    private void sortByRevealPriority(ArrayList<String> markList) {
        // Runs after sortByLocalItemList, so only shown entries can be moved forward.
        if (mCurItemList == null || mCurItemList.isEmpty()) {
            return;
        }
        //待插队的list
        ArrayList<ItemInfo> revealList = new ArrayList<>();
        Iterator<ItemInfo> iterator = mCurItemList.iterator();
        while (iterator.hasNext()) {
            ItemInfo itemInfo = iterator.next();
            // The charging station stays in place when its mark is already stored or it was moved
            // to the back; the favorite route stays in place once its button was dragged.
            if (itemInfo == null || !itemInfo.isShouldReveal() || isNotRevealItem(itemInfo, markList) || isNotRevealAfterMoveToBack(itemInfo) || isNotRevealAfterDrag(itemInfo)) {
                // 只有充电站没有设置不显示时候，充电站可以强制插队，否则需要考虑充电站为置后状态
                continue;
            }
            iterator.remove();
            revealList.add(itemInfo);
        }
        if (!revealList.isEmpty()) {
            Collections.sort(revealList, mRevealComparator);
            // Moved entries go before all others in descending priority, e.g. priorities 3 and 5
            // become 5, 3, followed by the rest in their earlier order.
            mCurItemList.addAll(0, revealList);
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "sortByRevealPriority --> mCurItemList = " + RouteResultUtils.toString(mCurItemList));
        }
    }

    // 禁止插队的item
    private boolean isNotRevealItem(@NonNull ItemInfo info, ArrayList<String> markList) {
        // 充电站已在存储的顺序中时不插队
        if (!TextUtils.equals(info.getMark(), "charging_station")) {
            return false;
        }
        // A null markList means no stored order, so the charging station may still move forward.
        return markList != null && markList.contains("charging_station");
    }

    // 禁止插队的置后状态
    private boolean isNotRevealAfterMoveToBack(@NonNull ItemInfo info) {
        // 充电站插队需要考虑是否置后
        if (!TextUtils.equals(info.getMark(), "charging_station")) {
            return false;
        }
        // Reads the stored move-to-back setting on each resort, so a change takes effect on the
        // next resort.
        boolean isMoveToBack = BNSettingManager.isToolboxChargingMoveToBack();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "isNotRevealAfterMoveToBack = " + isMoveToBack);
        }
        return isMoveToBack;
    }

    // 禁止插队的拖拽状态
    private boolean isNotRevealAfterDrag(@NonNull ItemInfo info) {
        // 收藏功能完成拖拽后不需要进行进行插队
        return TextUtils.equals(info.getMark(), "favorite_route") && BNSettingManager.isDragFavoriteButton();
    }


    /**
     * Builds one line per default entry, in the form mark: reveal=..., show=..., and compares it
     * with the last text; the new text is stored before returning, so a second call with no flag
     * change returns false.
     */
    private boolean isShouldResortList() {
        if (mDefaultItemList == null || mDefaultItemList.isEmpty()) {
            return false;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (ItemInfo info : mDefaultItemList) {
            stringBuilder.append(info.getMark()).append(": reveal=").append(info.isShouldReveal()).append(", show=").append(info.isShouldShow()).append("\n");
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "isShouldResortList --> \nmLastRevealString is "
                    + mRevealString + "\nmLastRevealString is " + stringBuilder.toString());
        }
        String lastRevealString = mRevealString;
        mRevealString = stringBuilder.toString();
        return !TextUtils.equals(mRevealString, lastRevealString);
    }

    /**
     * Lazily runs init, so a lookup before init or after unInit still finds the factory-built
     * entry; unknown or empty marks give null.
     */
    public ItemInfo getItemInfo(@NonNull String mark) {
        if (TextUtils.isEmpty(mark)) {
            return null;
        }
        if (!hasInit) {
            init();
        }
        if (mItemInfoMap == null || !mItemInfoMap.containsKey(mark)) {
            return null;
        }
        return mItemInfoMap.get(mark);
    }

    /**
     * When the list is empty it tries a resort, but that does nothing if the flags snapshot has
     * not changed, so an empty list can be returned.
     */
    private ArrayList<ItemInfo> getCurItemList() {
        if (mCurItemList.isEmpty()) {
            initDefaultItemList();
            resortItemList();
        }
        return mCurItemList;
    }

    /**
     * Duplicates are ignored, so each listener is called at most once per notification.
     */
    public void registerDataChangeListener(OnDataChangeListener listener) {
        if (mDataChangeListeners.contains(listener)) {
            return;
        }
        mDataChangeListeners.add(listener);
    }

    public void unRegisterDataChangeListener(OnDataChangeListener listener) {
        mDataChangeListeners.remove(listener);
    }

    /**
     * Passing null excludes no one, so every registered listener is called.
     */
    public void notifyDataChanged() {
        notifyOtherDataChanged(null);
    }

    /**
     * The list is resorted now, but the callback runs later on the main thread and reads
     * mCurItemList at that time; only the given listener is called.
     */
    public void notifyDataChanged(final OnDataChangeListener self) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "toolbox model notifyDataChanged --> curItemList = " + getCurItemList());
        }
        if (!hasInit) {
            init();
        }
        resortItemList();
        // The log line above may already have triggered a resort through getCurItemList, in which
        // case this call finds no flag change.
        RouteResultTreadUtils.postToMainTread("ToolboxModel-notifyDataChanged", new Runnable() {
            @Override
            public void run() {
                if (self != null) {
                    self.onDataChange(getCurItemList());
                }
            }
        });
    }

    /**
     * Notifies every registered listener except self, which compares with equals.
     */
    public void notifyOtherDataChanged(final OnDataChangeListener self) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "toolbox model notifyOtherDataChanged --> curItemList = " + getCurItemList());
        }
        if (!hasInit) {
            init();
        }
        resortItemList();
        RouteResultTreadUtils.postToMainTread("ToolboxModel-notifyDataChanged", new Runnable() {
            @Override
            public void run() {
                // The loop runs on the main thread over the live listener list, so listener
                // changes made before it runs are seen.
                for (OnDataChangeListener listener : mDataChangeListeners) {
                    if (self == null || !self.equals(listener)) {
                        listener.onDataChange(getCurItemList());
                    }
                }
            }
        });
    }

    /**
     * These position checks read mCurItemList as it stands and never trigger a resort.
     */
    public boolean isYellowMessageAtTop() {
        return (mCurItemList != null && !mCurItemList.isEmpty()) && TextUtils.equals("yellow_message", mCurItemList.get(0).getMark());
    }

    public boolean isVehicleLimitAtTop() {
        return (mCurItemList != null && !mCurItemList.isEmpty()) && TextUtils.equals("vehicle_limit", mCurItemList.get(0).getMark());
    }

    /**
     * Needs at least two entries; index 1 is the second visible entry after reveal reordering.
     */
    public boolean isVehicleLimitAtSecond() {
        return (mCurItemList != null && mCurItemList.size() > 1) && TextUtils.equals("vehicle_limit", mCurItemList.get(1).getMark());
    }

    public boolean isFavoriteRouteAtTop() {
        return (mCurItemList != null && !mCurItemList.isEmpty()) && TextUtils.equals("favorite_route", mCurItemList.get(0).getMark());
    }

    public boolean isFavoriteRouteAtSecond() {
        return (mCurItemList != null && mCurItemList.size() > 1) && TextUtils.equals("favorite_route", mCurItemList.get(1).getMark());
    }

    /**
     * Clearing the snapshot and hasInit makes the next init rebuild everything and resort;
     * registered listeners are dropped too.
     */
    public void unInit() {
        if (mItemInfoMap != null) {
            mItemInfoMap.clear();
        }
        if (mDefaultItemList != null) {
            mDefaultItemList.clear();
        }
        if (mCurItemList != null) {
            mCurItemList.clear();
        }
        if (mDataChangeListeners != null) {
            mDataChangeListeners.clear();
        }
        mRevealString = "";
        hasInit = false;
    }

    /**
     * Receives the live mCurItemList, not a copy.
     */
    public interface OnDataChangeListener {
        void onDataChange(ArrayList<ItemInfo> curItemList);
    }

    class ToolboxItemSerialComparator implements Comparator<ItemInfo> {

        @Override
        public int compare(ItemInfo o1, ItemInfo o2) {
            // Ascending default serial number, so lower numbers appear first in the default list.
            return o1.getDefaultSerialNumber() - o2.getDefaultSerialNumber();
        }
    }

    class ToolboxItemRevealComparator implements Comparator<ItemInfo> {

        @Override
        public int compare(ItemInfo o1, ItemInfo o2) {
            // Operands are reversed, so higher priority sorts first.
            return o2.getForceRevealPriority() - o1.getForceRevealPriority();
        }
    }

}
