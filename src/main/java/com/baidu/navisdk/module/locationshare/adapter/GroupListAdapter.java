/*
 * Adapter that shows group members as rows with a name, a round avatar and, in kick mode, a check
 * mark the user toggles to build a list of members to remove. The list handed in is sorted in
 * place once and then read by position when binding. The pending-removal list is shared with
 * callers, and each toggle reports its new size to a weakly held settings view. Each avatar is
 * loaded once and stored back on its Member, so later binds reuse it.
 */
package com.baidu.navisdk.module.locationshare.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.locationshare.model.Member;
import com.baidu.navisdk.module.locationshare.utils.PinYinUtil;
import com.baidu.navisdk.module.locationshare.view.BNLocationShareClassifiedView;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.navimageloader.BNDisplayImageOptions;
import com.baidu.navisdk.util.navimageloader.BNImageLoader;
import com.baidu.navisdk.util.navimageloader.BNImageLoadingListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 分组成员列表适配器
 */
public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.ListViewHolder> {

    private static final String TAG = "GroupListAdapter";

    /**
     * Same list object passed to the constructor; sorting and getGroupInfoList both act on the
     * caller's list.
     */
    private ArrayList<Member> mGroupInfoList; // 分组成员列表
    /**
     * Members whose check mark is on; it is searched with contains and remove, so matching follows
     * Member.equals.
     */
    private ArrayList<Member> mDeleteMemberList; // 待删除群组的成员列表
    /**
     * 1 shows toggleable check marks and 2 clears them; it is 0 until setShowType is called, and
     * any value other than 1 or 2 leaves the check view as it was last bound.
     */
    private int mShowType; // 列表展示形态
    /**
     * Weak so the adapter does not keep the settings view alive; it must be set before any check
     * mark is clicked, because the click handler calls get on it without a null check.
     */
    private WeakReference<BNLocationShareClassifiedView> mClassifiedView; // 设置页面

    /**
     * 分组成员列表适配器
     *
     * @param groupInfoList 群组成员列表
     */
    public GroupListAdapter(ArrayList<Member> groupInfoList) {
        mGroupInfoList = groupInfoList;
        // Collections.sort reorders the given list itself, so the caller sees the new order too;
        // rows are not sorted again when the list changes later.
        Collections.sort(mGroupInfoList, new GroupListComparator());
        mDeleteMemberList = new ArrayList<>();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nsdk_layout_location_share_group_list_item, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ListViewHolder holder, final int position) {
        holder.mListItemName.setText(mGroupInfoList.get(position).getNickName());

        final Member member = mGroupInfoList.get(position);

        // 列表为踢人模式时处理
        if (mShowType == 1) {
            if (mDeleteMemberList.contains(member)) {
                holder.mListItemCheck.setImageResource(R.drawable.nsdk_drawable_location_share_setting_check);
            } else {
                holder.mListItemCheck.setImageResource(R.drawable.nsdk_drawable_location_share_setting_uncheck);
            }

            holder.mListItemCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Member curMember = mGroupInfoList.get(position);
                    if (mDeleteMemberList.contains(curMember)) {
                        holder.mListItemCheck
                                .setImageResource(R.drawable.nsdk_drawable_location_share_setting_uncheck);
                        // Each toggle updates the icon, then the pending list, then the title-bar
                        // count; for example, checking a third member makes the count 3.
                        mDeleteMemberList.remove(curMember);
                        if (mClassifiedView.get() != null) {
                            mClassifiedView.get().updateTitleBarRightText(mDeleteMemberList.size());
                        }
                    } else {
                        holder.mListItemCheck.setImageResource(R.drawable.nsdk_drawable_location_share_setting_check);
                        mDeleteMemberList.add(curMember);
                        if (mClassifiedView.get() != null) {
                            mClassifiedView.get().updateTitleBarRightText(mDeleteMemberList.size());
                        }
                    }
                }
            });
        } else if (mShowType == 2) {
            holder.mListItemCheck.setImageDrawable(null);
            holder.mListItemCheck.setOnClickListener(null);
        }

        // A null head icon means no avatar has loaded for this member yet, so the loader runs with
        // the default head as placeholder and fallback.
        if (member.getHeadIcon() == null) {
            BNDisplayImageOptions options = new BNDisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.nsdk_drawable_location_share_default_head_icon) // 设置图片加载过程中要显示的图片。
                    .showImageOnFail(
                            R.drawable.nsdk_drawable_location_share_default_head_icon) // 设置图片加载失败时显示的图片。
                    .cacheOnDisk(false) // 设置图片是否不应使用本机文件缓存
                    .build();
            BNImageLoader.getInstance().displayImage(member.getAvatar(),
                    holder.mListItemHead, options, new BNImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            if (LogUtil.LOGGABLE) {
                                LogUtil.e(TAG, "onBindViewHolder, onLoadingStarted, imageUri="
                                        + imageUri);
                            }

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, String failReason) {
                            if (LogUtil.LOGGABLE) {
                                LogUtil.e(TAG, "onLoadingFailed, onLoadingStarted, imageUri="
                                        + imageUri + "failReason=" + failReason);
                            }
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage,
                                                      int from) {
                            if (LogUtil.LOGGABLE) {
                                LogUtil.e(TAG, "onLoadingFailed, onLoadingComplete, imageUri="
                                        + imageUri + ", loadedImage=" + loadedImage + ", from="
                                        + from + ", member.getAvatar()=" + member.getAvatar());
                            }

                            // The loader may finish for a URI that is no longer this member's
                            // avatar; such results are dropped so a stale picture is neither
                            // cached nor shown.
                            if (!member.getAvatar().equals(imageUri)) {
                                return;
                            }

                            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory
                                    .create(JarUtils.getResources(), loadedImage);
                            roundedBitmapDrawable.setCircular(true);
                            // Caching the round drawable on the member sends later binds to the
                            // else branch below, with no new load.
                            member.setHeadIcon(roundedBitmapDrawable);
                            if (member.getIsOffState()) {
                                // Alpha 128 of 255 draws an offline member's head at about half
                                // opacity.
                                roundedBitmapDrawable.setAlpha(128);
                            } else {
                                roundedBitmapDrawable.setAlpha(255);
                            }

                            holder.mListItemHead.setImageDrawable(roundedBitmapDrawable);
                        }
                    });
        } else {
            // The cached drawable is shared by every bind of this member, so its alpha is set
            // again each time to match the current offline state.
            if (member.getIsOffState()) {
                member.getHeadIcon().setAlpha(128);
            } else {
                member.getHeadIcon().setAlpha(255);
            }
            holder.mListItemHead.setImageDrawable(member.getHeadIcon());
        }
    }

    @Override
    public int getItemCount() {
        return mGroupInfoList.size();
    }

    /**
     * 设置界面父类
     *
     * @param classifiedView 设置页面
     */
    public void setClassifiedView(BNLocationShareClassifiedView classifiedView) {
        mClassifiedView = new WeakReference<>(classifiedView);
    }

    /**
     * 获取群组成员列表
     *
     * @return 群组成员列表
     */
    public ArrayList<Member> getGroupInfoList() {
        return mGroupInfoList;
    }

    /**
     * 获取待删除群组成员列表
     *
     * @return 待删除群组成员列表
     */
    public ArrayList<Member> getDeleteMemberList() {
        return mDeleteMemberList;
    }

    /**
     * 清空待删除群组成员列表
     */
    public void clearDeleteMemberList() {
        // Only empties the list; check images already drawn stay until the rows are bound again.
        if (mDeleteMemberList != null) {
            mDeleteMemberList.clear();
        }
    }

    /**
     * 设置列表类型
     *
     * @param type 展示类型
     */
    public void setShowType(int type) {
        this.mShowType = type;
    }

    /**
     * Orders members by the pinyin of their nick names: empty pinyin first, then pinyin starting
     * with uppercase A to Z sorted by String.compareTo, then all others ordered by last active
     * time.
     */
    private static class GroupListComparator implements Comparator<Member> {

        @Override
        public int compare(Member leftObj, Member rightObj) {
            String leftPinyin = PinYinUtil.getPinYin(leftObj.getNickName());
            String rightPinyin = PinYinUtil.getPinYin(rightObj.getNickName());

            // 拼音为空的排在前面，两个都为空时视为相等
            if (TextUtils.isEmpty(leftPinyin)) {
                return TextUtils.isEmpty(rightPinyin) ? 0 : -1;
            }

            if (TextUtils.isEmpty(rightPinyin)) {
                return 1;
            }

            // 如果有一个是英文
            if ((leftPinyin.charAt(0) >= 'A' && leftPinyin.charAt(0) <= 'Z') ||
                    (rightPinyin.charAt(0) >= 'A' && rightPinyin.charAt(0) <= 'Z')) {
                // 如果都是英文
                if ((leftPinyin.charAt(0) >= 'A' && leftPinyin.charAt(0) <= 'Z')) {
                    if ((rightPinyin.charAt(0) >= 'A' && rightPinyin.charAt(0) <= 'Z')) {
                        return leftPinyin.compareTo(rightPinyin);
                    }

                    return -1;
                }

                // Reached only when the right pinyin starts with A to Z and the left does not, so
                // the left member goes after it.
                return 1;
            } else {

                // Neither pinyin starts with A to Z, so the order follows getLastActiveTime's
                // natural ordering; the left value must not be null.
                return leftObj.getLastActiveTime().compareTo(rightObj.getLastActiveTime());

            }
        }
    }

    static class ListViewHolder extends RecyclerView.ViewHolder {
        private ImageView mListItemCheck;
        private ImageView mListItemHead;
        private TextView mListItemName;

        public ListViewHolder(View itemView) {
            super(itemView);
            mListItemCheck = (ImageView) itemView
                    .findViewById(R.id.location_share_setting_list_item_check);
            mListItemHead = (ImageView) itemView
                    .findViewById(R.id.location_share_setting_list_item_head);
            mListItemName = (TextView) itemView
                    .findViewById(R.id.location_share_setting_list_item_name);
        }
    }
}
