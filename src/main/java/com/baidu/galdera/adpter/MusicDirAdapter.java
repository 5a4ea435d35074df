/*
 * Shows music folders from a MusicFolderList as checkable rows, with each folder path shown
 * relative to external storage. Ticks are stored on the shared MusicSelectModel objects in
 * folders, so the counting, saving and filtering methods all read the same selection state. The
 * selected folders are joined into one string with "@#_" after each path: saveSelectedDirs hands
 * it to the manager, and filterDirs uses it to narrow the list to matching folders. reloadDirs
 * clears all ticks and restores the manager's full list.
 */
package com.baidu.galdera.adpter;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.carlife.logic.music.MusicFolderList;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.carlife.model.MusicSelectModel;
import com.baidu.galdera.util.ListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 音乐文件夹列表的adapter,实现Music文件的folder的显示以及选项的切换
 */

public class MusicDirAdapter extends BaseAdapter {

    MusicFolderList musicManager;
    Context mContext;
    /** 需要显示的数据集 **/
    List<MusicSelectModel> folders = new ArrayList<>();
    /** 标识是否要显示每个folder单独的歌曲数 **/
    boolean selectAll = false;
    /**
     * Joined paths of the folders selected at the last filterDirs; reloadDirs resets it.
     */
    private String filterPath = "";

    private OnDirCheckListener itemClickListener;

    public MusicDirAdapter(Context context, MusicFolderList manager) {
        musicManager = manager;
        mContext = context;
        // A null manager leaves the list empty. The manager's models are added to a list the
        // adapter owns, not stored by reference.
        if (musicManager != null) {
            List<MusicSelectModel> data = musicManager.getSelectModels();
            if (ListUtils.isNotEmpty(data)) {
                folders.addAll(data);
            }
        }
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DirViewHolder dirViewHolder;
        final MusicSelectModel model = folders.get(position);
        // The folder icon is set only when a row is inflated, since it is the same for every row.
        // Name, count and checkbox are rebound every time.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_music_item, null);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_file);
            imageView.setImageDrawable(SkinManager2.getInstance().getDrawable(R.drawable.ic_folder));
            dirViewHolder = new DirViewHolder();
            dirViewHolder.dirNameView = (TextView) convertView.findViewById(R.id.tv_songs_dir);
            dirViewHolder.songCountView = (TextView) convertView.findViewById(R.id.tv_songs_num);
            dirViewHolder.checkBox = (ImageView) convertView.findViewById(R.id.checktv);
            convertView.setTag(dirViewHolder);
        }

