/*
 * RecyclerView adapter that draws the pass cities as a vertical route. Each row shows a city name,
 * a point icon and connector lines above and below. The first row gets the start icon and no top
 * line, the last row gets the end icon and no bottom line, and rows in between get the approach
 * icon with both lines. The adapter keeps the list it is given by reference, and setPassCityInfos
 * replaces that list's contents in place.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.offlinedownload;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.routeresult.logic.longdistance.CarPassCityInfo;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.jar.JarUtils;

import java.util.ArrayList;

public class CityRecyclerAdapter extends RecyclerView.Adapter<CityRecyclerAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<CarPassCityInfo> mPassCityInfos;

    public CityRecyclerAdapter(Context context, ArrayList<CarPassCityInfo> cityArrayList) {
        mContext = context;
        mPassCityInfos = cityArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from the city-item layout without a parent view.
        View itemView = JarUtils.inflate(mContext, R.layout.nsdk_layout_route_result_offline_download_city_item,
                null);

        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (null == holder) {
            return;
        }
        // Assumes position is within mPassCityInfos, which getItemCount guarantees when the list
        // is non-null.
        holder.cityNameTv.setText(mPassCityInfos.get(position).mCityName);
        // With three cities: row 0 gets the start icon with only the bottom line, row 1 the
        // approach icon with both lines, row 2 the end icon with only the top line. With one city,
        // this branch wins, giving the start icon and no lines.
        if (position == 0) {
            holder.topLine.setVisibility(View.GONE);
            if (mPassCityInfos.size() == 1) {
                holder.bottomLine.setVisibility(View.GONE);
            } else {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }
            holder.pointIv.setImageDrawable(BNStyleManager.getDrawable(R.drawable.nsdk_drawable_route_result_offline_start_point));
        } else if (position == mPassCityInfos.size() - 1) {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.GONE);
            holder.pointIv.setImageDrawable(BNStyleManager.getDrawable(R.drawable.nsdk_drawable_route_result_offline_end_point));
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.pointIv.setImageDrawable(BNStyleManager.getDrawable(R.drawable.nsdk_drawable_route_result_offline_approach_point));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return null == mPassCityInfos ? 0 : mPassCityInfos.size();
    }

    /**
     * An existing list is cleared and refilled, which also changes the list the caller passed to
     * the constructor; passCityInfos must then be non-null for addAll.
     */
    public void setPassCityInfos(ArrayList<CarPassCityInfo> passCityInfos) {
        if (null != mPassCityInfos) {
            mPassCityInfos.clear();
            mPassCityInfos.addAll(passCityInfos);
        } else {
            mPassCityInfos = passCityInfos;
        }
    }

    /**
     * Looks up the four row views once so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView topLine;
        private ImageView pointIv;
        private ImageView bottomLine;
        private TextView cityNameTv;

        public ViewHolder(View view) {
            super(view);
            topLine = (ImageView) view.findViewById(R.id.offline_top_line);
            pointIv = (ImageView) view.findViewById(R.id.offline_city_point);
            bottomLine = (ImageView) view.findViewById(R.id.offline_bottom_line);
            cityNameTv = (TextView) view.findViewById(R.id.offline_city_name);
        }
    }
}
