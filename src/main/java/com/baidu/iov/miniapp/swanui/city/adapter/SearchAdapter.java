/*
 * Binds a list of strings as tappable text items, and a long press switches every row into a
 * delete mode that overlays a delete icon on each item. A tap on the text reports the string only
 * while delete mode is off. A tap on the icon reports the row position. All rows share one
 * deleteMode flag and the list given through notifyHistory. Each bind registers a one-shot layout
 * listener that, after layout, removes any icon a recycled row still carries and adds a new one if
 * delete mode is on.
 */
package com.baidu.iov.miniapp.swanui.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.iov.miniapp.swanui.R;
import com.baidu.swan.apps.util.ScreenUtils2;

import java.util.List;

/**
 * Uses the raw adapter type, so onBindViewHolder casts every holder to HistoryViewHolder, which is
 * the only type onCreateViewHolder produces.
 */
public class SearchAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<String> historyList;
    /**
     * Set to true by any long press and changed back only through notifyHistory(list, delete); it
     * governs every row at once.
     */
    private boolean deleteMode = false;

    public SearchAdapter(Context context) {
        this.mContext = context;
    }

    private HistoryItemListener itemClickListener;

    public interface HistoryItemListener {
        void onItemClick(String select);

        void onDeleteClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.iov_flexbox_item, null));
    }

    public void setItemClickListener(HistoryItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HistoryViewHolder historyHolder = (HistoryViewHolder) holder;
        // The listener captures the position from bind time, so the string it reports is read from
        // whatever list is current when the click happens.
        historyHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While delete mode is on, taps on the text do nothing; only the overlaid icon
                // reacts.
                if (null != itemClickListener && !deleteMode) {
                    itemClickListener.onItemClick(historyList.get(position));
                }
            }
        });
        historyHolder.name.setText(historyList.get(position));
        historyHolder.name.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Rebinding every row makes each one run the layout pass below again, which is
                // what adds the delete icons.
                deleteMode = true;
                notifyDataSetChanged();
                return true;
            }
        });

        // The icon has to be positioned against the text view inside its RelativeLayout parent, so
        // it is added after layout instead of during bind.
        historyHolder.name.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes it run once per bind, so repeated layout
                // passes cannot stack extra icons.
                historyHolder.name.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout parent = (RelativeLayout) historyHolder.name.getParent();
                if (!deleteMode) {
                    // A recycled row may still hold an icon from earlier, so the view at child
                    // index 1 is dropped before delete mode is checked.
                    if (parent.getChildCount() > 1) {
                        parent.removeViewAt(1);
                    }
                } else {
                    if (parent.getChildCount() > 1) {
                        parent.removeViewAt(1);
                    }
                    ImageView imageView = new ImageView(mContext);
                    imageView.setImageResource(R.drawable.aiapps_search_del);
                    // The icon is 24dp square. RIGHT_OF puts its left edge at the text's right
                    // edge, and the -28dp margin pulls it back inside: it spans from 28dp to 4dp
                    // left of that edge, 4dp down from the top.
                    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ScreenUtils2.dip2px(mContext, 24), ScreenUtils2.dip2px(mContext, 24));
                    param.addRule(RelativeLayout.RIGHT_OF, R.id.content_view);
                    param.leftMargin = ScreenUtils2.dip2px(mContext, -28);
                    param.topMargin = ScreenUtils2.dip2px(mContext, 4);
                    imageView.setLayoutParams(param);
                    parent.addView(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != itemClickListener) {
                                itemClickListener.onDeleteClick(position);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that was never set gives an empty view instead of a null dereference.
        return null == historyList ? 0 : historyList.size();
    }

    /**
     * Stores the list reference and rebinds all rows, leaving delete mode unchanged.
     */
    public void notifyHistory(List<String> historyList) {
        this.historyList = historyList;
        notifyDataSetChanged();
    }

    /**
     * Sets the mode before the rebind, so every row draws in the new mode during that pass.
     */
    public void notifyHistory(List<String> historyList, boolean delete) {
        this.deleteMode = delete;
        notifyHistory(historyList);
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView name;

        private HistoryViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.content_view);
        }
    }
}
