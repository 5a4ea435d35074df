/*
 * RecyclerView adapter that shows the items of one LaunchpadSection as circle-cropped icons with
 * titles. updateData swaps the whole section and rebinds every row, and a null section or item
 * list yields zero rows. A row click passes the item to LaunchpadClickHandler as a LAUNCHPAD item
 * and records a statistics click with its title and adapter position.
 */
package com.baidu.che.codriver.tpskill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.che.codriver.module.thirdpartyskill.payload.LaunchpadChangedPayload;
import com.baidu.che.codriver.module.thirdpartyskill.payload.LaunchpadItem;
import com.baidu.che.codriver.module.thirdpartyskill.payload.LaunchpadSection;
import com.baidu.che.codriver.tpskill.LaunchpadClickHandler;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.tpskill.utils.LaunchpadStaticUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * 第三方技能界面的全部技能的adapter类
 *
 */

public class LaunchpadAllSkillAdapter extends RecyclerView.Adapter<LaunchpadAllSkillViewHolder> {
    private final Context mContext;
    private LaunchpadSection mDataSection;

    public LaunchpadAllSkillAdapter(Context context, LaunchpadSection dataSection) {
        this.mContext = context;
        this.mDataSection = dataSection;
    }

    public String getCurrentSectionId() {
        // A null section gives a null id instead of throwing.
        return mDataSection == null ? null : mDataSection.getSectionId();
    }

    public void updateData(LaunchpadSection sectionData) {
        this.mDataSection = sectionData;
        // Triggers a full rebind of every row, not per-item changes.
        this.notifyDataSetChanged();
    }

    @Override
    public LaunchpadAllSkillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.allskill_item_view, parent, false);
        return new LaunchpadAllSkillViewHolder(view);
    }

    /**
     * The same drawable serves as the placeholder while loading and as the fallback when the URL
     * fails to load.
     */
    public static void loadCircle(Context context, ImageView target, String imageUrl, int default_img) {
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(default_img)
                .error(default_img);
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(target);
    }

    @Override
    public void onBindViewHolder(LaunchpadAllSkillViewHolder holder, final int position) {
        final LaunchpadItem item = getPositionData(position);
        if (item == null) {
            return;
        }
        String imageUrl = item.imageUrl;
        loadCircle(mContext, holder.mIconImageView, imageUrl, R.drawable.ic_launchpad_space);
        holder.mTitleTextView.setText(item.title);
        // Set on every bind because holders are recycled; the listener keeps the item and position
        // seen at this bind.
        holder.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LaunchpadClickHandler.getInstance().handleUrlClicked(LaunchpadChangedPayload.ItemType.LAUNCHPAD, item);
                LaunchpadStaticUtil.skillClickEvent(LaunchpadStaticUtil.SkillType.ALL_SKILL,item.title,position);
            }
        });
    }

    /**
     * Expects position below getItemCount; only the section and list are checked for null, not the
     * index.
     */
    private LaunchpadItem getPositionData(int position) {
        if (mDataSection == null || mDataSection.getItems() == null) {
            return null;
        }
        return mDataSection.getItems().get(position);
    }

    @Override
    public int getItemCount() {
        // Mirrors getPositionData: a missing section or list counts as zero items, so
        // onBindViewHolder is not reached for them.
        return mDataSection == null || mDataSection.getItems() == null ? 0 : mDataSection.getItems().size();
    }
}
