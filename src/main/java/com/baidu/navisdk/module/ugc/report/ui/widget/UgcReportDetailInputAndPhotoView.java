package com.baidu.navisdk.module.ugc.report.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.ugc.quickinput.BNQuickInputParams;
import com.baidu.navisdk.module.ugc.quickinput.sugs.QuickInputPromptView;
import com.baidu.navisdk.module.ugc.report.ui.SubContentContract;
import com.baidu.navisdk.module.ugc.report.ui.SubContentView;

/**
 * The last card of the details page: a text the user writes (with suggestions to pick from) and a
 * photo picked from the phone's gallery, both handed to the callback.
 */
public class UgcReportDetailInputAndPhotoView extends UgcBaseCard {
    public static final int REQUEST_CODE_PHOTO = 0x3201;

    private final Activity mActivity;
    private final SubContentContract.Presenter mPresenter;
    private final SubContentView.UgcDetailCardCallback mCallback;
    private final int mSubType;
    private final int mOrientation;
    private EditText mInput;
    private QuickInputPromptView mPrompt;

    public UgcReportDetailInputAndPhotoView(Activity activity, SubContentContract.Presenter presenter, boolean isMayi,
                                            int subType, SubContentView.UgcDetailCardCallback callback,
                                            int orientation) {
        mActivity = activity;
        mPresenter = presenter;
        mCallback = callback;
        mSubType = subType;
        mOrientation = orientation;
    }

    @Override
    protected int getItemContentId() {
        return R.layout.nsdk_layout_ugc_report_detail_input;
    }

    @Override
    protected void applyTo(View view) {
        mInput = (EditText) view.findViewById(R.id.ugc_report_detail_input_et);
        mInput.setText(mPresenter.getContent());
        if (mPrompt != null) {
            mPrompt.onDestroy();
        }
        mPrompt = (QuickInputPromptView) view.findViewById(R.id.ugc_report_detail_sug_view);
        mPrompt.setScreenOrientation(mOrientation);
        mPrompt.setEventType(mSubType);
        mPrompt.setHasInitTextInEdit(mInput.length() > 0);
        mPrompt.setPageFrom(mPresenter.isFromMap() ? BNQuickInputParams.QuickInputPageSource.MAP
                : BNQuickInputParams.QuickInputPageSource.NAVING);
        mPrompt.setClickPromptListener(new QuickInputPromptView.OnSelectedSugListener() {
            @Override
            public void onSelectedSug(String sug, int index) {
                mInput.setText(sug);
                mCallback.recordSelectedSugWord(String.valueOf(mSubType), String.valueOf(index));
            }
        });
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mCallback.recordClickEvent(s.toString());
                mPrompt.changeInputText(s.toString());
            }
        });
        TextView photo = (TextView) view.findViewById(R.id.ugc_report_detail_photo_btn);
        photo.setText(mPresenter.getPhotoPath() == null ? "添加照片" : "已添加照片");
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity != null) {
                    Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                    mActivity.startActivityForResult(pick, REQUEST_CODE_PHOTO);
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PHOTO && resultCode == Activity.RESULT_OK && data != null
                && data.getData() != null) {
            String uri = data.getData().toString();
            mCallback.recordPhotoInfo(uri, uri);
            notifyDataChanged();
        }
    }

    public void hideInputMethod() {
        if (mInput != null) {
            InputMethodManager imm = (InputMethodManager) mInput.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
        }
    }
}
