/*
 * Callback through which a tag row reports clicks, plus two integer category constants.
 */
package com.baidu.navisdk.module.ugc.quickinput.tags;

public interface OnTagItemClickListener {

    /* *
     * @param type  -1 代表取消点击
     * */
    void onTagItemClick(int type, String text, int clickTagType);

    public interface TagType {
        int LANE = 1;
        int DETAIL = 2;

    }
}
