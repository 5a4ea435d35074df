package com.baidu.navi.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.galdera.view.dialog.AlertDialogBuilder;
import com.baidu.navi.controller.RoutePlanNodeController;
import com.baidu.navi.view.TravelRefListener;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.util.db.DBManager;
import com.baidu.navisdk.util.db.model.NaviRouteHistoryModel;
import com.baidu.navisdk.util.db.object.NaviRouteDBObject;

import java.util.ArrayList;

/**
 * The destinations navigated to before, newest first: the last node of each history route. A row can be deleted
 * (its route goes from the history) and the whole history cleared; the page hears each change.
 */
public class HistoryDestinationAdapter extends BaseAdapter {
    private final Activity mActivity;
    private final TravelRefListener mListener;
    private final ArrayList<RoutePlanNode> mDests = new ArrayList<>();
    private View mCleanHistoryLayout;

    private final DBManager.DBOperateResultCallback mCallback = new DBManager.DBOperateResultCallback() {
        @Override
        public void onAddOrDeleteSuccess() {
            new Handler(Looper.getMainLooper()).post(() -> {
                notifyHistoryDataSetChanged();
                if (mListener != null) {
                    mListener.onAddOrDeleteSuccess();
                }
            });
        }

        @Override
        public void onQuerySuccess() {
            new Handler(Looper.getMainLooper()).post(HistoryDestinationAdapter.this::notifyHistoryDataSetChanged);
        }
    };

    public HistoryDestinationAdapter(Activity activity, boolean selectNode, RoutePlanNodeController controller,
                                     TravelRefListener listener) {
        mActivity = activity;
        mListener = listener;
        DBManager.getAllHistoryRoutes(mCallback);
    }

    /** The pages show the same rows in car mode and map mode. */
    public void setCarMode(boolean carMode) {
    }

    /** This list has no travel reference entry to hide. */
    public void hidleRefLayout() {
    }

    public void setListView(ListView listView) {
    }

    public void setOrientation(int orientation) {
    }

    public void setCleanHistoryLayout(View view) {
        mCleanHistoryLayout = view;
    }

    public void notifyHistoryDataSetChanged() {
        mDests.clear();
        ArrayList<NaviRouteDBObject> routes = NaviRouteHistoryModel.getInstance().getNaviRouteList();
        if (routes != null) {
            for (NaviRouteDBObject route : routes) {
                ArrayList<RoutePlanNode> nodes = route.getRoutePlanNodes();
                mDests.add(nodes.isEmpty() ? new RoutePlanNode() : nodes.get(nodes.size() - 1));
            }
        }
        if (mCleanHistoryLayout != null) {
            mCleanHistoryLayout.setVisibility(mDests.isEmpty() ? View.GONE : View.VISIBLE);
        }
        notifyDataSetChanged();
    }

    public RoutePlanNode getDate(int position) {
        return position >= 0 && position < mDests.size() ? mDests.get(position) : null;
    }

    @Override
    public int getCount() {
        return mDests.size();
    }

    @Override
    public Object getItem(int position) {
        return getDate(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        RoutePlanNode node = mDests.get(position);
        ((TextView) v.findViewById(android.R.id.text1)).setText(node.mName);
        ((TextView) v.findViewById(android.R.id.text2)).setText(node.mDescription);
        return v;
    }

    public void showDelHistoryItemDialog(final int position) {
        confirm(() -> DBManager.deleteHistoryRouteFromDB(position, mCallback));
    }

    public void showCleanAllHistoryDialog() {
        confirm(() -> DBManager.clearAllHistoryRoutesFromDB(mCallback));
    }

    private void confirm(final Runnable action) {
        AlertDialogBuilder builder = new AlertDialogBuilder(mActivity);
        builder.setTitleText(R.string.alert_delete);
        builder.setCancelText(R.string.alert_cancel);
        builder.setConfirmText(R.string.alert_confirm);
        builder.setOnConfirmListener(action::run);
        DialogManager.getInstance().showDialog(builder);
    }
}
