package com.baidu.navisdk.ui.routeguide.mapmode.iview;

import android.view.View;

/**
 * 图片处理接口
 */

public interface IPictureProcessing {
    /**
     * 添加ui控件边界
     *
     * @return View[]
     */
    View[] addUiBound();
}
