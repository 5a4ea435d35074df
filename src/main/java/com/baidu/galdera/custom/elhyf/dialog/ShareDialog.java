/*
 * Shows a share sheet with friend, moments and cancel buttons, and each button runs its optional
 * caller-supplied listener and then dismisses the dialog. Listeners are set through setters that
 * return this, so calls can be chained. They may be set before or after initView wires the clicks,
 * because the click handlers read the fields only when a click happens.
 */
package com.baidu.galdera.custom.elhyf.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.view.dialog.BaseDialog;

public class ShareDialog extends BaseDialog {

    private TextView cancelBtn;

    private RelativeLayout friendBtnLayout;

    private RelativeLayout momentsBtnLayout;

    private Context mContext;

    private MomentsListener momentsListener;

    private FriendListener friendListener;

    private CancelListener cancelListener;

    @Override
    public void onInitFocus() {

    }

    @Override
    protected View createDialogContentView() {
        return View.inflate(getContext(), R.layout.share_dialog, null);
    }


    public ShareDialog(Context context) {
        super(context);
        mContext =context;
    }

    /**
     * The three listener interfaces have the same shape but are separate types, so each setter
     * accepts only the callback meant for its own button.
     */
    public interface CancelListener {
        void onClick();
    }

    public interface MomentsListener {
        void onClick();
    }

    public interface FriendListener {
        void onClick();
    }

    @Override
    protected void initView() {
        cancelBtn = (TextView) findViewById(R.id.btn_cancel);
        friendBtnLayout = (RelativeLayout) findViewById(R.id.layout_friend);
        momentsBtnLayout = (RelativeLayout) findViewById(R.id.layout_moments);

        // A null listener is skipped but dismiss still runs, so every button closes the dialog
        // whether or not anything listens.
        friendBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(friendListener != null) {
                    friendListener.onClick();
                }
                ShareDialog.this.dismiss();
            }
        });

        momentsBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(momentsListener != null) {
                    momentsListener.onClick();
                }
                ShareDialog.this.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cancelListener != null) {
                    cancelListener.onClick();
                }
                ShareDialog.this.dismiss();
            }
        });
    }

    /**
     * Replaces any earlier cancel listener, and passing null just stops the callback; the friend
     * and moments setters work the same way.
     */
    public ShareDialog setOnCancelBtnClickListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public ShareDialog setOnFriendBtnClickListener(FriendListener friendListener){
        this.friendListener = friendListener;
        return this;
    }

    public ShareDialog setOnMomentsBtnClickListener(MomentsListener momentsListener){
        this.momentsListener = momentsListener;
        return this;
    }

}
