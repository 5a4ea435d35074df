/*
 * Defines a view contract typed by a BaseParams subtype: the view is rebuilt from new data plus a
 * style id, can restyle itself, and reports show, hide, click (with a type and varargs data),
 * cancel and dismiss through listeners that receive the view.
 */
package com.baidu.navisdk.module.routeresult.interfaces;

import com.baidu.navisdk.module.routeresult.model.BaseParams;

public interface BaseViewInterface<T extends BaseParams> {

    interface OnShowListener {
        void onShow(BaseViewInterface iView);
    }

    interface OnHideListener {
        void onHide(BaseViewInterface iView);
    }

    interface OnClickListener {
        void onClick(BaseViewInterface iView, int type, Object... data);
    }

    interface OnCancelListener {
        void onCancel(BaseViewInterface iView);
    }

    interface OnDismissListener {
        void onDismiss(BaseViewInterface iView);
    }

    void onConfigurationChanged(T data, int style_id);

    void updateStyle();
}
