/*
 * Lists music folders from a MusicSongCollection as rows with a name, an optional song count and a
 * checkbox, keeping each folder's selected flag on its OptionItem. Each item's id is used as its
 * song count, so getSelectedSize and selectAll return numbers of songs rather than folders.
 * Selections become a tag string of titles, each followed by "@#_". saveSelection hands that
 * string to the collection, and filterSongs uses it to narrow the list to the selected folders
 * after reloading the categories.
 */
package com.baidu.carlife.adapter;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.logic.music.MusicSongCollection;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager;
import com.baidu.carlife.model.OptionItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择音乐文件夹的Adapter
 */
public class SelectMusicAdapter extends BaseAdapter {
    /**
     * Replaced by the collection's category list in the constructor, resetSelection and
     * filterSongs; setSongs refills it in place.
     */
    List<OptionItem> songs = new ArrayList<OptionItem>();
    MusicSongCollection musicFileManager;
    Context context;
    boolean showSize = false;

    public interface OnItemCheckedListener {
        public void onItemChecked(int index);
    }

    /**
     * Holds the tag string built by filterSongs; resetSelection empties it.
     */
    private String selectedPaths = "";
    private OnItemCheckedListener listener;

    public SelectMusicAdapter(Context context, MusicSongCollection mMusicFileManager) {
        musicFileManager = mMusicFileManager;
        this.context = context;
        if (musicFileManager != null) {
            songs = musicFileManager.getCategories();
        }
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object getItem(int i) {
        return songs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewgroup) {
        OptionItem o = songs.get(position);

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.select_music_item, null);
            ImageView iv_file = (ImageView) view.findViewById(R.id.iv_file);
            // The folder icon is set only when a row is inflated, since it is the same for every
            // row.
            iv_file.setImageDrawable(SkinManager.getInstance().getDrawable2(R.drawable.ic_folder));
            FolderViewHolder fvh = new FolderViewHolder();
            fvh.nameView = (TextView) view.findViewById(R.id.tv_songs_dir);
            fvh.countView = (TextView) view.findViewById(R.id.tv_songs_num);
            fvh.checkBox = (ImageView) view.findViewById(R.id.checktv);
            view.setTag(fvh);
        }

        final FolderViewHolder fvh = (FolderViewHolder) view.getTag();
        // Example: with storage at /sdcard and title /sdcard/Music, the row shows /Music.
        fvh.nameView.setText(getRelativePath(getSdCardPath(), o.getTitle()));
        if (showSize) { // 显示文件夹下音乐文件的数量
            fvh.countView.setText(o.getId() + context.getResources().getString(R.string.qqmusice_album_size_unit));
        } else {
            fvh.countView.setText("");
        }
        updateCheckBox(fvh.checkBox, o);

