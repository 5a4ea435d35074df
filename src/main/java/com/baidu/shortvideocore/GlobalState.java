/*
 * Shares two mutable static ints process-wide: mode starts at 1, counter at 0.
 */
package com.baidu.shortvideocore;

public class GlobalState {

    public static int mode = 1;
		
   	public static int counter = 0;
}
