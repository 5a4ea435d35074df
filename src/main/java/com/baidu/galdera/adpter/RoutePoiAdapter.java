/*
 * Lays out groups of child POIs, one group per row with up to three slots. A tap on a slot is
 * forwarded to the registered CLOnItemClickListener with that slot's Children. The constructor
 * keeps only the groups that ListUtils.isNotEmpty accepts and logs every showName it was given.
 * Each row's holder carries the group currently bound to it, so click listeners attached once at
 * inflation always read the group at the row's current position. Before forwarding, a click
 * records a statistics event only when ListSelectInterceptor is not intercepting, then clears that
 * flag.
 */
package com.baidu.galdera.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.util.ListUtils;
import com.baidu.che.codriver.protocol.data.Place.Children;
import com.baidu.che.codriver.util.GalderaLogUtil;
import com.baidu.che.codriver.vr.ListSelectInterceptor;
import com.baidu.che.codriver.vr.command.CLOnItemClickListener;
import com.baidu.navi.util.StatisticManager;

import java.util.ArrayList;
import java.util.List;

public class RoutePoiAdapter extends BaseAdapter {
    private static final String TAG = "y";

    private Context mContext;
    private List<List<Children>> poiGroups = new ArrayList<>();
    private CLOnItemClickListener mItemClickListener;

    /**
     * The children field is rewritten on every getView, so the listeners created for this holder
     * target whichever group is now bound to the row.
     */
    public static class PoiViewHolder {
        private TextView poi1Text;
        private TextView poi2Text;
        private TextView poi3Text;
        private List<Children> children;
    }

    public RoutePoiAdapter(Context context, List<List<Children>> datas) {
        mContext = context;
        if (ListUtils.isNotEmpty(datas)) {
            // Because of this filtering, getCount and getView positions count only the kept groups
            // and can differ from indices into the constructor's list.
            for (List<Children> list : datas) {
                if (ListUtils.isNotEmpty(list)) {
                    poiGroups.add(list);
                }
            }
        }

        // Logs the unfiltered input, so groups dropped above still appear in the log and in the
        // size line.
        for (int i = 0; datas != null && i < datas.size(); i++) {
            for (int j = 0; j < datas.get(i).size(); j++) {
                GalderaLogUtil.d(TAG, datas.get(i).get(j).showName);
            }
        }

        GalderaLogUtil.d(TAG, "size: " + (datas != null ? datas.size() : 0));
    }

    public void setOnItemClickListener(CLOnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return poiGroups != null ? poiGroups.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return poiGroups != null ? poiGroups.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // This fresh holder is used only when a view is inflated; for a recycled view it is
        // replaced by the one stored in the tag.
        PoiViewHolder holder = new PoiViewHolder();
        final List<Children> children = poiGroups.get(position);
        final int size = children.size();

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.route_layout_item_children_poi_list, viewGroup, false);
            holder.poi1Text = (TextView) convertView.findViewById(R.id.children_poi_1);
            holder.poi2Text = (TextView) convertView.findViewById(R.id.children_poi_2);
            holder.poi3Text = (TextView) convertView.findViewById(R.id.children_poi_3);
            // The final copy lets the anonymous listeners reach the holder; they read its children
            // at click time, not when they are created.
            final PoiViewHolder viewHolder = holder;

            holder.poi1Text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tap does nothing. The statistics event is skipped
                    // while the interceptor flag is set, and the flag is cleared afterwards, so
                    // the next tap counts again.
                    if (mItemClickListener != null) {
                        if (!ListSelectInterceptor.isIntercept()) {
                            StatisticManager.onEvent("VOICE_0057");
                        }
                        ListSelectInterceptor.setIsIntercept(false);
                        mItemClickListener.onChildrenItemClick(viewHolder.children.get(0));
                    }
                }
            });
            // Same flow as the first slot, forwarding the group's second entry.
            holder.poi2Text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        if (!ListSelectInterceptor.isIntercept()) {
                            StatisticManager.onEvent("VOICE_0057");
                        }
                        ListSelectInterceptor.setIsIntercept(false);
                        mItemClickListener.onChildrenItemClick(viewHolder.children.get(1));
                    }
                }
            });
            // Same flow, forwarding the group's third entry.
            holder.poi3Text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        if (!ListSelectInterceptor.isIntercept()) {
                            StatisticManager.onEvent("VOICE_0057");
                        }
                        ListSelectInterceptor.setIsIntercept(false);
                        mItemClickListener.onChildrenItemClick(viewHolder.children.get(2));
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (PoiViewHolder)convertView.getTag();
        }
        // Binding the current group here is what keeps the recycled listeners pointing at the
        // right data.
        holder.children = children;

        // All slots start hidden so a recycled row does not keep names from a longer group. A slot
        // is shown only when the group has that many entries and its showName is not empty; for
        // example, a group of two leaves the third slot hidden.
        holder.poi1Text.setVisibility(View.INVISIBLE);
        holder.poi2Text.setVisibility(View.INVISIBLE);
        holder.poi3Text.setVisibility(View.INVISIBLE);
        if (size > 0) {
            String showName = children.get(0).showName;
            if (!TextUtils.isEmpty(showName)) {
                holder.poi1Text.setVisibility(View.VISIBLE);
                holder.poi1Text.setText(showName);
            }
        }
        if (size > 1) {
            String showName = children.get(1).showName;
            if (!TextUtils.isEmpty(showName)) {
                holder.poi2Text.setVisibility(View.VISIBLE);
                holder.poi2Text.setText(showName);
            }
        }
        // Entries past the third are never shown, since a row has only three slots.
        if (size > 2) {
            String showName = children.get(2).showName;
            if (!TextUtils.isEmpty(showName)) {
                holder.poi3Text.setVisibility(View.VISIBLE);
                holder.poi3Text.setText(showName);
            }
        }

        return convertView;
    }
}
