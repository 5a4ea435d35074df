/*
 * Adapter that lists a group's members behind a fixed first row for inviting others.
 * updateAdapterModel rebuilds the adapter's own list as the invite placeholder followed by the
 * given members, and moves the current user to the third row when GroupInfoManager reports them as
 * not the creator. getItemViewType then picks the invite layout for position 0 and the member
 * layout for every other position. Member rows load circular avatars once, cache them on the
 * Member, badge the creator and the current user and highlight a focused head. Clicks on member
 * rows go to the registered OnItemClickListener, while the invite row starts sharing the group
 * code and asks the view manager to show its share mask.
 */
package com.baidu.navisdk.module.locationshare.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.module.locationshare.impl.BNLocationShareViewManager;
import com.baidu.navisdk.module.locationshare.model.GroupInfoManager;
import com.baidu.navisdk.module.locationshare.model.Member;
import com.baidu.navisdk.module.locationshare.utils.Utils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.navimageloader.BNDisplayImageOptions;
import com.baidu.navisdk.util.navimageloader.BNImageLoader;
import com.baidu.navisdk.util.navimageloader.BNImageLoadingListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 群组成员列表Adapter
 */
public class GroupMemberAdapter extends RecyclerView.Adapter {
    private static final String TAG = "GroupMemberAdapter";
    /**
     * View type for every row except position 0; onCreateViewHolder also builds a member row for
     * any type other than the invitation type.
     */
    private static final int ITEM_TYPE_MEMBER = 0; // 群成员列表
    private static final int ITEM_TYPE_INVITATION = 1; // 邀请群成员

    /**
     * Owned by the adapter: the constructor's members are copied in, so reordering here does not
     * change the caller's list.
     */
    private ArrayList<Member> mMemberInfoList; // 群成员列表
    /**
     * Must be a non-null reference, because the invite click handler calls get on it; the referent
     * itself may be gone, and that case is checked.
     */
    private WeakReference<BNLocationShareViewManager> mViewManager;
    /**
     * Not null-checked where used, so it must be set before any member row can be clicked.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * 构造方法
     *
     * @param memberInfoList 群成员列表
     */
    public GroupMemberAdapter(ArrayList<Member> memberInfoList, WeakReference<BNLocationShareViewManager> viewManager) {
        mViewManager = viewManager;
        mMemberInfoList = new ArrayList<>();
        // The list must exist before updateAdapterModel runs, since that method clears it first.
        updateAdapterModel(memberInfoList);
    }

    /**
     * 更新数据
     *
     * @param memberInfoList 群成员列表
     */
    public void updateAdapterModel(ArrayList<Member> memberInfoList) {
        // Does not notify RecyclerView; callers must signal the change after rebuilding.
        mMemberInfoList.clear();

        // Placeholder row with an empty user id. It is always the first row, and getItemViewType
        // finds it by that position.
        Member inviteItem = new Member();
        inviteItem.setUserId("");
        inviteItem.setNickName("邀请");
        mMemberInfoList.add(inviteItem);
        mMemberInfoList.addAll(memberInfoList);

        // 非群主时将自己移到第三位
        Iterator<Member> iterator = mMemberInfoList.iterator();
        while (iterator.hasNext()) {
            Member member = iterator.next();
            if (GroupInfoManager.isSelf(member.getUserId()) &&
                    "0".equals(GroupInfoManager.getInstance().getIsGroupCreator())) {
                // list.remove bypasses the iterator, so the loop has to break right away; another
                // next() would throw ConcurrentModificationException.
                mMemberInfoList.remove(member);
                // Math.min keeps the index valid for short lists: with [invite, A, B, self, C],
                // removal leaves size 4 and self goes to index 2, giving [invite, A, self, B, C];
                // with [invite, self], removal leaves size 1 and self goes back to index 1.
                mMemberInfoList.add(Math.min(2, mMemberInfoList.size()), member);
                break;
            }
        }
    }

