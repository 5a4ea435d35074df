/*
 * Renders a map marker for a group member by inflating a layout offscreen, filling in the name
 * with an optional distance, a role badge, an online state and a normal or large bubble, then
 * measuring, laying out and snapshotting it into a bitmap. Each render also stores the bubble's
 * bounds in one static bundle, so the bundle always holds the values from the latest call. It also
 * writes the snapshot size back onto the member. requestRoundedHeadIcon fetches a member's avatar
 * by URL, makes it circular, stores it on the member and hands it to the member view; on failure
 * it hands over the default circular icon instead.
 */
package com.baidu.navisdk.module.locationshare.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.module.locationshare.model.GroupInfoManager;
import com.baidu.navisdk.module.locationshare.model.Member;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.navimageloader.BNDisplayImageOptions;
import com.baidu.navisdk.util.navimageloader.BNImageLoader;
import com.baidu.navisdk.util.navimageloader.BNImageLoadingListener;

/**
 *Desc: 位置共享成员的头像工具类，使用XML布局生成头像
 */

public class BNLocationShareHeadIconFactory {

    private static final String TAG = "BNLocationShareHeadIconFactory";
    /**
     * Shared by all calls and overwritten by each createHeadIcon; it holds pixel bounds relative
     * to the rendered root under the keys l, t, r and b.
     */
    private static Bundle mHeadIconClickRect = new Bundle();

    /**
     * DUAL gets the captain badge and MEMBER gets no badge; every role shows the member dot and
     * hides the self dot.
     */
    public enum MemberRole {
        CAPTAIN, SELF, MEMBER, DUAL     // 群主，自己，成员, 同时满足群主和自己
    }

