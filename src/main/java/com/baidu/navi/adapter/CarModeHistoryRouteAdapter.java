/*
 * Feeds a ListView with the saved navigation route history held by the shared
 * NaviRouteHistoryModel. Each row shows the stops joined by dashes, a time label and a 1-based
 * number. A tap on a row's enter area hands that route to RouteCustomController and asks the
 * fragment to open its detail. Deletes and clears go through DBManager with one shared callback,
 * which posts notifyHistoryDataSetChanged to the main thread. That method re-reads the model's
 * list, shows or hides the clear-all layout and redraws the list. The delete and clear dialogs are
 * built here and shown by the fragment.
 */
package com.baidu.navi.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.galdera.view.dialog.AlertDialogBuilder;
import com.baidu.galdera.view.dialog.DialogHelper;
import com.baidu.navi.controller.RouteCustomController;
import com.baidu.navi.fragment.carmode.CarModeRoutePlanFragment;
import com.baidu.navi.style.StyleManager;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.db.DBManager;
import com.baidu.navisdk.util.db.model.NaviRouteHistoryModel;
import com.baidu.navisdk.util.db.object.NaviRouteDBObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CarModeHistoryRouteAdapter extends BaseAdapter {

    private static final String TAG = "HistoryRouteAdapter";
    private Context mContext;
    private ArrayList<NaviRouteDBObject> mHistoryList;
    /**
     * Set by setItemContent to the record being bound, so it only ever holds the last bound row.
     */
    private NaviRouteDBObject mRoutePlanNode;
    private int mOrientation;
    private ListView mListView;
    private View mCleanHistoryLayout;
    CarModeRoutePlanFragment mFragment;
    private LayoutInflater mInflater;
    private NaviRouteHistoryModel mNaviRouteHistory;
    /**
     * Holder of the row most recently returned by getItemView. setItemContent writes into it, so
     * the two must run in that order for the same row.
     */
    ViewHolder holder;

    /**
     * Shared by the constructor's load and by delete and clear. Every success, of any kind, only
     * reloads from the model and redraws the rows.
     */
    private DBManager.DBOperateResultCallback callback = new DBManager.DBOperateResultCallback() {

        @Override
        public void onAddOrDeleteSuccess() {
            // Posting to the main looper runs the reload and notifyDataSetChanged on the UI
            // thread, whatever thread DBManager reports from.
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    notifyHistoryDataSetChanged();
                }
            });

        }

        @Override
        public void onQuerySuccess() {
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    notifyHistoryDataSetChanged();
                }
            });
        }
    };

    /**
     * The adapter starts with an empty list. A database query is issued only when the model has no
     * list yet; otherwise the rows stay empty until notifyHistoryDataSetChanged is called.
     */
    public CarModeHistoryRouteAdapter(GalderaActivity context,CarModeRoutePlanFragment fragment) {
        mContext = context;
        mFragment = fragment;
        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mNaviRouteHistory = NaviRouteHistoryModel.getInstance();
        mHistoryList = new ArrayList<NaviRouteDBObject>();
        if(mNaviRouteHistory.getNaviRouteList() == null) {
            DBManager.getAllHistoryRoutes(callback);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows; notifyHistoryDataSetChanged can set one when the model
        // returns null.
        return mHistoryList == null? 0 : mHistoryList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItemView must run first because it sets the holder field that setItemContent fills.
        View v = getItemView(convertView, position);
        setItemContent(position);
        return v;
    }

    private void setItemContent(int position) {
        // A null list or an out-of-range position leaves the recycled row showing its previous
        // text.
        if(mHistoryList != null && position < mHistoryList.size()){
            mRoutePlanNode = mHistoryList.get(position);
            if(mRoutePlanNode != null) {
                List<RoutePlanNode> poiInfoList = mRoutePlanNode.getRoutePlanNodes();
                long time = mRoutePlanNode.getTime();
                String name = getHistoryRouteDetailInfo(poiInfoList);
                String timeText = getHistoryRouteTimeStr(time);

                // An empty joined name, as from a null or empty node list, falls back to the
                // default POI name.
                if(StringUtils.isEmpty(name)) {
                    name = mContext.getString(R.string.default_poi_name);
                }
                if(holder.routeInfo != null){
                    holder.routeInfo.setText(name);
                }
                if(holder.routeTimeInfo != null){
                    // An empty time label is set to GONE, so it takes no space in the row.
                    if(timeText != null && timeText.length() > 0) {
                        holder.routeTimeInfo.setText(timeText);
                        holder.routeTimeInfo.setVisibility(View.VISIBLE);
                    }else {
                        holder.routeTimeInfo.setText(null);
                        holder.routeTimeInfo.setVisibility(View.GONE);
                    }

                }
                // Java evaluates this left to right, so position 4 becomes the number 5 and then
                // the string "5", not "41".
                holder.mIvNum.setText(position + 1 + "");
            }
        }else{
            LogUtil.e(TAG, "setItemContent()..................mHistoryList is null");
        }
    }

    private View getItemView(View convertView, int position) {

        // A new row inflates the layout and stores its views in a ViewHolder on the view's tag; a
        // recycled row reuses that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.carmode_navi_history_item, null);
            holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.nav_route_history_item_layout);
            holder.routeInfo = (TextView) convertView.findViewById(R.id.route_info_text);
            holder.routeTimeInfo = (TextView) convertView.findViewById(R.id.route_time_text);
            holder.routeCustomEnterLayout = (LinearLayout) convertView
                    .findViewById(R.id.route_custom_enter_layout);
            holder.divider = (ImageView) convertView.findViewById(R.id.divider_vertical);
            holder.routeCustomEnterIcon = (ImageView) convertView
                    .findViewById(R.id.route_custom_enter_icon);
            holder.mIvNum = (TextView)convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position is stored on the view and read back at click time, because a recycled row
        // may be rebound to another position. A new listener is attached on every bind.
        holder.routeCustomEnterLayout.setTag(position);
        holder.routeCustomEnterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                int position2 = (Integer) arg0.getTag();
                // The bounds check covers a list that shrank or was replaced between binding and
                // the click.
                if (position2 >= 0 && mHistoryList != null && mHistoryList.size() != 0
                        && position2 < mHistoryList.size()) {
                    // The controller receives the row's nodes and database id before the fragment
                    // is asked to open the detail for that position.
                    RouteCustomController.getInstance().setCurRouteInfoByRouteSubcribeResult(
                            mHistoryList.get(position2).getRoutePlanNodes(), 3,
                            mHistoryList.get(position2).getId());
                    mFragment.jumpRouteCustomDetail(position2);
                }
            }
        });

        updateStyle();

        return convertView;
    }

    private void updateStyle() {
    }

    public static class ViewHolder {
        public TextView  routeInfo;
        public TextView  routeTimeInfo;
        public ImageView divider;
        public LinearLayout infoLayout;
        public LinearLayout routeCustomEnterLayout;
        public ImageView routeCustomEnterIcon;
        public TextView mIvNum;
    }

    /**
     * Bounds-checked lookup: a negative or too-large position gives null.
     */
    public NaviRouteDBObject getDate(int position) {

        LogUtil.e("navi_history", position + " position:  " + position);
        if (position >= 0 && position < mHistoryList.size()) {
            return mHistoryList.get(position);
        } else {
            return null;
        }
    }

    /**
     * Returns null for an out-of-range position, and otherwise the record's node list.
     */
    public ArrayList<RoutePlanNode> getRoutePoiInfo(int position) {

        NaviRouteDBObject data = getDate(position);
        if (data == null) {
            return null;
        }

        ArrayList<RoutePlanNode> poiList = data.getRoutePlanNodes();

        return poiList;
    }

    /**
     * 展示删除某项操作
     *
     * @param position 当前操作项
     */
    public void showDelHistoryItemDialog(final int position) {
        // The cast holds because the constructor accepts only a GalderaActivity.
        AlertDialogBuilder builder = new AlertDialogBuilder((Activity) mContext);
        builder.setTitleText(R.string.alert_delete);
        builder.setCancelText(R.string.alert_cancel);
        builder.setConfirmText(R.string.alert_confirm);
        builder.setOnConfirmListener(new DialogHelper.ButtonClickListener() {

            @Override
            public void onClick() {
                // position is the adapter index captured when the dialog was built. It is passed
                // to the delete unchanged when the user confirms.
                removeRoutePoiInfoPosition(position);

            }
        });
        mFragment.showDialog(builder);
    }

    /**
     * 删除某项
     *
     * @param position 当前操作项
     */
    public void removeRoutePoiInfoPosition(int position) {
        // The row is identified by its list index, not by record id. On success the callback
        // reloads the list.
        DBManager.deleteHistoryRouteFromDB(position, callback);
    }

    /**
     * 展示清空所有历史记录提示框
     */
    public void showCleanAllHistoryDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder((Activity) mContext);
        builder.setTitleText(R.string.alert_delete);
        builder.setCancelText(R.string.alert_cancel);
        builder.setConfirmText(R.string.alert_confirm);
        builder.setOnConfirmListener(new DialogHelper.ButtonClickListener() {

            @Override
            public void onClick() {
                clearHistoryRouteAndNotifyChanged();
            }
        });
        mFragment.showDialog(builder);
    }

    /**
     * 清空所有历史记录
     */
    public void clearHistoryRouteAndNotifyChanged() {
        // On success the callback reloads from the model, and refreshListViewData then hides the
        // clear-all layout once the count is zero.
        DBManager.clearAllHistoryRoutesFromDB(callback);
    }

    /**
     * 更新数据源
     */
    public void notifyHistoryDataSetChanged() {

        // Takes whatever list the model holds now; getCount treats a null result as empty.
        mHistoryList = mNaviRouteHistory.getNaviRouteList();
        refreshListViewData();
    }

    /**
     * 刷新ListView
     */
    public void refreshListViewData() {
        // Skipped until setCleanHistoryLayout is called. After that, the clear-all control shows
        // only while there is at least one row.
        if (mCleanHistoryLayout != null) {
            int count = getCount();
            LogUtil.e(TAG, "refreshListViewData()..........count = " + count);
            if (count == 0) {
                mCleanHistoryLayout.setVisibility(View.GONE);
            } else {
                mCleanHistoryLayout.setVisibility(View.VISIBLE);
            }
        }

        notifyDataSetChanged();
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }


    /**
     * 从List<RoutePlanNode>中获取历史记录路线详情描述
     *
     * @param poiInfoList 所有点的POI信息
     * @return 历史记录路线详情描述
     */
    public String getHistoryRouteDetailInfo(List<RoutePlanNode> poiInfoList) {
        // Stop names are joined with " - ": nodes A, B and C give "A - B - C", a single node gives
        // just its name, and a null or empty list gives "".
        String info = "";
        if (poiInfoList != null && poiInfoList.size() != 0) {
            int size = poiInfoList.size();
            for (int i = 0; i < size - 1; i++) {
                info += getRoutePlanNodeName(poiInfoList.get(i)) + " - ";
            }
            info += getRoutePlanNodeName(poiInfoList.get(size - 1));
        }
        return info;
    }

    private String getRoutePlanNodeName(RoutePlanNode routePlanNode) {
        // A null node reads as the unknown-road string. A node without set data stays "", and a
        // node with set data but an empty name also reads as unknown road.
        String reStr = "";
        if (routePlanNode == null) {
            reStr = StyleManager.getString(R.string.navi_unknown_road);
        }
        if (routePlanNode != null && routePlanNode.isNodeSettedData()) {
            if (StringUtils.isEmpty(routePlanNode.mName)) {
                reStr = StyleManager.getString(R.string.navi_unknown_road);
            } else {
                reStr = routePlanNode.mName;
            }
        }
        return reStr;
    }

    /**
     * 获取历史记录路线时间描述
     *
     * @param time 历史记录路线时间
     * @return String 历史记录路线时间描述 如08:27、2013-06-27 08:27
     */
    public String getHistoryRouteTimeStr(long time) {

        // Both times are formatted as year-month-day in the default time zone and compared as
        // strings. "Today" therefore means the same calendar day, not within the last 24 hours.
        long curTime = System.currentTimeMillis();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(curTime);
        final Date routeDate = new Date(time);
        String curDateStr = df.format(curDate);
        String routeDateStr = df.format(routeDate);

        if (curDateStr.equalsIgnoreCase(routeDateStr)) {
            df = new SimpleDateFormat("HH:mm");
        } else {
            df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }

        Date routeTime = new Date(time);
        String resultStr = df.format(routeTime);
        return resultStr;
    }

    public void setListView(ListView listView) {
        mListView = listView;
    }

    /**
     * This must be set for refreshListViewData to show or hide the clear-all layout.
     */
    public void setCleanHistoryLayout(View view) {
        mCleanHistoryLayout = view;
    }

}
