/*
 * Shows a location-share group's settings grid as a RecyclerView adapter. Real member rows come
 * first, followed by an "invite" row and, for the group creator only, a "remove" row. The
 * constructor copies and trims the members once, and getItemViewType picks each row's layout by
 * comparing the entry against the two placeholder instances kept in fields. Member rows load
 * avatars asynchronously and cache the rounded result on the Member. Operation rows read group
 * state from the GroupInfoManager singleton and open sharing or the removal picker through the
 * weakly held view manager.
 */
package com.baidu.navisdk.module.locationshare.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.module.locationshare.impl.BNLocationShareViewManager;
import com.baidu.navisdk.module.locationshare.model.GroupInfoManager;
import com.baidu.navisdk.module.locationshare.model.Member;
import com.baidu.navisdk.module.locationshare.utils.Utils;
import com.baidu.navisdk.module.locationshare.view.BNLocationShareClassifiedView;
import com.baidu.navisdk.module.locationshare.view.GroupListItemDecoration;
import com.baidu.navisdk.ui.util.ForbidDaulClickUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.navimageloader.BNDisplayImageOptions;
import com.baidu.navisdk.util.navimageloader.BNImageLoader;
import com.baidu.navisdk.util.navimageloader.BNImageLoadingListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class GroupSettingAdapter extends RecyclerView.Adapter {
    private static final String TAG = "GroupSettingAdapter";
    private static final int ITEM_TYPE_MEMBER = 0;
    private static final int ITEM_TYPE_INVITATION = 1;
    private static final int ITEM_TYPE_REMOVAL = 2;
    /**
     * Rows in display order: copied members, then the placeholders; built once and read by
     * position in every bind.
     */
    private ArrayList<Member> mSettingInfoList;
    /**
     * Held weakly, so each click handler checks get() for null before using the manager.
     */
    private WeakReference<BNLocationShareViewManager> mViewManager;
    /**
     * Identity markers for the operation rows; they stay null when the creator flag is neither "1"
     * nor "0".
     */
    private Member mInvitationMember;
    private Member mRemovalMember;

    public GroupSettingAdapter(ArrayList<Member> memberInfoList, WeakReference<BNLocationShareViewManager> viewManager) {
        mViewManager = viewManager;
        mSettingInfoList = new ArrayList<Member>();
        updateAdapterModel(memberInfoList);
    }

    /**
     * Rebuilds the row list from the given members; on null or empty input it returns before
     * clear(), so the previous rows stay as they were.
     */
    private void updateAdapterModel(ArrayList<Member> memberInfoList) {
        if (memberInfoList == null || memberInfoList.size() < 1) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "updateAdapterModel memberInfoList is null");
            }
            return;
        }

        mSettingInfoList.clear();
        // A creator gets 8 member slots plus invite and remove (10 rows); a non-creator gets 9
        // plus invite (10 rows); any other flag leaves the list empty.
        if ("1".equals(GroupInfoManager.getInstance().getIsGroupCreator())) {
            for (int i = 0, n = Math.min(8, memberInfoList.size()); i < n; i++) {
                mSettingInfoList.add(memberInfoList.get(i));
            }

            // Placeholder rows are recognised by instance in getItemViewType.
            Member invitationMember = new Member();
            // Placeholders carry an empty id, so the self and creator checks made for member rows
            // never apply to them.
            invitationMember.setUserId("");
            invitationMember.setNickName("邀请");
            mSettingInfoList.add(invitationMember);
            mInvitationMember = invitationMember;

            Member removalMember = new Member();
            removalMember.setUserId("");
            removalMember.setNickName("移出");
            mSettingInfoList.add(removalMember);
            mRemovalMember = removalMember;
        } else if ("0".equals(GroupInfoManager.getInstance().getIsGroupCreator())) {
            for (int i = 0, n = Math.min(9, memberInfoList.size()); i < n; i++) {
                mSettingInfoList.add(memberInfoList.get(i));
            }

            Member invitationMember = new Member();
            invitationMember.setUserId("");
            invitationMember.setNickName("邀请");
            mSettingInfoList.add(invitationMember);
            mInvitationMember = invitationMember;
        }

        // a non-creator sees themselves right after the first member
        for (Member member : memberInfoList) {
            if (GroupInfoManager.isSelf(member.getUserId()) && "0".equals(GroupInfoManager.getInstance().getIsGroupCreator())) {
                mSettingInfoList.remove(member);
                mSettingInfoList.add(1, member);
                break;
            }
        }

        // The insert can grow the list past 10 only when remove found no matching entry. Example
        // for a non-creator with 12 members and self outside the first 9: m0..m8 plus invite gives
        // 10 rows, inserting self gives m0, self, m1..m8, invite (11 rows), and removing index 8
        // drops m7.
        if (mSettingInfoList.size() > 10) {
            if ("1".equals(GroupInfoManager.getInstance().getIsGroupCreator())) {
                mSettingInfoList.remove(7);
            } else if ("0".equals(GroupInfoManager.getInstance().getIsGroupCreator())) {
                mSettingInfoList.remove(8);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both operation types share one layout; every other type, member rows included, uses the
        // member layout.
        if (viewType == ITEM_TYPE_INVITATION || viewType == ITEM_TYPE_REMOVAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nsdk_layout_location_share_setting_operation_item, parent, false);
            return new OperationViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nsdk_layout_location_share_setting_list_item, parent, false);
        return new SettingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Placeholders are read like members too; only their nickname is used.
        final Member member = mSettingInfoList.get(position);

        if (holder.getItemViewType() == ITEM_TYPE_INVITATION) {
            OperationViewHolder viewHolder = (OperationViewHolder) holder;
            viewHolder.mSettingHead.setImageResource(R.drawable.nsdk_drawable_location_share_invitation);
            viewHolder.mSettingName.setText(member.getNickName());

            // Invite is dimmed and disabled once the group has reached the member limit. When
            // getGroupMembers() returns null, this block is skipped and a recycled row keeps its
            // earlier alpha, colour and enabled state.
            if (GroupInfoManager.getInstance().getGroupMembers() != null) {
                if (GroupInfoManager.getInstance().getGroupMembers().size() >= GroupInfoManager.getInstance().getMaxMemberLimit()) {
                    viewHolder.mSettingHead.setAlpha(0.5f);
                    viewHolder.mSettingName.setTextColor(Color.parseColor("#80333333"));
                    viewHolder.itemView.setEnabled(false);
                } else {
                    viewHolder.mSettingHead.setAlpha(1f);
                    viewHolder.mSettingName.setTextColor(Color.parseColor("#ff333333"));
                    viewHolder.itemView.setEnabled(true);
                }
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The fast double-click guard drops a repeated tap, so one tap produces one
                    // share.
                    if (ForbidDaulClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    // The share text is built at click time from the login name and the current
                    // group code. The mask is shown only while the view manager is still alive.
                    String nickname = BNMapProxy.getLoginName("");
                    String groupCode = GroupInfoManager.getInstance().getGroupCode();
                    String shareContent = Utils.getShareContent(nickname, groupCode);
                    Utils.shareGroupCode(shareContent);
                    if (mViewManager.get() != null) {
                        mViewManager.get().showGroupShareMask();
                    }
                }
            });
        } else if (holder.getItemViewType() == ITEM_TYPE_REMOVAL) {
            OperationViewHolder viewHolder = (OperationViewHolder) holder;
            // The member list is captured at bind time, so the click handler below works on the
            // list as it was when this row was bound.
            final ArrayList<Member> memberInfoList = GroupInfoManager.getInstance().getGroupMembers();

            if (memberInfoList != null) {
                // Removal is disabled when at most one member remains, leaving nobody else to
                // remove.
                if (memberInfoList.size() <= 1) {
                    viewHolder.mSettingHead.setAlpha(0.5f);
                    viewHolder.mSettingName.setTextColor(Color.parseColor("#80333333"));
                    viewHolder.itemView.setEnabled(false);
                } else {
                    viewHolder.mSettingHead.setAlpha(1f);
                    viewHolder.mSettingName.setTextColor(Color.parseColor("#ff333333"));
                    viewHolder.itemView.setEnabled(true);
                }
            }

            viewHolder.mSettingHead.setImageResource(R.drawable.nsdk_drawable_location_share_removal);
            viewHolder.mSettingName.setText(member.getNickName());

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ForbidDaulClickUtils.isFastDoubleClick()) {
                        return;
                    }

                    if (null != mViewManager.get()) {
                        BNLocationShareClassifiedView classifiedView = mViewManager.get().getClassifiedView();
                        classifiedView.setShowType(1);
                        ArrayList<Member> selectedList = new ArrayList<>();
                        // Every member except the current user is offered for removal; an empty or
                        // null snapshot yields an empty picker.
                        if (memberInfoList != null && memberInfoList.size() > 0) {
                            for (Member member : memberInfoList) {
                                if (!GroupInfoManager.isSelf(member.getUserId())) {
                                    selectedList.add(member);
                                }
                            }
                        }
                        // The same GroupListAdapter supplies both the index-bar model and the
                        // item-decoration data, so the bar, the section headers and the rows come
                        // from one grouping.
                        GroupListAdapter listAdapter = new GroupListAdapter(selectedList);
                        classifiedView.setIndexBarModel(listAdapter.getGroupInfoList());
                        classifiedView.addRecyclerItemDecoration(new GroupListItemDecoration(
                                BNContextManager.getInstance().getOuterActivity(), listAdapter.getGroupInfoList()));
                        classifiedView.setRecyclerLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.VERTICAL, false));
                        classifiedView.setRecyclerAdapter(listAdapter);
                        // The classified view is configured before showContentView is called, so
                        // it is complete before it is displayed.
                        mViewManager.get().showContentView("3", "4");
                    }
                }
            });
        } else {
            final SettingViewHolder viewHolder = (SettingViewHolder) holder;
            // The tag records which member this recycled row currently shows; the load callback
            // checks it before drawing.
            viewHolder.mSettingHead.setTag(member);
            // A null head icon means no rounded avatar has been cached yet, so a load starts;
            // after a load completes, later binds take the cached branch below.
            if (member.getHeadIcon() == null) {
                BNDisplayImageOptions options = new BNDisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.nsdk_drawable_location_share_default_head_icon)
                        .showImageOnFail(R.drawable.nsdk_drawable_location_share_default_head_icon)
                        .cacheOnDisk(false)
                        .build();
                String imageUrl = member.getAvatar();
                // The loader targets a throwaway view. The loading and failure placeholders appear
                // there, while the row's head view shows the default icon until loading
                // completes.
                ImageView imageView = new ImageView(BNContextManager.getInstance().getOuterActivity());
                viewHolder.mSettingHead.setImageResource(R.drawable.nsdk_drawable_location_share_default_head_icon);
                BNImageLoader.getInstance().displayImage(imageUrl, imageView, options, new BNImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "onBindViewHolder, onLoadingStarted, imageUri=" + imageUri);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, String failReason) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "onLoadingFailed, onLoadingStarted, imageUri=" + imageUri + "failReason=" + failReason);
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage, int from) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "onLoadingFailed, onLoadingComplete, imageUri=" + imageUri + ", loadedImage=" + loadedImage + ", from=" + from + ", member.getAvatar()=" + member.getAvatar());
                        }

                        // Stale results are ignored when the member's avatar URL has changed since
                        // the request was made.
                        if (!member.getAvatar().equals(imageUri)) {
                            return;
                        }
                        RoundedBitmapDrawable roundDrawable = RoundedBitmapDrawableFactory.create(JarUtils.getResources(), loadedImage);
                        roundDrawable.setCircular(true);
                        // The rounded drawable is cached on the member even if the row has since
                        // been rebound to someone else, so the next bind of this member skips
                        // loading.
                        member.setHeadIcon(roundDrawable);
                        // Off-state members are drawn at half opacity: 128 of 255.
                        if (member.getIsOffState()) {
                            roundDrawable.setAlpha(128);
                        } else {
                            roundDrawable.setAlpha(255);
                        }
                        // Identity check against the tag: if the holder was recycled for another
                        // member, the view is left alone and only the cache is updated.
                        if (viewHolder.mSettingHead.getTag() == member) {
                            viewHolder.mSettingHead.setImageDrawable(roundDrawable);
                        }
                    }
                });
            } else {
                // The cached drawable is the member's own instance, so its alpha is reset on every
                // bind to follow the current off-state.
                if (member.getIsOffState()) {
                    member.getHeadIcon().setAlpha(128);
                } else {
                    member.getHeadIcon().setAlpha(255);
                }
                viewHolder.mSettingHead.setImageDrawable(member.getHeadIcon());
            }

            // Badge priority: the captain badge wins over the self badge when the creator is also
            // the current user. Clearing the badge stops a recycled row from showing a stale one.
            if (member.getUserId().equals(GroupInfoManager.getInstance().getGroupCreator())) {
                viewHolder.mSettingBadge.setImageResource(R.drawable.nsdk_drawable_location_share_head_badge_captain);
            } else if (GroupInfoManager.isSelf(member.getUserId())) {
                viewHolder.mSettingBadge.setImageResource(R.drawable.nsdk_drawable_location_share_head_badge_self);
            } else {
                viewHolder.mSettingBadge.setImageDrawable(null);
            }

            viewHolder.mSettingName.setText(member.getNickName());
        }
    }

    @Override
    public int getItemCount() {
        return mSettingInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Comparison is by reference, so a real member whose fields match a placeholder still
        // renders as a member row.
        Member member = mSettingInfoList.get(position);
        // Only the placeholder instances created in updateAdapterModel render as operation rows.
        if (member == mInvitationMember) {
            return ITEM_TYPE_INVITATION;
        } else if (member == mRemovalMember) {
            return ITEM_TYPE_REMOVAL;
        }

        return ITEM_TYPE_MEMBER;
    }

    /**
     * Member row views, holding the avatar, the role badge and the name.
     */
    public static class SettingViewHolder extends RecyclerView.ViewHolder {
        private ImageView mSettingHead;
        private ImageView mSettingBadge;
        private TextView mSettingName;

        public SettingViewHolder(View itemView) {
            super(itemView);
            mSettingHead = itemView.findViewById(R.id.location_share_member_list_item_head);
            mSettingBadge = itemView.findViewById(R.id.location_share_member_list_item_badge);
            mSettingName = itemView.findViewById(R.id.location_share_member_list_item_name);
        }
    }

    /**
     * Operation row views; the ids match the member layout's head and name, but there is no badge.
     */
    public static class OperationViewHolder extends RecyclerView.ViewHolder {
        private ImageView mSettingHead;
        private TextView mSettingName;

        public OperationViewHolder(View itemView) {
            super(itemView);
            mSettingHead = itemView.findViewById(R.id.location_share_member_list_item_head);
            mSettingName = itemView.findViewById(R.id.location_share_member_list_item_name);
        }
    }
}
