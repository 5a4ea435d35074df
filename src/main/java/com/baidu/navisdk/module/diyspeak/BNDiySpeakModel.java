package com.baidu.navisdk.module.diyspeak;

/**
 * 语音包自定义播报的数据：分类、播报项、设置和命令。命令在模式值里占一位（mCmdPosition）。
 */
public class BNDiySpeakModel {

	public static class DiySpeakCategory {
		public String mTitle;
		public DiySpeakItemInfo[] mSpeakItemArray;
	}

	/**
	 * mType: 1 标题+预览+多选框, 2 单选, 3 多组多选。
	 */
	public static class DiySpeakItemInfo {
		public int mType;
		public String mTitle;
		public String mPreView;
		public boolean isBlock;
		public DiySpeakSetting[] mSettingArray;
	}

	public static class DiySpeakSetting {
		public String mDesc;
		public DiySpeakCmd[] mCmdArray;
	}

	public static class DiySpeakCmd {
		public String mName;
		public int mCmdPosition;
		public int mCmdValue;
		public boolean isBlock;
	}
}
