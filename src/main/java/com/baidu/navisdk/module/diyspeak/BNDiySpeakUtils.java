package com.baidu.navisdk.module.diyspeak;

/**
 * 自定义播报模式值的位操作：每个命令占一位，0 为开（播报），1 为关。
 */
public class BNDiySpeakUtils {

	public static long setNbitValue(long mode, int position, int value) {
		long bit = 1L << position;
		return value == 0 ? mode & ~bit : mode | bit;
	}

	public static boolean isCmdOpen(long mode, int position) {
		return ((mode >> position) & 1L) == 0;
	}

	public static boolean isCmdSelected(long mode, int position, int value) {
		return ((mode >> position) & 1L) == value;
	}

	public static long changeModeValue(long mode, int position, int value) {
		return setNbitValue(mode, position, value);
	}
}
