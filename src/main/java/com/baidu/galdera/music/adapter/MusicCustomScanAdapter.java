/*
 * Shows scanned directory and song entries in a RecyclerView. Each row has a name, a
 * folder-or-song icon, a song count for folders and a check icon. Rows come from the list given to
 * the constructor, and the view holder finds the row's four views once per inflated layout.
 * onBindViewHolder then fills them from the entry at each position. Taps on the check icon, name
 * or count all go to one MusicScanItemClickListener with the row position, so the caller decides
 * what a tap does.
 */
package com.baidu.galdera.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.galdera.R;
import com.baidu.galdera.music.bean.DirectoryMusicBean;

import java.util.List;

public class MusicCustomScanAdapter extends RecyclerView.Adapter<MusicCustomScanAdapter.MusicScanViewHolder> {
    /**
     * Held by reference, not copied: the item count and bound data follow later changes to this
     * list once the adapter is notified of them.
     */
    private List<DirectoryMusicBean> musicItems;
    /**
     * Read at bind time; while it is null, newly bound rows get no click handlers.
     */
    public MusicScanItemClickListener myViewHolerClicks;
    private Context mContext;

    public MusicCustomScanAdapter(Context context, List<DirectoryMusicBean> musicItemList) {
        mContext = context;
        musicItems = musicItemList;
    }

    @NonNull
    @Override
    public MusicScanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_local_music_scanning, parent, false);
        return new MusicScanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MusicScanViewHolder holder, int position) {
        holder.directoryName.setText(musicItems.get(position).getName());
        // Both branches set text, visibility and icon because holders are recycled; skipping one
        // would leave a previous row's value showing. Example: a folder with 12 songs shows "12首"
        // with the directory icon.
        if (musicItems.get(position).isFolder()) {
            holder.songCountText.setText(musicItems.get(position).getSongsNum() + "首");
            holder.folderIcon.setImageResource(R.drawable.music_directory);
            holder.songCountText.setVisibility(View.VISIBLE);
        } else {
            holder.songCountText.setText("");
            holder.songCountText.setVisibility(View.GONE);
            holder.folderIcon.setImageResource(R.drawable.music);
        }
        // The check icon is reset on every bind, so it always mirrors isDirectoryCheck of the
        // current entry.
        if (musicItems.get(position).isDirectoryCheck()) {
            holder.checkIcon.setImageResource(R.drawable.music_check);
        } else {
            holder.checkIcon.setImageResource(R.drawable.music_uncheck);
        }
        // Set the listener before rows are bound: rows bound while it is still null have no click
        // handlers until they are bound again.
        if (myViewHolerClicks != null) {
            holder.checkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All three views report the same bind-time position; the listener tells them
                    // apart by the view it receives.
                    myViewHolerClicks.onItemClick(v, position);
                }
            });
            holder.directoryName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myViewHolerClicks.onItemClick(v, position);
                }
            });
            holder.songCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myViewHolerClicks.onItemClick(v, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return musicItems.size();
    }

    public void setMyViewHolerClicks(MusicScanItemClickListener myViewHolerClick) {
        this.myViewHolerClicks = myViewHolerClick;
    }

    /**
     * Caches the row's views so binding does no findViewById lookups.
     */
    static class MusicScanViewHolder extends RecyclerView.ViewHolder {
        private TextView directoryName;
        private TextView songCountText;
        private ImageView checkIcon;
        private ImageView folderIcon;

        public MusicScanViewHolder(View view) {
            super(view);
            checkIcon = (ImageView) view.findViewById(R.id.iv_music_check);
            directoryName = view.findViewById(R.id.tv_directory_name);
            songCountText = view.findViewById(R.id.tv_songs_num);
            folderIcon=view.findViewById(R.id.iv_isFolder);
        }
    }

    /**
     * position is the adapter position the row had when it was bound.
     */
    public interface MusicScanItemClickListener {
        void onItemClick(View view, int position);

    }
}
