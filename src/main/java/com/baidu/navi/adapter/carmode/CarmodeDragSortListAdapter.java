/*
 * Turns a Vector of RoutePlanNode into the start, via and end rows of a route list, inflating a
 * new row view on each getView call. Each row's icon click passes the row position to the
 * DragSortListener. A TextWatcher shared by all rows copies typed text back into the matching
 * node's mName, using the mViewHolder list to find which row changed. The same Vector backs the
 * ArrayAdapter, so when onExchange reorders it, the rows change to match.
 */
package com.baidu.navi.adapter.carmode;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.view.DragSortListener;
import com.baidu.navi.view.draglistview.OnDragAdapterListener;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.StringUtils;

import java.util.Vector;

/**
 * 车载模式添加途经点时列表适配器
 */
public class CarmodeDragSortListAdapter extends ArrayAdapter<RoutePlanNode> implements OnDragAdapterListener {

    private Context mContext = null;

    private Vector<RoutePlanNode> mData = null;

    private DragSortListener mDragSortListener = null;

    /**
     * Holds the holders of rows built so far, at most one per position tag. The watcher searches
     * it to map an edited field back to its node.
     */
    private Vector<ViewHolder> mViewHolder = new Vector<ViewHolder>();

    public CarmodeDragSortListAdapter(Context context, DragSortListener l, Vector<RoutePlanNode> data) {
        super(context, 0, data);
        mContext = context;
        mData = data;
        mDragSortListener = l;
        // This changes the caller's vector: when it is empty, a blank node is added, so getCount
        // is at least 1 and a start row always shows.
        if (mData.size() == 0) {
            mData.add(new RoutePlanNode());
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LogUtil.e("RoutePlan", "position:" + position);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        ViewHolder holder = new ViewHolder();
        // convertView is never reused, so every call builds a fresh view and a fresh holder.
        view = inflater.inflate(R.layout.carmode_route_plan_node_item, null);
        holder.mSelectView = (ImageView) view.findViewById(R.id.ic_input_delete);
        holder.mEdit = (TextView) view.findViewById(R.id.tv_input);
        holder.mDragIcon = (ImageView) view.findViewById(R.id.iv_drag);
        holder.mDragIcon.setVisibility(View.GONE);
        holder.mProgressBar = (ProgressBar) view.findViewById(R.id.progress_anti_geo);
        holder.mItem = getItem(position);
        // Only the latest holder for each position is kept, so the watcher below checks one row
        // per position.
        for (int i = mViewHolder.size() - 1; i >= 0; --i) {
            // The tag read here is the position stored on the text field by the setTag call
            // further down, so an older holder for this position is dropped before the new one is
            // added.
            if (Integer.valueOf(position).equals(mViewHolder.get(i).mEdit.getTag())) {
                mViewHolder.remove(i);
            }
        }
        mViewHolder.add(holder);
        view.setTag(holder);
        view.setVisibility(View.VISIBLE);

        // 设置删除按钮监听
        holder.mSelectView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mDragSortListener != null) {
                    mDragSortListener.onDeleteNode(position);
                }
            }
        });
        holder.mEdit.setTag(Integer.valueOf(position));
        // 起点
        if (position == 0) {
            holder.mEdit.setHint(R.string.route_plan_start_point);
            // 起点图标处理
            RoutePlanNode node = mData.get(0);
            holder.mEdit.setText(getRoutePlanNodeName(node));

            if (holder.mSelectView != null && holder.mItem != null) {
                holder.mSelectView.setImageDrawable(StyleManager.getDrawable(R.drawable.bnav_rp_ic_start));
            }

        } else {
            // Any position above 0 already means there are at least two rows. The last row gets
            // the end icon and hint, and the rows between get the delete icon and a numbered hint:
            // with 4 rows, position 2 gets the via-point hint followed by "2".
            if (getCount() >= 2) {
                if (position == getCount() - 1) {
                    // 结束点
                    if (holder.mSelectView != null) {
                        holder.mSelectView.setImageDrawable(StyleManager.getDrawable(R.drawable.bnav_rp_ic_end));
                    }
                    holder.mEdit.setHint(mContext.getString(R.string.route_plan_end_point));
                } else {
                    if (holder.mSelectView != null) {
                        // 途经点
                        holder.mSelectView.setImageDrawable(StyleManager.getDrawable(R.drawable.bnav_rp_ic_delete_carmode));
                        holder.mSelectView.setVisibility(View.VISIBLE);
                    }
                    holder.mEdit.setHint(mContext.getString(R.string.route_plan_via_point) + position);
                }
            }
        }

        // The watcher is detached while the text is filled in. Otherwise afterTextChanged would
        // run for this holder and write display strings, such as the my-position or unknown-road
        // text, into the node's mName.
        holder.mEdit.removeTextChangedListener(watcher);
        holder.mEdit.setText(getRoutePlanNodeName(holder.mItem));
        holder.mEdit.addTextChangedListener(watcher);

        /* 设置点锚点提示状态 */
        if (holder.mProgressBar != null && holder.mItem != null) {
            // The spinner shows only while a node has location data but no name yet. Every other
            // case hides it.
            if (StringUtils.isEmpty(holder.mItem.mName) && holder.mItem.isNodeSettedData()) {
                // 显示
                holder.mProgressBar.setVisibility(View.VISIBLE);
            } else {
                // 隐藏
                holder.mProgressBar.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /* (non-Javadoc)
     * @see com.baidu.navi.view.draglistview.OnDragAdapterListener#onExchange(int, int)
     */
    @Override
    public void onExchange(int startPostion, int endPosition) {
        RoutePlanNode startNode = getItem(startPostion);
        RoutePlanNode endNode = getItem(endPosition);
        LogUtil.e("ON", "startPostion ==== " + startPostion);
        LogUtil.e("ON", "endPosition ==== " + endPosition);

        // When moving forward, the start node is inserted after the end index first, so the start
        // index is still valid for the removal. For example, with [A,B,C,D], start 1 and end 3:
        // add B at 4 gives [A,B,C,D,B], remove index 1 gives [A,C,D,B], add D at 1 gives
        // [A,D,C,D,B], and remove index 3 gives [A,D,C,B].
        if (startPostion < endPosition) {
            mData.add(endPosition + 1, startNode);
            mData.remove(startPostion);
            mData.add(startPostion, endNode);
            mData.remove(endPosition);
        } else {
            mData.add(endPosition, startNode);
            mData.remove(startPostion + 1);
            mData.add(startPostion, endNode);
            mData.remove(endPosition + 1);
        }
    }

    /**
     * 获取一个点的名称
     */
    private String getRoutePlanNodeName(RoutePlanNode node) {
        // A null node, or one without set data, gives an empty string. mFrom 3 picks one of two
        // my-position strings depending on whether the name is empty. mFrom 1 with an empty name
        // gives the map-point string. Any other node shows its name, or the unknown-road string
        // when the name is empty.
        String result = "";
        if (node == null) {
            return result;
        }
        if (node.isNodeSettedData()) {
            if (node.mFrom == 3) {
                // 我的位置：按名称是否为空显示不同文字
                if (StringUtils.isEmpty(node.mName)) {
                    return mContext.getString(R.string.route_plan_start_my_pos);
                } else {
                    return mContext.getString(R.string.route_plan_node_my_pos);
                }
            } else if (node.mFrom == 1 && StringUtils.isEmpty(node.mName)) {
                return mContext.getString(R.string.route_plan_map_point);
            } else {
                if (StringUtils.isEmpty(node.mName)) {
                    return mContext.getString(R.string.navi_unknown_road);
                } else {
                    return node.mName;
                }
            }
        }
        return result;
    }

    /**
     * Keeps a row's views together with the node it shows. The watcher writes edited text into
     * mItem.
     */
    private class ViewHolder {
        public ImageView mDragIcon;
        public ImageView mSelectView;
        public TextView mEdit;
        public RoutePlanNode mItem;
        public ProgressBar mProgressBar;
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each stored holder whose editable equals s gets its node's mName set to the new
            // text. Since holders are kept one per position, this normally updates one node.
            int nSize = mViewHolder.size();
            for (int i = 0; i < nSize; ++i) {
                Editable editable = mViewHolder.get(i).mEdit.getEditableText();

                if (editable != null && editable.equals(s)) {
                    mViewHolder.get(i).mItem.mName = s.toString();
                }
            }
        }
    };
}
