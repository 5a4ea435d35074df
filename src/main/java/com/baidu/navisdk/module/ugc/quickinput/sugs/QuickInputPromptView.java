package com.baidu.navisdk.module.ugc.quickinput.sugs;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.navisdk.module.ugc.quickinput.tags.OnTagItemClickListener;
import com.baidu.navisdk.module.ugc.quickinput.tags.TagItemData;
import com.baidu.navisdk.module.ugc.quickinput.tags.TagsLinearLayout;
import com.baidu.navisdk.module.ugc.report.data.datarepository.UgcSugResponseData;

/**
 * The suggestions row over the report's text input: the page's default prompts while the text is
 * empty, else the server's suggestions to the text; a chosen one goes to the listener.
 */
public class QuickInputPromptView extends TagsLinearLayout implements IQuickInputPrompt, IQuickInputPromptPresenter {
    private QuickInputPromptPresenter mPresenter;
    private OnSelectedSugListener mSugListener;
    private int mOrientation = 1;
    private int mPageFrom;
    private boolean mShowTags = true;
    private String[] mShown;
    private UgcSugResponseData mDefaultData;
    private String mText = "";
    private boolean mHasInitText;

    public QuickInputPromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPresenter = new QuickInputPromptPresenter(this);
        setOnTagItemClickListener(new OnTagItemClickListener() {
            @Override
            public void onTagItemClick(int type, String text, int clickTagType) {
                if (mSugListener != null && type >= 0) {
                    mSugListener.onSelectedSug(text, type);
                }
            }
        });
    }

    private void show(String[] words) {
        mShown = words;
        TagItemData[] items = null;
        if (mShowTags && words != null) {
            items = new TagItemData[words.length];
            for (int i = 0; i < words.length; i++) {
                items[i] = new TagItemData(words[i], i);
            }
        }
        initTagItems(items, mOrientation, 0);
    }

    private void showDefault() {
        show(mDefaultData == null ? null : mDefaultData.getTags());
    }

    @Override
    public void setScreenOrientation(int orientation) {
        mOrientation = orientation;
        show(mShown);
    }

    /** Suggestions are asked by text and page only. */
    @Override
    public void setEventType(int type) {
    }

    /** A text already in the box is not a prompt's: the defaults stay hidden until it is emptied. */
    @Override
    public void setHasInitTextInEdit(boolean hasInitTextInEdit) {
        mHasInitText = hasInitTextInEdit;
        if (hasInitTextInEdit) {
            show(null);
        }
    }

    @Override
    public void setClickPromptListener(OnSelectedSugListener onSelectedSugListener) {
        mSugListener = onSelectedSugListener;
    }

    @Override
    public void changeInputText(String text) {
        mText = text == null ? "" : text.trim();
        mHasInitText = false;
        if (TextUtils.isEmpty(mText)) {
            mPresenter.clearRequestIndex();
            showDefault();
        } else {
            mPresenter.changeInputText(mText, mPageFrom);
        }
    }

    @Override
    public void onSoftKeyboardOpened() {
        setVisibility(mShown == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setPageFrom(int pageFrom) {
        mPageFrom = pageFrom;
        mPresenter.getDefaultSugDataAndConfig(pageFrom);
    }

    @Override
    public void setIsShowTags(boolean isShow) {
        mShowTags = isShow;
        show(mShown);
    }

    /** Suggestions are asked by text and page only. */
    @Override
    public void setSourceFrom(int sourceFrom) {
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        mSugListener = null;
    }

    @Override
    public void updateSugResponseData(UgcSugResponseData data) {
        if (!TextUtils.isEmpty(mText)) {
            show(data == null ? null : data.getTags());
        }
    }

    @Override
    public void setDefaultSugDataAndConfig(UgcSugResponseData data, boolean isOpenSug) {
        mDefaultData = isOpenSug ? data : null;
        if (TextUtils.isEmpty(mText) && !mHasInitText) {
            showDefault();
        }
    }

    public interface OnSelectedSugListener {
        void onSelectedSug(String sug, int index);
    }
}
