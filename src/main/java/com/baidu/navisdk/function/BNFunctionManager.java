/*
 * Decodes a digit string into per-function switches: character i enables BNFunc.values()[i] only
 * when it is '1'.
 */
package com.baidu.navisdk.function;

import android.text.TextUtils;

public class BNFunctionManager {

	public static final String TAG = "BNFunction";
	
    public static void parseResult(String concatenationResult) {
        if (!TextUtils.isEmpty(concatenationResult)) {
            char[] resultStatus = concatenationResult.toCharArray();
            // A string whose length differs from the enum count is ignored; a non-digit character
            // throws NumberFormatException.
            if (BNFunc.values().length == resultStatus.length) {
                for (int i = 0; i < resultStatus.length; i++) {
                    int index = Integer.parseInt("" + (resultStatus[i]));
                    BNFunc.values()[i].setEnable(index == 1);
                }
            }
        }
    }		
}
