/*
 * Shows city search results as numbered rows and colors the part of each city name that matches
 * the search keyword. The data list and the keyword are fixed at construction. On each bind,
 * findHighlightRange chooses what to color: the whole keyword if it occurs in the name, otherwise
 * the first keyword character found, otherwise nothing. A click on a row passes its position to
 * the registered listener.
 */
package com.baidu.iov.miniapp.swanui.city.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.iov.aiapp.adapter.ui.model.CityData;
import com.baidu.iov.miniapp.swanui.R;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ResultViewHolder> {

    private Context mContext;
    private List<CityData.City> mData;
    private ItemClickListener itemClickListener;
    private String keyword;


    public SearchResultAdapter(Context context, List<CityData.City> data, String keyword) {
        this.mContext = context;
        // The list is kept as given and must be non-null, because getItemCount calls size() on it
        // directly.
        this.mData = data;
        this.keyword = keyword;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ResultViewHolder(LayoutInflater.from(mContext).inflate(R.layout.iov_search_result_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ResultViewHolder holder, final int position) {
        // The shown index is 1-based, so position 0 displays "1".
        holder.indexView.setText(position + 1 + "");
        holder.nameView.setText(mData.get(position).getName());
        String content = mData.get(position).getName();
        // With no keyword, the plain name is shown and the range search is skipped.
        if (TextUtils.isEmpty(keyword)) {
            holder.nameView.setText(content);
        } else {
            Pair<Integer, Integer> pair = findHighlightRange(content);
            // A first value of -1 means no character of the keyword occurs in the name.
            if (pair.first < 0) {
                holder.nameView.setText(content);
            } else {
                SpannableStringBuilder spannable = new SpannableStringBuilder(content);
                // The span covers first inclusive to second exclusive, which matches the end
                // offsets findHighlightRange returns.
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#E5B586")),
                        pair.first, pair.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameView.setText(spannable);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * 查找高亮文字范围
     */
    private Pair<Integer, Integer> findHighlightRange(String src) {
        // The whole keyword is tried first. For src "Beijing" and keyword "jin", indexOf returns
        // 3, so the range is (3, 6).
        int index = src.indexOf(keyword);
        if (index > -1) {
            return new Pair<>(index, index + keyword.length());
        }
        // Otherwise, keyword characters are tried in order and the first one found in src is
        // highlighted alone. For keyword "xB" on "Beijing", 'x' fails and 'B' gives (0, 1).
        for (int i = 0; i < keyword.length(); i++) {
            int charIndex = src.indexOf(keyword.charAt(i));
            if (charIndex >= 0) {
                return new Pair<>(charIndex, ++charIndex);
            }
        }
        return new Pair<>(-1, -1);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }


    public void setOnRecyclerViewListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ResultViewHolder extends BaseViewHolder {
        TextView indexView;
        TextView nameView;

        public ResultViewHolder(View itemView) {
            super(itemView);
            indexView = itemView.findViewById(R.id.search_index);
            nameView = itemView.findViewById(R.id.search_name);
        }
    }
}
