package com.baidu.galdera.core.screen;

/**
 * Shows and hides the guide hint and tests whether taps fall in it.
 */
public interface GuideHintHost {
   /**
    * 显示引导位提示
    * @param tagName 地址tag
    */ 
    void showGuideHint(String tagName );
   /**
    * 隐藏引导位提示
    */
	void dismissGuideHint();
	/**此点被点击是 是否在引导位上*/
	boolean isInGuideArea(int x, int y);
}
