/*
 * Lists hot cities as text cells and reports the position of a tapped cell through
 * OnItemClickListener2; CityListAdapter pairs it with a wrapping flexbox layout manager. setData
 * swaps the whole list and redraws every cell.
 */
package com.baidu.iov.miniapp.swanui.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.iov.aiapp.adapter.ui.model.CityData;
import com.baidu.iov.miniapp.swanui.R;

import java.util.List;

public class HotCityAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<CityData.City> cities;
    private OnItemClickListener2 onItemClickListener;

    /**
     * Replaces the list and redraws all cells; a null list shows nothing, because getItemCount
     * treats it as empty.
     */
    public void setData(List<CityData.City> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    public HotCityAdapter(Context context, List<CityData.City> list) {
        mContext = context;
        cities = list;
    }

    public void setOnItemClickListener(OnItemClickListener2 lister) {
        onItemClickListener = lister;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with no parent, so the item root's XML layout parameters are ignored and the
        // layout manager supplies its defaults.
        View view = LayoutInflater.from(mContext).inflate(R.layout.iov_flexbox_item,
                null);

        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TextView tv = holder.itemView.findViewById(R.id.content_view);
        tv.setText(cities.get(position).getName());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the position captured at bind time, and the listener maps it back to
                    // a city.
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }
}
