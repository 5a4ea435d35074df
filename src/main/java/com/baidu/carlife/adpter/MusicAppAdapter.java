/*
 * Lists music source apps, each row showing an icon, a name, a selected check mark, and possibly a
 * status notice and an overlay mask. Rows keep a ViewHolder in the view tag, and getView rebinds
 * every field on each call so a recycled row never keeps state from its previous model. The notice
 * depends on the adapter-wide downloadState set through setDownloadState. The mask depends on the
 * mix-mode connection state queried at bind time.
 */
package com.baidu.carlife.adpter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.carlife.model.MusicAppModel;
import com.baidu.galdera.util.SkinResourceHelper;
import com.baidu.carlife.view.MultiImageView;

import java.util.ArrayList;
import java.util.List;

public class MusicAppAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<MusicAppModel> appList = new ArrayList<MusicAppModel>();
    /**
     * Zero means no notice is shown. Any other value shows it on one unselected row, and the value
     * 601 picks a different message.
     */
    private int downloadState = 0;

    /**
     * Keeps the caller's list reference itself, not a copy, so later changes to that list show up
     * on the next refresh. getCount needs the list to be non-null.
     */
    public MusicAppAdapter(Context context, List<MusicAppModel> list) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.appList = list;
    }

    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public Object getItem(int position) {
        return appList.get(position);

    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    static private class ViewHolder {
        MultiImageView appIcon;
        TextView appName;
        ImageView selectedMark;
        TextView undownloadText;
        TextView stateText;
    }

    public void setDownloadState(int mDownloadState) {
        this.downloadState = mDownloadState;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // 引入布局
            convertView = inflater.inflate(R.layout.music_apps_list_item, null);
            // Forces every app row to the same height inside the AbsListView.
            AbsListView.LayoutParams paramsItem = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    (int) mContext.getResources().getDimension(R.dimen.frag_music_typelist_item_height));
            convertView.setLayoutParams(paramsItem);
            ViewHolder holder = new ViewHolder();
            holder.appName = (TextView) convertView.findViewById(R.id.tv_app_name);
            holder.appIcon = (MultiImageView) convertView.findViewById(R.id.ib_app_icon);
            holder.selectedMark = (ImageView) convertView.findViewById(R.id.iv_selected_app_mark);
            holder.stateText = (TextView) convertView.findViewById(R.id.tv_app_state);
            holder.undownloadText = (TextView) convertView.findViewById(R.id.iv_selected_app_undownload);
            convertView.setTag(holder);
        }

        // Both a freshly inflated view and a recycled view reach this point with a holder tag set.
        ViewHolder holder = (ViewHolder) convertView.getTag();

        MusicAppModel model = (MusicAppModel) getItem(position);
        if (model == null) {
            return null;
        }

        if (!TextUtils.isEmpty(model.mAppName)) {
            holder.appName.setText(model.mAppName);
        } else {
            holder.appName.setText("");
        }
        holder.appName.setTextColor(SkinManager2.getInstance().getColor(R.color.cl_text_a5_content));
        bindIcon(holder.appIcon, model);
        holder.undownloadText.setVisibility(View.GONE);

        // Selected rows get the check mark and the highlight color. Unselected rows hide the mark
        // and go back to the content color, which matters because the view may be recycled from a
        // selected row.
        if (model.isSelected) {
            holder.selectedMark.setImageDrawable(SkinManager2.getInstance().getDrawable(R.drawable.com_ic_selected));
            holder.selectedMark.setVisibility(View.VISIBLE);
            holder.appName.setTextColor(SkinManager2.getInstance().getColor(R.color.cl_other_c_highlight));
        } else {
            holder.selectedMark.setVisibility(View.GONE);
            holder.appName.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a5_content));
        }


        // The notice appears only for one package name, only when downloadState is non-zero, and
        // never on the selected row. For example, downloadState 601 on that unselected row shows
        // the hard-coded message instead of the resource string.
        if (model.mPackageName.equals("com.tencent.qqmusic") && downloadState != 0 && !model.isSelected) {
            String state = mContext.getResources().getString(R.string.module_music_undownload);
            if (downloadState == 601) {
                state = "请安装最新版本";
            }
            holder.undownloadText.setTextColor(SkinManager2.getInstance().getColor(R.color.cl_text_a1_content));
            holder.undownloadText.setText(state);
            holder.undownloadText.setVisibility(View.VISIBLE);
        } else {
            holder.undownloadText.setVisibility(View.GONE);
        }

        View maskView = convertView.findViewById(R.id.vivo_sync_source_mask);
        // The mask is shown only while a manufacturer mix connection is active and the app's music
        // type is neither 0 nor 2.
        if (MixModeChecker.getInstance().isManufacturerMixConnected() && model.mMusicType != 0 && model.mMusicType != 2) {
            maskView.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Types 3 and above use the skin drawable when mAppImageId is positive, and otherwise load
     * mAppIconAddress by URL with a default placeholder. Lower types always use the skin drawable
     * for mAppImageId.
     */
    private void bindIcon(MultiImageView imageView, MusicAppModel model) {
        if (model.mMusicType >= 3) {
            if (model.mAppImageId > 0) {
                imageView.setImageDrawable(SkinManager2.getInstance().getDrawable(model.mAppImageId));
            } else {
                String url = model.mAppIconAddress;
                imageView.setImageUrl(url, R.drawable.music_ic_default);
            }
        } else {
            imageView.setImageDrawable(SkinManager2.getInstance().getDrawable(model.mAppImageId));
        }
    }

    private boolean isAppInstalled(String packagename) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {

        }
        return (packageInfo != null ? true : false);
    }
}