        dirViewHolder = (DirViewHolder) convertView.getTag();
        // Example: with the storage root at /storage/emulated/0, the folder
        // /storage/emulated/0/Music is shown as /Music.
        dirViewHolder.dirNameView.setText(relativePath(getSDPath(), model.getMusicFileDir()));
        if (isSelectAll()) {
            // 显示文件夹下的歌曲数
            dirViewHolder.songCountView.setText(model.getMusicNum() + mContext.getResources().getString(R.string.qqmusice_song_size_unit));
        } else {
            dirViewHolder.songCountView.setText("");
        }
        updateCheckBox(dirViewHolder.checkBox, model);
        final View view = convertView;
        // A new listener is set on every bind, so a recycled row reports its current position.
        dirViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a listener, taps do nothing at all, not even toggling the tick.
                if (itemClickListener != null) {
                    // Toggles the model and the row's icon directly, with no notifyDataSetChanged,
                    // and then tells the listener which index changed.
                    toggleSelection(view, position);
                    itemClickListener.onCheckChanged(position);
                }

            }
        });
        return convertView;
    }

    /**
     * A null model leaves the icon unchanged.
     */
    public void updateCheckBox(ImageView imageView, MusicSelectModel model) {
        if (model != null) {
            if (model.isSelected) {
                imageView.setImageDrawable(SkinManager2.getInstance().getDrawable(R.drawable.ic_checkbox_select));
            } else {
                imageView.setImageDrawable(SkinManager2.getInstance().getDrawable(R.drawable.ic_checkbox));
            }
        }
    }

    public void toggleSelection(View view, int position) {
        // The checkbox is looked up in the row that is passed in, so that view must be the row for
        // position.
        ImageView imageView = (ImageView) view.findViewById(R.id.checktv);
        if (folders == null || folders.isEmpty()) {
            return;
        }
        MusicSelectModel model = folders.get(position);
        model.setSelected(!model.isSelected);
        if (model.isSelected) {
            imageView.setImageDrawable(SkinManager2.getInstance().getDrawable(R.drawable.ic_checkbox_select));
        } else {
            imageView.setImageDrawable(SkinManager2.getInstance().getDrawable(R.drawable.ic_checkbox));
        }
    }

    /**
     * 根据选中的folder来计算出歌曲的总数
     */
    public int getSelectedSongCount() {
        int count = 0;
        // Sums the song counts of ticked folders only. For example, ticked folders with 3 and 5
        // songs give 8.
        for (MusicSelectModel model : folders) {
            if (model.isSelected) {
                count += model.getMusicNum();
            }
        }
        return count;
    }

    public int selectAllItems(boolean selected) {
        int count = 0;
        for (MusicSelectModel model : folders) {
            model.setSelected(selected);
            count += model.getMusicNum();
        }
        // The total is always summed, but 0 is returned when deselecting. Folders with 3 and 5
        // songs return 8 for true and 0 for false.
        count = selected ? count : 0;
        notifyDataSetChanged();
        return count;
    }

    public void saveSelectedDirs() {
        StringBuffer dirs = new StringBuffer("");
        // Each ticked path is followed by "@#_", for example "/a@#_/b@#_". With nothing ticked, an
        // empty string is stored.
        for (MusicSelectModel model : this.folders) {
            if (model.isSelected) {
                dirs.append(model.MusicFileDir);
                dirs.append("@#_");
            }
        }
        musicManager.setCurrentDir(dirs.toString());
    }

    public void reloadDirs() {
        // Ticks are cleared on the models before the list is replaced, so later reads see them
        // unselected.
        for (MusicSelectModel model : folders) {
            model.setSelected(false);
        }
        folders = musicManager.getSelectModels();
        setDirs(folders);
        filterPath = "";
    }

    public void setDirs(List<MusicSelectModel> data) {
        List<MusicSelectModel> list = new ArrayList<>();
        // The data is copied before clearing, so passing folders itself, as reloadDirs does, does
        // not empty the source.
        list.addAll(data);
        folders.clear();
        folders.addAll(list);
        notifyDataSetChanged();
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
        notifyDataSetChanged();
    }

    public void filterDirs() {
        StringBuffer dirs = new StringBuffer("");
        for (MusicSelectModel model : this.folders) {
            if (model.isSelected) {
                dirs.append(model.MusicFileDir);
                dirs.append("@#_");
            }
            // On an empty list the loop body never runs, and filterPath keeps its previous value.
            filterPath = dirs.toString();
        }
        // Filtering always starts from the manager's full list, not the current, possibly
        // filtered, list.
        folders = musicManager.getSelectModels();
        List<MusicSelectModel> filterDirs = new ArrayList<MusicSelectModel>();
        for (MusicSelectModel musicSelectModel : folders) {
            if (musicManager.isInPathList(filterPath, musicSelectModel.getMusicFileDir())) {
                filterDirs.add(musicSelectModel);
            }
        }
        setDirs(filterDirs);
    }

    public void setOnDirCheckListener(OnDirCheckListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnDirCheckListener {
        public void onCheckChanged(int index);
    }

    private static class DirViewHolder {
        TextView dirNameView;
        TextView songCountView;
        ImageView checkBox;
    }

    public String getSDPath() {
        File sdDir = null;
        // Returns an empty string when external storage is not mounted, and relativePath then
        // shows full paths.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        }
        if (sdDir != null) {
            return sdDir.toString();
        } else {
            return "";
        }
    }

    public String relativePath(String sDPath, String modelPath) {
        // 用相对路径进行显示
        try {
            // A null argument throws here, inside the try, and the method returns "/".
            final int sDLen = sDPath.length();
            final int modelLen = modelPath.length();
            if (TextUtils.isEmpty(sDPath)) {
                return modelPath;
            } else if ((sDPath + "/").equals(modelPath)) {
                return "/";
            } else if (modelLen >= sDLen) {
                String relativePath = modelPath.substring(sDLen, modelLen);
                return relativePath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "/";
    }

    public boolean isAllSelected() {
        boolean allSelected = false;
        int count = 0;
        for (MusicSelectModel model : folders) {
            if (model.isSelected) {
                count++;
            }
        }
        // An empty list counts as not all selected.
        if (count > 0 && count == folders.size()) {
            allSelected = true;
        }
        return allSelected;
    }
}
