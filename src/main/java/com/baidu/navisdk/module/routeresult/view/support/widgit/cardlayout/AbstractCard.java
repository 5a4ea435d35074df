/*
 * Base for one card in the route result list: a subclass supplies its content view, and this class
 * wraps it in a FrameLayout container inflated from a fixed card layout. The container is inflated
 * lazily, at most once per create cycle, by create() or by the first getView(). getView() moves
 * the content into that container each time it is asked, and destroy() drops the activity,
 * container and tag. After destroy, onCreate returns early because the activity is gone, so later
 * getView() calls return null.
 */
package com.baidu.navisdk.module.routeresult.view.support.widgit.cardlayout;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.navisdk.R;
import com.baidu.navisdk.util.jar.JarUtils;

/**
 * 单个卡片抽象类
 */
public abstract class AbstractCard implements ICard {
    /**
     * 上下文
     */
    protected Activity mActivity;
    /**
     * 卡片view
     */
    protected FrameLayout mContainerView;
    /**
     * 是否创建过
     */
    protected boolean isCreated;
    /**
     * 卡片Tag
     */
    private String mTag;

    /**
     * 卡片类型
     */
    private int mCardType;

    /**
     * 构造方法
     */
    public AbstractCard(Activity activity) {
        mActivity = activity;
    }

    /**
     * 创建
     */
    protected void onCreate() {
        // Without an activity nothing can be inflated, so the container stays null and getView
        // returns null.
        if (mActivity == null) {
            return;
        }
        // isCreated keeps the container from being inflated again until onDestroy resets it.
        if (!isCreated) {
            mContainerView = (FrameLayout) JarUtils.inflate(mActivity,
                                                            getCardLayout(),
                                                            null);
            isCreated = true;
        }
    }

    /**
     * 销毁
     */
    protected void onDestroy() {
        // Clearing mActivity makes later onCreate calls return early, so this card yields no view
        // after destroy.
        isCreated = false;
        mActivity = null;
        mContainerView = null;
        mTag = null;
    }

    /**
     * 内部的创建
     */
    @Override
    public final void create() {
        onCreate();
    }

    @Override
    public final View getView() {
        // Creating here lets getView work even when create() was never called.
        onCreate();
        if (mContainerView == null) {
            return null;
        }
        View content = getCardContent();
        if (content != null) {
            // Content already inside this container is returned untouched. Content under another
            // parent is detached by clearing that parent's children, which also removes any
            // siblings it had there.
            if (content.getParent() != null) {
                if (content.getParent() == mContainerView) {
                    return mContainerView;
                } else {
                    ((ViewGroup) content.getParent()).removeAllViews();
                }
            }
            // Clearing first means the container holds only this content: full parent width,
            // height wrapping the content.
            mContainerView.removeAllViews();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                                                                       ViewGroup.LayoutParams.MATCH_PARENT,
                                                                       ViewGroup.LayoutParams.WRAP_CONTENT);
            mContainerView.addView(content, params);
        }
        // When the subclass gives null content, the container is still returned, empty.
        return mContainerView;
    }

    /**
     * 子类提供的卡片内容
     */
    protected abstract View getCardContent();

    /**
     * 内部的销毁
     */
    @Override
    public final void destroy() {
        onDestroy();
    }

    /**
     * 卡片布局id
     */
    private int getCardLayout() {
        return R.layout.nsdk_layout_route_result_item_card;
    }

    /**
     * 获取tag
     */
    @Override
    public final String getTag() {
        return mTag;
    }

    /**
     * 设置tag
     */
    @Override
    public final void setTag(String tag) {
        mTag = tag;
    }

    /**
     * 设置卡片类型
     *
     * @param cardType 卡片类型
     */
    @Override
    public final void setCardType(int cardType) {
        mCardType = cardType;
    }

    /**
     * 获取卡片类型
     */
    @Override
    public final int getCardType() {
        return mCardType;
    }
}