    /**
     * 生成成员头像
     *
     * @param role         MemberRole角色
     * @param headDrawable 头像 Drawable，不能为空
     * @param member       成员信息
     * @return 生成的头像 Drawable
     */
    public static Drawable createHeadIcon(MemberRole role, Drawable headDrawable, Member member) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "createHeadIcon(), role=" + role + ", headDrawable=" + headDrawable + ", member=" + member);
        }
        // Without a member or an outer activity to inflate with, the plain default head bitmap is
        // returned and the click rect and member size stay unchanged.
        if (null == member || null == BNContextManager.getInstance().getOuterActivity()) {
            Bitmap headBitmap;
            headBitmap = BitmapFactory.decodeResource(JarUtils.getResources(), R.drawable.nsdk_drawable_location_share_default_head_icon);
            return new BitmapDrawable(headBitmap);
        }
        LayoutInflater layoutInflater = LayoutInflater.from(BNContextManager.getInstance().getOuterActivity());
        View root = layoutInflater.inflate(R.layout.nsdk_layout_location_share_head_icon, null);
        TextView head_name_tv = root.findViewById(R.id.location_share_head_name_tv);
        double distance = -1;
        // With an empty nickname the name text is left at its layout default and no distance is
        // computed.
        if (!TextUtils.isEmpty(member.getNickName())) {
            // Distance is shown only on another member's focused head; both locations must be
            // strings of the form "x,y" that parse as doubles, measured against the self member's
            // location.
            if (!GroupInfoManager.isSelf(member.getUserId()) && member.getIsHeadFocused()) {
                Member self = GroupInfoManager.getInstance().getSelfInfo();
                String[] geo1 = member.getLocation().split(",");
                String[] geo2 = self.getLocation().split(",");
                distance = CoordinateTransformUtil.getDistanceByMc(Double.valueOf(geo1[0]), Double.valueOf(geo1[1]), Double.valueOf(geo2[0]), Double.valueOf(geo2[1]));
            }
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "createHeadIcon, member=" + member + ", distance=" + distance);
            }
            // 成员头像
            if (distance > 0) {
                // 距离，不保留小数
                if (distance < 1000) {
                    head_name_tv.setText(member.getNickName() + "  " + "距您" + (int) distance + "米");
                } else {
                    // Cut to tenths of a kilometre without rounding: 2345 m gives 23, shown as
                    // 2.3公里, while 3000 m gives 30, shown as 3公里; below 1000, 999.7 m shows 999米.
                    int distanceInt = (int) ((distance / 1000) * 10);   // 公里数，保留一位小数
                    if (distanceInt % 10 == 0) {
                        head_name_tv.setText(member.getNickName() + "  " + "距您" + (distanceInt / 10) + "公里");
                    } else {
                        head_name_tv.setText(member.getNickName() + "  " + "距您" + (distanceInt / 10.0) + "公里");
                    }
                }
            } else {
                head_name_tv.setText(member.getNickName());
            }
        }
        View l2 = root.findViewById(R.id.location_share_head_bubble_rl);
        ImageView iv = root.findViewById(R.id.location_share_head_bubble_normal_iv);
        ImageView ivMax = root.findViewById(R.id.location_share_head_bubble_large_iv);
        ImageView onIcon = root.findViewById(R.id.location_share_head_location_dot_self_iv);
        ImageView offIcon = root.findViewById(R.id.location_share_head_location_dot_member_iv);
        Drawable badge = null;
        switch (role) {
            case CAPTAIN:
                badge = JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_location_share_head_badge_captain);
                offIcon.setVisibility(View.VISIBLE);
                onIcon.setVisibility(View.GONE);
                break;
            case SELF:
                badge = JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_location_share_head_badge_self);
                offIcon.setVisibility(View.VISIBLE);
                onIcon.setVisibility(View.GONE);
                break;
            case MEMBER:
                offIcon.setVisibility(View.VISIBLE);
                onIcon.setVisibility(View.GONE);
                break;
            case DUAL:
                badge = JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_location_share_head_badge_captain);
                offIcon.setVisibility(View.VISIBLE);
                onIcon.setVisibility(View.GONE);
                break;
        }

        // setCompoundDrawables draws a drawable only within its bounds, so the badge gets an
        // explicit 32dp by 14dp size first.
        if (null == badge) {
            head_name_tv.setCompoundDrawables(null, null, null, null);
        } else {
            badge.setBounds(0, 0, JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_32dp), JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_14dp));
            head_name_tv.setCompoundDrawables(badge, null, null, null);
        }

        // The caller's headDrawable is changed in place, so both branches set alpha to reset it
        // when the same drawable is reused for a later render; 128 is about half opacity and 0x80
        // is the matching text alpha.
        if (member.getIsOffState()) {
            // 不在线，图像半透明
            headDrawable.setAlpha(128);
            head_name_tv.setTextColor(Color.parseColor("#80333333")); // 0.5透明度的文字颜色
            offIcon.setImageResource(R.drawable.nsdk_drawable_location_share_head_location_dot_member_offline);
        } else {
            headDrawable.setAlpha(255);
            head_name_tv.setTextColor(Color.parseColor("#ff333333"));
            offIcon.setImageResource(R.drawable.nsdk_drawable_location_share_head_location_dot_member_online);
        }

        // 简化头像时，隐藏名字
        if (member.getIsHeadIconSimple()) {
            head_name_tv.setVisibility(View.GONE);
        } else {
            head_name_tv.setVisibility(View.VISIBLE);
        }

        // A focused member uses the large bubble and the large image view; the other view is
        // hidden so only one copy of the head is drawn.
        if (member.getIsHeadFocused()) {
            // maximize
            l2.setBackgroundResource(R.drawable.nsdk_drawable_location_share_head_bubble_large);
            ivMax.setImageDrawable(headDrawable);
            ivMax.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);

        } else {
            // normal
            l2.setBackgroundResource(R.drawable.nsdk_drawable_location_share_head_bubble_normal);
            iv.setImageDrawable(headDrawable);
            iv.setVisibility(View.VISIBLE);
            ivMax.setVisibility(View.GONE);
        }

        // UNSPECIFIED lets the root take its natural size; layout must follow so that child
        // positions and the drawing cache exist before they are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // The bounds come from whichever bubble image is visible, in pixels within the snapshot,
        // so a caller can test taps against the marker image.
        ImageView bubbleIv = member.getIsHeadFocused() ? ivMax : iv;
        mHeadIconClickRect.putInt("l", bubbleIv.getLeft());
        mHeadIconClickRect.putInt("t", bubbleIv.getTop());
        mHeadIconClickRect.putInt("r", bubbleIv.getRight());
        mHeadIconClickRect.putInt("b", bubbleIv.getBottom());
        // The snapshot is the root's drawing-cache bitmap; root is a new view on each call, so
        // each returned drawable wraps its own bitmap.
        root.buildDrawingCache();
        Bitmap snapshot = root.getDrawingCache();

        // The member stores the marker's pixel size for later use together with the click rect.
        member.setHeadIconWidth(snapshot.getWidth());
        member.setHeadIconHeight(snapshot.getHeight());

        return new BitmapDrawable(snapshot);
    }

    /**
     * Decodes the default head resource again on each call and wraps it as a circular drawable.
     */
    public static Drawable getDefaultHeadIcon() {
        // 默认头像
        Bitmap orinBitmap = BitmapFactory.decodeResource(JarUtils.getResources(), R.drawable.nsdk_drawable_location_share_default_head_icon);
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(JarUtils.getResources(), orinBitmap);
        roundedBitmapDrawable.setCircular(true);
        return roundedBitmapDrawable;
    }


    /**
     * 将成员头像转换为圆角图像
     */
    public static void requestRoundedHeadIcon(final Member member) {
        // 从URL中请求头像图片

        Context context = BNContextManager.getInstance().getApplicationContext();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "requestRoundedHeadIcon(), context=" + context + ", member=" + member);
        }
        // Without an application context nothing is requested, so the member keeps its current
        // head icon.
        if (context == null) {
            return;
        }

        // The default head is used while loading and on failure, and disk caching is off for these
        // avatars.
        BNDisplayImageOptions options = new BNDisplayImageOptions.Builder().showImageOnLoading(R.drawable.nsdk_drawable_location_share_default_head_icon).showImageOnFail(R.drawable.nsdk_drawable_location_share_default_head_icon).cacheOnDisk(false).build();
        // A throwaway ImageView is passed only as the display target; the result is used through
        // the listener callbacks.
        BNImageLoader.getInstance().displayImage(member.getAvatar(), new ImageView(context), options, new BNImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "onLoadingStarted(), imageUri=" + imageUri + ", view=" + view);
                }
            }

            // On failure the default circular icon is shown for the member but not stored on it,
            // so a later request can try again.
            @Override
            public void onLoadingFailed(String imageUri, View view, String reason) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "onLoadingStarted(), imageUri=" + imageUri + ", view=" + view + ", failReason=" + reason);
                }

                // 设置Head到列表项
                BNLocationShareMemberView.displayMemberHeadIcon(getDefaultHeadIcon(), member);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage, int from) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "onLoadingStarted(), imageUri=" + imageUri + ", view=" + view + ", loadedImage=" + loadedImage + ", from=" + from);
                }
                // The loaded bitmap is made circular, stored on the member so later renders can
                // reuse it, and then shown for that member.
                RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(JarUtils.getResources(), loadedImage);
                roundedBitmapDrawable.setCircular(true);
                member.setHeadIcon(roundedBitmapDrawable);

                BNLocationShareMemberView.displayMemberHeadIcon(roundedBitmapDrawable, member);
            }
        });
    }

    /**
     * Returns the shared bundle itself, so its values change with the next createHeadIcon call.
     */
    public static Bundle getHeadIconClickRect() {
        return mHeadIconClickRect;
    }
}
