package com.baidu.navisdk.module.ugc.quickinput.sugs;

/**
 * Display contract for the quick-input suggestion prompt, covering orientation, page source, event
 * source and the entered text.
 */
public interface IQuickInputPrompt {

    /**
     * 设置屏幕方向，刷新横竖屏显示
     *
     * @param orientation 屏幕方向
     */
    void setScreenOrientation(int orientation);

    /**
     * Event type for the prompt; BNQuickInputParams keeps -1 for it until a value is passed in.
     */
    void setEventType(int type);

    /**
     * Tells the prompt whether the edit box already held text when input began.
     */
    void setHasInitTextInEdit(boolean hasInitTextInEdit);

    /**
     * 注册点击联想项的回调
     *
     * @param onSelectedSugListener {@link QuickInputPromptView.OnSelectedSugListener}
     */
    void setClickPromptListener(QuickInputPromptView.OnSelectedSugListener onSelectedSugListener);

    /**
     * 注入文本
     * @param text 文本内容
     */
    void changeInputText(String text);

    /**
     * 软键盘弹起，进行适配
     */
    void onSoftKeyboardOpened();

    /**
     * 设置页面来源
     * @param pageFrom 页面来源 -参照{@link com.baidu.navisdk.module.ugc.quickinput.BNQuickInputParams.QuickInputPageSource}
     */
    void setPageFrom(int pageFrom);

    /**
     * 设置展示sug或tags
     */
    void setIsShowTags(boolean isShow);

    /**
     * 设置事件来源，默认：0
     * @param sourceFrom 事件来源
     */
    void setSourceFrom(int sourceFrom);

    /**
     * Called when the prompt is torn down; release listeners and pending work here.
     */
    void onDestroy();


}