    /**
     * 获取群成员列表
     *
     * @return 群成员列表
     */
    public ArrayList<Member> getMemberInfoList() {
        return mMemberInfoList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_INVITATION) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.nsdk_layout_location_share_member_operation_item, parent, false);
            return new OperationViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.nsdk_layout_location_share_member_list_item, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Member member = mMemberInfoList.get(position);

        // The type comes from getItemViewType, so this branch runs only for position 0, which is
        // the placeholder built in updateAdapterModel.
        if (holder.getItemViewType() == ITEM_TYPE_INVITATION) {
            OperationViewHolder operationViewHolder = (OperationViewHolder) holder;
            operationViewHolder.mMemberHead
                    .setImageResource(R.drawable.nsdk_drawable_location_share_invitation);
            operationViewHolder.mMemberName.setText(member.getNickName());
            ArrayList<Member> members = GroupInfoManager.getInstance().getGroupMembers();
            // When the manager has no member list, the holder keeps the dimmed or enabled state
            // from its last bind.
            if (members != null) {
                // A full group greys out the row and disables it; a disabled view does not turn
                // touches into clicks, so sharing cannot start. #80333333 is the same grey as
                // #ff333333 with the alpha byte of the #AARRGGBB form lowered.
                if (members.size() >= GroupInfoManager.getInstance().getMaxMemberLimit()) {
                    operationViewHolder.mMemberHead.setAlpha(0.5f);
                    operationViewHolder.mMemberName.setTextColor(Color.parseColor("#80333333"));
                    operationViewHolder.itemView.setEnabled(false);
                } else {
                    operationViewHolder.mMemberHead.setAlpha(1.0f);
                    operationViewHolder.mMemberName.setTextColor(Color.parseColor("#ff333333"));
                    operationViewHolder.itemView.setEnabled(true);
                }
            }
            operationViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 弹出分享界面
                    Utils.shareGroupCode(Utils.getShareContent(BNMapProxy.getLoginName(""), GroupInfoManager.getInstance().getGroupCode()));

                    // 显示分享蒙层
                    if (mViewManager.get() != null) {
                        mViewManager.get().showGroupShareMask();
                    }
                }
            });
        } else {
            final MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
            // A null head icon means no avatar has been loaded for this member yet; once it loads,
            // the round drawable is stored on the member and reused.
            if (member.getHeadIcon() == null) {
                BNDisplayImageOptions options = new BNDisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.nsdk_drawable_location_share_default_head_icon) // 设置图片加载过程中要显示的图片。
                        .showImageOnFail(
                                R.drawable.nsdk_drawable_location_share_default_head_icon) // 设置图片加载失败时显示的图片。
                        .cacheOnDisk(false) // 设置图片是否不应使用本机文件缓存
                        .build();

                BNImageLoader.getInstance().displayImage(member.getAvatar(), memberViewHolder.mMemberHead, options,
                        new BNImageLoadingListener() {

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

                                // Drops a result whose URI is not this member's current avatar.
                                if (!member.getAvatar().equals(imageUri)) {
                                    return;
                                }

                                RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory
                                        .create(JarUtils.getResources(), loadedImage);
                                roundedBitmapDrawable.setCircular(true);
                                member.setHeadIcon(roundedBitmapDrawable);
                                if (member.getIsOffState()) {
                                    // Offline members are drawn at alpha 128 of 255, about half
                                    // opacity.
                                    roundedBitmapDrawable.setAlpha(128);
                                } else {
                                    roundedBitmapDrawable.setAlpha(255);
                                }

                                // The holder may have been recycled for another row while the
                                // image loaded. getAdapterPosition returns -1 when the holder has
                                // no position, and the identity check confirms the row still shows
                                // this member before the picture is set.
                                int currentPos = memberViewHolder.getAdapterPosition();
                                if (currentPos >= 0 && currentPos < mMemberInfoList.size()
                                        && mMemberInfoList.get(currentPos) == member) {
                                    memberViewHolder.mMemberHead
                                            .setImageDrawable(roundedBitmapDrawable);
                                }
                            }
                        });
            } else {
                // The cached drawable is shared across binds, so its alpha is set again each time
                // to follow the current offline state.
                if (member.getIsOffState()) {
                    member.getHeadIcon().setAlpha(128);
                } else {
                    member.getHeadIcon().setAlpha(255);
                }
                memberViewHolder.mMemberHead.setImageDrawable(member.getHeadIcon());
            }

            memberViewHolder.mMemberName.setText(member.getNickName());

            // The creator check comes first, so a current user who is also the creator gets the
            // captain badge rather than the self badge; other members get no badge.
            if (member.getUserId().equals(GroupInfoManager.getInstance().getGroupCreator())) {
                memberViewHolder.mMemberBadge
                        .setImageResource(R.drawable.nsdk_drawable_location_share_head_badge_captain);
            } else if (GroupInfoManager.isSelf(member.getUserId())) {
                memberViewHolder.mMemberBadge
                        .setImageResource(R.drawable.nsdk_drawable_location_share_head_badge_self);
            } else {
                memberViewHolder.mMemberBadge.setImageDrawable(null);
            }

            // 处理选中事件
            if (member.getIsHeadFocused()) {
                memberViewHolder.mMemberHead
                        .setBackgroundResource(R.drawable.nsdk_drawable_location_share_member_head_selected_bg);
                memberViewHolder.mMemberName.setTextColor(Color.parseColor("#3385ff"));
            } else {
                memberViewHolder.mMemberHead.setBackgroundResource(0);
                memberViewHolder.mMemberName.setTextColor(Color.parseColor("#333333"));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the member up by the position captured at bind time, so it depends on
                    // the list not changing until the row is bound again.
                    mOnItemClickListener.onItemClicked(v, mMemberInfoList.get(position), position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mMemberInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type depends only on the position: the first row is the invitation row.
        if (position == 0) {
            return ITEM_TYPE_INVITATION;
        }

        return ITEM_TYPE_MEMBER;
    }

    /**
     * 设置点击事件
     *
     * @param listener 监听器
     */
    public void setOnItemClickedListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 列表点击回调
     */
    public interface OnItemClickListener {
        /**
         * 点击
         */
        void onItemClicked(View view, Member member, int position);

    }

    /**
     * Holds the invite row's icon and label; the operation layout must use the same view ids as
     * the member item layout.
     */
    public static class OperationViewHolder extends RecyclerView.ViewHolder {
        private ImageView mMemberHead;
        private TextView mMemberName;

        public OperationViewHolder(View itemView) {
            super(itemView);

            mMemberHead = (ImageView) itemView
                    .findViewById(R.id.location_share_member_list_item_head);
            mMemberName = (TextView) itemView
                    .findViewById(R.id.location_share_member_list_item_name);
        }
    }

    /**
     * Besides head and name, holds the badge view that shows for the creator or the current user.
     */
    public static class MemberViewHolder extends RecyclerView.ViewHolder {

        private ImageView mMemberBadge;
        private ImageView mMemberHead;
        private TextView mMemberName;

        public MemberViewHolder(View itemView) {
            super(itemView);
            mMemberHead = (ImageView) itemView
                    .findViewById(R.id.location_share_member_list_item_head);
            mMemberBadge = (ImageView) itemView
                    .findViewById(R.id.location_share_member_list_item_badge);
            mMemberName = (TextView) itemView
                    .findViewById(R.id.location_share_member_list_item_name);
        }
    }
}
