package com.baidu.galdera.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.galdera.R;
import com.baidu.swan.apps.database.SwanAppInfo;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The mini apps of the home list: logo and name per cell. With no app while not loading (load state other than
 * 100) it shows one cell with the failure text, whose tap asks for a reload.
 */
public class HomeAiAppAdapter extends RecyclerView.Adapter<HomeAiAppAdapter.Holder> {
    private static final int STATE_LOADING = 100;

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    public interface OnRetryLoadListener {
        void onRetryLoad();
    }

    private List<SwanAppInfo> apps;
    private final String failText;
    private int loadState;
    private OnItemClickListener itemClickListener;
    private OnRetryLoadListener retryLoadListener;

    public HomeAiAppAdapter(List<SwanAppInfo> apps, String failText) {
        this.apps = apps;
        this.failText = failText;
    }

    public void notify(List<SwanAppInfo> apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnRetryLoad(OnRetryLoadListener listener) {
        retryLoadListener = listener;
    }

    private boolean showsFailure() {
        return apps.isEmpty() && loadState != STATE_LOADING;
    }

    @Override
    public int getItemCount() {
        return showsFailure() ? 1 : apps.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_aiapp, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (showsFailure()) {
            holder.name.setText(failText);
            holder.icon.setImageDrawable(null);
            holder.itemView.setOnClickListener(v -> {
                if (retryLoadListener != null) {
                    retryLoadListener.onRetryLoad();
                }
            });
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        SwanAppInfo app = apps.get(position);
        holder.name.setText(app.getName());
        Glide.with(holder.icon).load(app.getAppLogoUrl()).into(holder.icon);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemLongClick(holder.getAdapterPosition());
            }
            return true;
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_aiapp_icon);
            name = view.findViewById(R.id.tv_aiapp_name);
        }
    }
}
