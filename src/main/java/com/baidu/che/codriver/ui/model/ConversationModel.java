package com.baidu.che.codriver.ui.model;

import android.view.View;

/**
 * One answer shown in the voice dialog's body (a POI list, a schedule ...): its view, how it is
 * shown, and whom to tell when it is replaced by the next answer or the dialog closes.
 */
public class ConversationModel {

    public interface IUIListener {
        /** The body now shows {@code model} instead of this one. */
        void onUiRemove(ConversationModel model);

        void onDialogClose();
    }

    public IUIListener mUiCloseListener;

    private View mBodyView;
    protected boolean mAlwaysShow;
    protected boolean mFullScreen;
    protected boolean mPlaneDetail;
    protected int mMood;

    public void setBodyView(View bodyView) {
        mBodyView = bodyView;
    }

    public View getBodyView() {
        return mBodyView;
    }

    /** Kept on screen: the dialog does not close by itself while it shows this answer. */
    public boolean getAlwaysShow() {
        return mAlwaysShow;
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    public boolean isPlaneDetail() {
        return mPlaneDetail;
    }

    public int getMood() {
        return mMood;
    }
}
