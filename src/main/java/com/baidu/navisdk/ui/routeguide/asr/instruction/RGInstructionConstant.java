/*
 * String codes for the TTS broadcast mode: "0" short, "1" standard, "2" detailed.
 */
package com.baidu.navisdk.ui.routeguide.asr.instruction;

/**
 * 类说明：指令层相关常量
 */
public class RGInstructionConstant {
	public interface TTSMode {
		/** 精简TTS*/
		public static final String SHORT_TTS = "0";
		/** 标准TTS*/
		public static final String STANDARD_TTS = "1";
		/** 详细TTS*/
		public static final String LONG_TTS = "2";
	}
}
