/*
 * Plain holder for one tag's title and type; the default type -1 fails isValid, which needs a
 * non-empty title and a positive type.
 */
package com.baidu.navisdk.module.ugc.quickinput.tags;

import android.text.TextUtils;

/**
 * 标签item数据实体
 */

public class TagItemData {
    public String title = null;
    public int type = -1;

    public TagItemData() {
    }

    public TagItemData(String title, int type) {
        this.title = title;
        this.type = type;
    }

    /**
     * 验证是否有效
     *
     * @return 标签属性是否有效合法
     */
    public boolean isValid() {
        return (!TextUtils.isEmpty(title)) && (type > 0);
    }
}
