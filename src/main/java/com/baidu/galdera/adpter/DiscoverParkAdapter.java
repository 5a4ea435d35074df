/*
 * Adapts nearby parking lots for an Android list, one row per lot showing distance, name, address,
 * free spaces and price. Callers fill mList in one of two ways. setList copies the given items.
 * updateList sorts them by distance and keeps at most a fixed count. getCount, getItem and getView
 * then read that list: getView recycles row views through a holder and hands each row to bindPark.
 * getPoiAt turns the item at a position into a Poi2 built from its coordinates and name.
 */
package com.baidu.galdera.adpter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.screen.Poi2;
import com.baidu.galdera.model.HomeDiscoverParkModel;
import com.baidu.galdera.util.ListUtils;
import com.baidu.galdera.util.SkinResourceHelper;
import com.baidu.navisdk.model.datastruct.LocData;

import java.lang.ref.SoftReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DiscoverParkAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * Rows in display order. After updateList it can be null or can refer to the caller's own
     * list, so every reader checks for null first.
     */
    private List<HomeDiscoverParkModel> mList = new ArrayList<>();

    /**
     * Label read once in the constructor and shown by bindPark in place of a zero price.
     */
    private String freeText;

    /**
     * Held softly so the adapter does not keep the context reachable on its own; getView and
     * getPoiAt return null once it has been cleared.
     */
    private final SoftReference<Context> contextRef;

    public DiscoverParkAdapter(Context context) {
        contextRef = new SoftReference<Context>(context);
        inflater = LayoutInflater.from(context);
        freeText = context.getString(R.string.home_discover_park_free);
    }

    /**
     * Replaces the contents with a copy of the given list. A null or empty list is ignored and the
     * current rows stay as they are.
     */
    public void setList(List<HomeDiscoverParkModel> list) {
        if (ListUtils.isNotEmpty(list)) {
            if (mList == null) {
                mList = new ArrayList<HomeDiscoverParkModel>();
            }
            mList.clear();
            mList.addAll(list);
        }
    }

    /**
     * Sorts the given list in place by ascending distance. It then shows the whole list if it is
     * short enough, or otherwise a copy of its first CommonParams.WALKING_REGULATIONLIST_COUNT
     * items.
     */
    public void updateList(List<HomeDiscoverParkModel> list) {
        try {
            // The comparator returns 1, -1 or 0 from the two distances, and Collections.sort is
            // stable, so lots at equal distance keep their order. A null list makes sort throw;
            // the exception is only logged and the null check below handles that case.
            Collections.sort(list, new Comparator<Object>() {
                public int compareByDistance(HomeDiscoverParkModel o1, HomeDiscoverParkModel o2) {
                    if (o1.distance > o2.distance) {
                        return 1;
                    } else if (o1.distance < o2.distance) {
                        return -1;
                    } else {
                        return 0;
                    }
                }

                @Override
                public int compare(Object o1, Object o2) {
                    return compareByDistance((HomeDiscoverParkModel)o1,
                            (HomeDiscoverParkModel)o2);
                }
            });
        } catch (Exception e) {
            LogUtil2.dumpException(e);
        }
        // Short lists, and null, are stored by reference rather than copied, so later changes to
        // the caller's list show up in the rows. A null list leaves getCount at zero.
        if (list == null || list.size() <= CommonParams.WALKING_REGULATIONLIST_COUNT) {
            mList = list;
        } else {
            if (mList != null) {
                mList.clear();
            }
            if (mList == null) {
                mList = new ArrayList<HomeDiscoverParkModel>();
            }
            // If the limit were 5 and 8 lots came in, only the 5 nearest of the sorted list would
            // be copied.
            for (int i = 0; i < CommonParams.WALKING_REGULATIONLIST_COUNT; i++) {
                mList.add(list.get(i));
            }
        }
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        if (mList == null) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No row is built without a live context.
        if (contextRef == null) {
            return null;
        }
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }
        ParkViewHolder holder = null;
        // A new row is inflated, with its child views cached in a holder on the tag, only when no
        // recycled view is offered. Recycled rows reuse the cached holder, which is read back just
        // below.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_home_discover_park, parent, false);

            holder = new ParkViewHolder();

            holder.goView = (TextView) convertView.findViewById(R.id.tv_go);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.addrView = (TextView) convertView.findViewById(R.id.tv_addr);
            holder.numView = (TextView) convertView.findViewById(R.id.tv_num);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.line = convertView.findViewById(R.id.cl_line);

            convertView.setTag(holder);
        }
        holder = (ParkViewHolder) convertView.getTag();

        // Hides the divider under the last row only. The other branch needs an explicit VISIBLE
        // because a recycled view may come from a former last row.
        if (position == getCount() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        HomeDiscoverParkModel model = (HomeDiscoverParkModel)getItem(position);

        // Colours are reset on every bind because bindPark may have switched the price colour on a
        // recycled row.
        applyTextColors(holder);
        bindPark(holder, model);

        return convertView;

    }

    private void applyTextColors(ParkViewHolder holder) {
        holder.nameView.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a5_content));
        holder.goView.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a4_content));
        holder.addrView.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a4_content));
        holder.numView.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a4_content));
        holder.priceView.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a4_content));
    }

    /**
     * Writes one lot into the row; a null model leaves the row as it was. Name and address are
     * written only when non-empty, and distance and counts only when in range, so otherwise the
     * view keeps its earlier text.
     */
    public void bindPark(ParkViewHolder holder, HomeDiscoverParkModel model) {
        if (model == null) {
            return;
        }

        if (model.distance >= 0) {
            // Distances up to 1000 are shown as metres. Larger ones are divided by 1000 and
            // formatted with two decimals, so 1234 becomes "1.23km" and 2500 becomes "2.50km".
            if (model.distance <= 1000) {
                holder.goView.setText(model.distance + "m");
            } else {
    			holder.goView.setText(new DecimalFormat(".00").format(model.distance / 1000f) + "km");
            }
        }

        if (!TextUtils.isEmpty(model.name)) {
            holder.nameView.setText(model.name);
        }
        if (!TextUtils.isEmpty(model.addr)) {
            holder.addrView.setText(model.addr);
        }

        // A positive total is required so the ratio below never divides by zero.
        if (model.total > 0 && model.leftNum >= 0) {
            // When at most a tenth of the spaces are free, the free count gets the first colour,
            // otherwise the second. For example, 3 of 40 (0.075) takes the first and 10 of 40
            // (0.25) takes the second. The markup wraps only leftNum, so in "3/40" only the "3" is
            // coloured.
            if (((float)model.leftNum / (float)model.total) <= 0.1) {
                holder.numView.setText(Html.fromHtml("<font color=\"" + "#" + "ff1744" + "\">"
                        + model.leftNum + "</font>" + "/" + model.total));
            } else {
                holder.numView.setText(Html.fromHtml("<font color=\"" + "#" + "ccffffff" + "\">"
                        + model.leftNum + "</font>" + "/" + model.total));
            }
        }

        // Only the exact string "0" counts as free. Any other value, including empty, is shown as
        // price followed by priceUnit in the normal colour.
        if (!TextUtils.isEmpty(model.price) && model.price.equals("0")) {
            holder.priceView.setText(freeText);
            holder.priceView.setTextColor(SkinResourceHelper.getColor(R.color.cl_other_f_free));
        } else {
            holder.priceView.setText(model.price + model.priceUnit);
            holder.priceView.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a4_content));
        }

    }

    /**
     * Builds a Poi2 from the item's longitude, latitude and name. Returns null when the context
     * has been cleared or getItem yields no item.
     */
    public Poi2 getPoiAt(int position) {
        HomeDiscoverParkModel model = (HomeDiscoverParkModel)getItem(position);
        if (contextRef == null) {
            return null;
        }
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }
        if (model == null) {
            return null;
        }
        LocData loc = new LocData();
        loc.longitude = model.longitude;
        loc.latitude = model.latitude;
        Poi2 pos = new Poi2(model.longitude, model.latitude, model.name);
        return pos;
    }

    /**
     * Caches one row's child views so recycled rows skip findViewById; line is the divider that
     * getView hides on the last row.
     */
    @SuppressWarnings("unused")
    private class ParkViewHolder {
        TextView goView;
        TextView nameView;
        TextView addrView;
        TextView numView;
        TextView priceView;
        View line;
    }

}