        final View itemView = view;
        // The listener is rebound on every getView, so the captured position matches the row's
        // current item. A click toggles only when a listener is set: the row is updated in place,
        // then the listener is given the position.
        fvh.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    toggleItem(itemView, position);
                    listener.onItemChecked(position);
                }
            }
        });

        return view;
    }

    public void updateCheckBox(ImageView imageView, OptionItem item) {
        if (item != null) {
            if (item.selected == true) {
                imageView.setImageDrawable(SkinManager.getInstance().getDrawable2(R.drawable.ic_checkbox_select));
            } else {
                imageView.setImageDrawable(SkinManager.getInstance().getDrawable2(R.drawable.ic_checkbox));
            }
        }
    }

    /**
     * Flips the item's flag and redraws only this row's checkbox, without notifying the adapter.
     */
    public void toggleItem(View itemView, int position) {
        ImageView checkBox = (ImageView) itemView.findViewById(R.id.checktv);

        if (songs == null || songs.isEmpty()) {
            return;
        }

        OptionItem o = songs.get(position);

        if (o.selected) {
            o.setSelected(false);
        } else {
            o.setSelected(true);
        }

        if (o.selected) {
            checkBox.setImageDrawable(SkinManager.getInstance().getDrawable2(R.drawable.ic_checkbox_select));
        } else {
            checkBox.setImageDrawable(SkinManager.getInstance().getDrawable2(R.drawable.ic_checkbox));
        }
    }

    /**
     * 获取被选中的歌曲数量
     */
    public int getSelectedSize() {
        int count = 0;
        for (OptionItem item : songs) {
            if (item.selected == true) {
                // Adds song counts, not folders: two selected folders with ids 3 and 5 give 8.
                count += item.getId();
            }
        }
        return count;
    }

    /**
     * 全选/取消全选
     *
     * @param flag false为取消全选，反之为全选
     */
    public int selectAll(boolean flag) {
        int count = 0;
        for (OptionItem item : songs) {
            item.setSelected(flag);
            count += item.getId();
        }
        // The sum is computed either way, but deselecting returns 0.
        if (!flag) {
            count = 0;
        }
        notifyDataSetChanged();
        return count;
    }

    public void saveSelection() {
        // Each selected title is followed by the separator, so titles A and B give "A@#_B@#_".
        // musicFileManager must be non-null here.
        StringBuffer sp = new StringBuffer("");
        for (OptionItem item : songs) {
            if (item.selected) {
                sp.append(item.title);
                sp.append("@#_");
            }
        }
        musicFileManager.setTagString(sp.toString());
    }

    public void resetSelection() {
        for (OptionItem i : songs) {
            i.setSelected(false);
        }
        this.songs = musicFileManager.getCategories();
        // Passing this.songs to setSongs works because setSongs copies into a temporary list
        // before clearing.
        this.setSongs(songs);
        selectedPaths = "";
    }

    public void setSongs(List<OptionItem> songs) {
        // The copy is needed when the argument is this.songs itself, as in resetSelection;
        // clearing first would lose the items.
        List<OptionItem> list = new ArrayList<OptionItem>();
        list.addAll(songs);
        this.songs.clear();
        this.songs.addAll(list);
        this.notifyDataSetChanged();
    }

    public boolean isShowSize() {
        return showSize;
    }

    public void setShowSize(boolean showSize) {
        this.showSize = showSize;
        this.notifyDataSetChanged();
    }

    public void filterSongs() {
        StringBuffer sp = new StringBuffer("");
        for (OptionItem item : songs) {
            if (item.selected) {
                sp.append(item.title);
                sp.append("@#_");
            }
            selectedPaths = sp.toString();
        }

        // The list is reloaded from the collection, so filtering starts from every folder and not
        // only from those already shown.
        songs = musicFileManager.getCategories();

        List<OptionItem> selectSongs = new ArrayList<OptionItem>();
        for (OptionItem s : songs) {
            // Keeps each folder whose title containsTag finds in the selected tag string.
            if (musicFileManager.containsTag(selectedPaths, s.getTitle())) {
                selectSongs.add(s);
            }
        }

        setSongs(selectSongs);
    }

    private static class FolderViewHolder {
        TextView nameView;
        TextView countView;
        ImageView checkBox;
    }

    public void setListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    /**
     * 获得SD卡路径
     */
    public String getSdCardPath() {
        File sdDir = null;
        // Returns the external storage root only when it is mounted; otherwise it returns an empty
        // string, and getRelativePath then returns the full path unchanged.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        if (sdDir != null) {
            return sdDir.toString();
        } else {
            return "";
        }
    }

    /**
     * 返回除SD卡路径后的剩余路径
     *
     * @param SDpath 存储路径前缀
     * @param fulPath 要处理的完整路径
     */
    public String getRelativePath(String SDpath, String fulPath) {
        // Removes as many leading characters as SDpath has, without checking that they match. A
        // null argument, or a fulPath shorter than SDpath, yields "/". A fulPath equal to SDpath
        // plus a slash also gives "/".
        try {
            int SDlen = SDpath.length();
            int len = fulPath.length();
            if (TextUtils.isEmpty(SDpath)) {
                return fulPath;
            }
            if ((SDpath + "/").equals(fulPath)) {
                return "/";
            }
            if (len >= SDlen) {
                return fulPath.substring(SDlen, len);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "/";
    }

    /**
     * 对当前页面所有文件夹进行扫描，判断是否是全选状态
     *
     * @return 是否是全选状态
     */
    public boolean isAllSelected() {
        int count = 0;
        boolean ret = false;
        for (OptionItem item : songs) {
            if (item.selected) {
                count++;
            }
        }

        // An empty list is never reported as all selected.
        if (count > 0 && count == songs.size()) {
            ret = true;
        }
        return ret;
    }

}
