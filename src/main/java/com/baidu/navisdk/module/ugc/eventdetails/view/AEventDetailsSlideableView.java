package com.baidu.navisdk.module.ugc.eventdetails.view;

import android.content.Context;
import android.view.View;

/**
 * 事件详情滑动View基础类
 *
 */
public abstract class AEventDetailsSlideableView implements IEventDetailsView {

    /**
     * 刷新评论 留言板展示数据
     */
    public abstract void onCommentsDataSetChanged();

    /**
     * 点评留言发布完成
     *
     * @param result
     */
    public abstract void clickCommentFeedbackResult(boolean result);

    /**
     * 重置dialog数据
     */
    public abstract void resetInputData();

    /**
     * 更新有用或者没用
     *
     * @param type
     */
    public abstract void updateUsefulOrUseless(boolean type);

    /**
     * 获取loading页面
     */
    public abstract View getLoadingView(Context mContext);
    /**
     * 刷新当前的留言板详情数据（针对被动刷新，非点击刷新）
     */
    public abstract void refreshCommentDone();
}
