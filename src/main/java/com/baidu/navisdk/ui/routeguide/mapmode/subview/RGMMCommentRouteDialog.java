package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.app.Activity;

import com.baidu.navisdk.R;
import com.baidu.navisdk.ui.widget.BNBaseDialog;

/**
 * The guidance's "comment on this route" dialog, opened where the navigator asks for it (entry point: where in the
 * guidance it was asked).
 */
public class RGMMCommentRouteDialog extends BNBaseDialog {
    public RGMMCommentRouteDialog(Activity activity, int entryPoint) {
        super(activity);
        setTitle(R.string.nsdk_string_rg_comment_route);
    }
}
