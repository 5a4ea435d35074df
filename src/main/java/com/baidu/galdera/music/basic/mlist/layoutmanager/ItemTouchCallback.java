package com.baidu.galdera.music.basic.mlist.layoutmanager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Generic over the item data type T, which onItemChanged passes back as the item at the newly
 * reached position.
 */
public interface ItemTouchCallback<T> {

    /**
     * 当滑动或者拖动到了某个Item时触发
     * @param srcView 正在滑动或拖动的View
     * @param pos 正在滑动或拖动的View的pos
     * @param newT 新位置的数据
     */
    void onItemChanged(RecyclerView.ViewHolder srcView, T newT, int pos);

    /**
     * 清除状态
     */
    void onClear() ;

    /**
     *
     * @param correctOffset 最终偏差值
     * @param deltaY  y轴绝对位移
     */
    void onScroll(RecyclerView.ViewHolder srcView, float correctOffset, int deltaY );
}
