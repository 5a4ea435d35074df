/*
 * A dialog base class on top of VoiceDialog that keeps its own immersion flag. The flag starts at
 * ImmersionConfig.SUPPORT_IMMERSION and can be narrowed through setEnableImmersion. Showing the
 * dialog is left to the parent class.
 */
package com.baidu.iov.compenent;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.baidu.iov.aiapps.voice.impl.VoiceDialog;
import com.baidu.swan.apps.res.widget.ImmersionConfig;

/**
 * 定义全局基础Dialog
 */
public class IOVBaseDialog extends VoiceDialog {

    private boolean immersionEnabled = ImmersionConfig.SUPPORT_IMMERSION;

    public IOVBaseDialog(@NonNull final Context context) {
        super(context);
    }

    public IOVBaseDialog(@NonNull final Context context, @StyleRes final int themeResId) {
        super(context, themeResId);
    }

    protected IOVBaseDialog(@NonNull final Context context, final boolean cancelable,
                            @Nullable final OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setEnableImmersion(final boolean enable) {
        // ANDing with SUPPORT_IMMERSION means enable=true can only switch immersion on where it is
        // supported. When SUPPORT_IMMERSION is false, the flag stays false whatever is passed, and
        // enable=false always turns it off.
        this.immersionEnabled = ImmersionConfig.SUPPORT_IMMERSION && enable;
    }

    @Override
    public void show() {

        super.show();
    }
}
