/*
 * Shows the all-city list as a horizontal row of letter groups. Each group is a PickerState whose
 * keyword is the letter label and whose items fill a nested grid of city names. splitData indexes
 * the groups by keyword so callers can jump to a letter. refreshFirstLetter chooses which group
 * has its inline label hidden. A tap on a city goes from the nested grid adapter through
 * OnRecyclerViewListener as a group index plus a city index within that group.
 */
package com.baidu.iov.miniapp.swanui.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.iov.aiapp.adapter.ui.model.CityData;
import com.baidu.iov.aiapp.adapter.ui.model.PickerState;
import com.baidu.iov.miniapp.swanui.R;

import java.util.HashMap;
import java.util.List;

/**
 * describe: 所有城市 适配器
 */
public class AllCityAdapter extends RecyclerView.Adapter<AllCityAdapter.CityGroupViewHolder> {

    private Context mContext;
    private List<PickerState> mData;
    private String[] firstLetters;
    private HashMap<String, Integer> firstLetterMap; // 所有城市首字母 position map
    /**
     * -1 means no group currently has its label hidden; otherwise this is the group that
     * refreshFirstLetter last disabled.
     */
    private int currentLetterPosition = -1; // 当前展示的字母位置
    private int pendingPosition = -1;
    private OnRecyclerViewListener recyclerViewListener;

    public AllCityAdapter(Context context, List<PickerState> list) {
        mContext = context;
        mData = list;
        // The keyword index is built before any bind, so getFirstLetterMap works as soon as the
        // adapter exists.
        splitData();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CityGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.iov_list_item, parent,
                false);
        return new CityGroupViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CityGroupViewHolder holder, final int position) {
        String firstLetter = mData.get(position).getKeyword();
        // An enabled group shows its own letter; refreshFirstLetter disables the current group, so
        // its label stays hidden while that group is current.
        if (mData.get(position).isEnabled()) {
            // 展示首字母
            holder.mName.setVisibility(View.VISIBLE);
        } else {
            holder.mName.setVisibility(View.GONE);
        }
        holder.mName.setText(firstLetter);

        // A fresh grid adapter and layout manager are made on each bind, so a recycled holder
        // always shows this group's cities and reports this group's index.
        CityGridAdapter cityGridAdapter =
                new CityGridAdapter(mData.get(position).getItems(), position);
        // Span count 4 with horizontal orientation gives four rows that grow sideways: 10 cities
        // fill columns of 4, 4 and 2.
        GridLayoutManager tagManager = new GridLayoutManager(mContext, 4,
                GridLayoutManager.HORIZONTAL, false);
        holder.cityRecyclerView.setLayoutManager(tagManager);
        holder.cityRecyclerView.setAdapter(cityGridAdapter);
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener listener) {
        this.recyclerViewListener = listener;
    }

    /**
     * 更新首字母tag
     */
    public void refreshFirstLetter(int newPosition) {
        // Returning early matters: without it, a repeat call would disable the group and then
        // re-enable the same group as the old current one.
        if (newPosition == currentLetterPosition) {
            return;
        }
        // Trace: with current -1, calling with 2 hides group 2 and stores 2; calling with 5 then
        // hides group 5, shows group 2 again and stores 5.
        if (newPosition != -1) {
            mData.get(newPosition).setEnabled(false);
            notifyItemChanged(newPosition);
        }

        if (currentLetterPosition != -1) {
            mData.get(currentLetterPosition).setEnabled(true);
            notifyItemChanged(currentLetterPosition);
        }
        currentLetterPosition = newPosition;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class CityGroupViewHolder extends BaseViewHolder {

        TextView mName;
        RecyclerView cityRecyclerView;

        public CityGroupViewHolder(View view) {
            super(view);
            mName = view.findViewById(R.id.city_alpha);
            cityRecyclerView = view.findViewById(R.id.recy_city);
        }
    }

    class CityGridAdapter extends RecyclerView.Adapter {
        private List<CityData.City> cities;
        private int mParentPosition;

        public CityGridAdapter(List<CityData.City> cities, int parentPosition) {
            this.cities = cities;
            mParentPosition = parentPosition;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                int viewType) {
            View view =
                    LayoutInflater.from(mContext).inflate(R.layout.iov_list_item_allcity,
                            parent, false);
            return new BaseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                final int position) {
            TextView tv = holder.itemView.findViewById(R.id.city_name);
            tv.setText(cities.get(position).getName());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (recyclerViewListener != null) {
                        // mParentPosition is the group index fixed when this grid adapter was
                        // built; position is the city index captured at bind time.
                        recyclerViewListener.onChildClick(mParentPosition, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return cities.size();
        }
    }

    /**
     * Maps each group's keyword to its index. With duplicate keywords the later index wins. A null
     * list leaves the map null, so getFirstLetterMap then returns null.
     */
    public void splitData() {
        if (mData == null) {
            return;
        }
        firstLetterMap = new HashMap<>();
        firstLetters = new String[mData.size()];
        for (int i = 0; i < mData.size(); i++) {
            PickerState data = mData.get(i);
            firstLetterMap.put(data.getKeyword(), i);
            firstLetters[i] = data.getKeyword();
        }
    }

    public HashMap<String, Integer> getFirstLetterMap() {
        return firstLetterMap;
    }

    /**
     * Receives taps on city cells as a group index plus a city index within that group.
     */
    public interface OnRecyclerViewListener {
        void onChildClick(int groupPosition, int childPosition);
    }

}
