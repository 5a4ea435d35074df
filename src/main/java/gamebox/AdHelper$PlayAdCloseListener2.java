package gamebox;

import android.view.View;

public final class AdHelper$PlayAdCloseListener2 implements View.OnClickListener {

    final AdHelper adHelper;
    final AdHelper.PlayAdViews playAdViews;
    final View.OnClickListener listener;

    public AdHelper$PlayAdCloseListener2(AdHelper adHelper, AdHelper.PlayAdViews playAdViews, View.OnClickListener onClickListener) {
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
