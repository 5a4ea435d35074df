/*
 * Binds a list of ShareItem entries to RecyclerView rows inflated from item_share_menu. Each row
 * shows the item's icon and title, and a tap on a row passes that item's id to the
 * ItemClickListener.
 */
package com.baidu.iov.aiapps.share.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.iov.aiapps.share.R;

import java.util.List;

public class ShareMenuAdapter extends RecyclerView.Adapter<ShareMenuAdapter.ShareItemHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied; while it is null the adapter reports zero rows.
     */
    private List<ShareItem> shareItems;
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(int id);
    }

    public ShareMenuAdapter(Context context) {
        mContext = context;
    }

    public void setShareItem(List<ShareItem> shareItems) {
        this.shareItems = shareItems;
        // notifyDataSetChanged rebinds every row, since no finer change information is tracked.
        notifyDataSetChanged();
    }

    public void setClickListener(ItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    @NonNull
    @Override
    public ShareItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShareItemHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_share_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShareItemHolder holder, int position) {
        ShareItem shareItem = shareItems.get(position);
        holder.icon.setImageResource(shareItem.getIconRes());
        holder.title.setText(shareItem.getTitleRes());
        // A new listener is set on each bind and captures this position's item, so the reported id
        // matches the row even after views are recycled.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, so one set after binding still
                // receives clicks; with none set, taps are ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(shareItem.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return shareItems != null ? shareItems.size() : 0;
    }

    /**
     * Looks up the icon and title views once per inflated row, so binding avoids repeated
     * findViewById calls.
     */
    class ShareItemHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        public ShareItemHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
        }
    }
}
