package gamebox;

import android.view.View;

public final class AdHelper$PlayAdCloseListener implements View.OnClickListener {

    final AdHelper.PlayAdViews playAdViews;
    final View.OnClickListener listener;
    final AdHelper adHelper;

    public AdHelper$PlayAdCloseListener(AdHelper adHelper, AdHelper.PlayAdViews playAdViews, View.OnClickListener onClickListener) {
        this.adHelper = adHelper;
        this.playAdViews = playAdViews;
        this.listener = onClickListener;
    }

    @Override
    public final void onClick(View view) {
        playAdViews.root.setVisibility(View.GONE);
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
