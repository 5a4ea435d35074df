package com.baidu.iov.aiapp.adapter.voice.interfaces;

import com.baidu.iov.aiapp.adapter.voice.model.Hints;

/**
 * 推荐语相关
 */
public interface HintsListener {

    // 展示
    void showHints(Hints hints);

    // 清除
    void clearHints();
}
