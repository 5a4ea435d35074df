package gamebox;

import android.view.View;

public final class AdHelper$AppDialogCloseListener implements View.OnClickListener {

    final AdHelper adHelper;
    final AdHelper.AppDialogViews appDialogViews;
    final View.OnClickListener listener;

    public AdHelper$AppDialogCloseListener(AdHelper adHelper, AdHelper.AppDialogViews appDialogViews, View.OnClickListener onClickListener) {
        this.adHelper = adHelper;
        this.appDialogViews = appDialogViews;
        this.listener = onClickListener;
    }

    @Override
    public final void onClick(View view) {
        appDialogViews.root.setVisibility(View.GONE);
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
