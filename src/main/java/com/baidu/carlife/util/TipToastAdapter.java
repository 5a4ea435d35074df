package com.baidu.carlife.util;

import android.content.Context;

import com.baidu.galdera.util.ToastUtil2;
import com.baidu.navisdk.ui.util.TipTool;

/** Routes the navigation's tips (TipTool) to the app's own toast, so they replace and time like its other toasts. */
public class TipToastAdapter implements TipTool.ToastInterface {
    @Override
    public void showToast(Context context, String text) {
        ToastUtil2.showToast(text);
    }
}
