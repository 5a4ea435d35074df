/*
 * Shows a dialog with one row per string in mContent. The row at index chooseNumber gets a visible
 * check image and a highlight text color; all other rows get the plain color. show rebuilds every
 * row each time, so calling setChooseNum before show changes which row is marked. Tapping a row
 * reports that row's index through Callback and then dismisses the dialog.
 */
package com.baidu.che.codriver.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.galdera.view.dialog.BaseDialog;

public class ChooseDialog extends BaseDialog {

    private TextView mTitleText;
    /**
     * Index of the marked row, 1 unless the constructor or setChooseNum sets another. A value
     * outside 0 to mContent.length - 1 marks no row.
     */
    int chooseNumber = 1;
    String[] mContent;
    LinearLayout mDialogItem;
    Callback callback;
    public ChooseDialog(Context context, String[] content, int number, Callback callback) {
        super(context);
        mContent = content;
        chooseNumber = number;
        this.callback = callback;
    }

    @Override
    protected View createDialogContentView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.choose_dialog, null);
        // The title id comes from a different R class than the layout inflated just above.
        mTitleText = (TextView) contentView.findViewById(com.baidu.che.codriver.R.id.dialog_content);
        return contentView;
    }

    @Override
    protected void initView() {

    }

    public void setTitleText(String content){
        // A null or empty title hides the view. A later non-empty title sets the text and makes
        // the view visible again. This needs createDialogContentView to have run, or
        // mTitleText is null.
        if (content == null || content.equals("")){
            mTitleText.setVisibility(View.GONE);
        }else {
            mTitleText.setText(content);
            mTitleText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onInitFocus() {

    }

    public void setChooseNum(int num){
        chooseNumber = num;
    }

    public interface  Callback{
        void onChoose(int choose);
    }

    @Override
    public void show(Screen screen) {
        // The container is looked up on every show, so the content view from
        // createDialogContentView must already exist.
        mDialogItem = (LinearLayout) findViewById(R.id.dialog_item);
        // Clearing first keeps a second show from doubling the rows. For example, three strings
        // shown twice still give three rows.
        mDialogItem.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        for (int i = 0; i < mContent.length; i ++) {
            View itemView = layoutInflater.inflate(R.layout.choose_dialog_item, null);
            TextView mContentText = (TextView) itemView.findViewById(R.id.dialog_car_number);
            ImageView mChooseImage = (ImageView) itemView.findViewById(R.id.dialog_car_chose);
            RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.choose_item_rl);
            mContentText.setText(mContent[i]);
            if (i == chooseNumber){
                mChooseImage.setVisibility(View.VISIBLE);
                mContentText.setTextColor(getResources().getColor(R.color.cl_btn_b));
            }else {
                mChooseImage.setVisibility(View.GONE);
                mContentText.setTextColor(getResources().getColor(R.color.cl_bg_c_main));
            }
            // The anonymous listener can only capture a final local, so each row keeps its own
            // copy of its index.
            final int index = i;
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before dismiss, so it sees the dialog still open.
                    callback.onChoose(index);
                    dismiss();
                }
            });
            mDialogItem.addView(itemView);
        }
        // Rows are built before super.show, so the dialog first appears already filled.
        super.show(screen);
    }
}
