/*
 * Plain holder of settings for one quick-input screen; every field is public and mutable, and the
 * defaults below apply until a caller sets them.
 */
package com.baidu.navisdk.module.ugc.quickinput;

import android.widget.EditText;

import com.baidu.navisdk.module.ugc.quickinput.sugs.QuickInputPromptView;
import com.baidu.navisdk.module.ugc.quickinput.tags.OnTagItemClickListener;

public class BNQuickInputParams {

    /**
     * Text field the quick input works on; it stays null until a caller assigns it.
     */
    public EditText inputEdit;

    // 定义页面来源
    public interface QuickInputPageSource {
        // 地图页
        int MAP = 1;
        // 导航页
        int NAVING = 2;
        // 轻导航
        int LIGHT_NAV = 3;
        // 路线结果页
        int ROUTE_RESULT = 4;
    }

    /**
     * 输入页面来源，参照{@link QuickInputPageSource}
     */
    public int pageFrom;

    /**
     * 屏幕方向
     */
    public int orientation = 1;

    /**
     * 界面上传入的事件类型
     */
    public int eventType = -1;

    /**
     * 是否需要快速输入联想
     */
    public boolean isNeedQuickInputPrompt = false;

    /**
     * 选中联想项的回调
     */
    public QuickInputPromptView.OnSelectedSugListener selectedSugListener;

    /**
     * 事件来源，默认：0
     */
    public int sourceFrom = 0;

    /**
     * 详细类型、车道类型
     */
    public int selectedDetailType = -1;
    /**
     * Both selections start at -1, the same starting value eventType uses.
     */
    public int selectedLaneType = -1;

    /**
     * 点击标签的监听类
     */
    public OnTagItemClickListener onTagItemClickListener;

}
