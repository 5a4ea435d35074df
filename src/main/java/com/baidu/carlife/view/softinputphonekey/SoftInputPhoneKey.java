/*
 * A dial-pad key view that inflates its own layout and takes its label and secondary text from XML
 * attributes. A tap on the label sends the label through the registered TextCallback. A long press
 * sends the same label, except that key "0" sends "+". A key with no label attribute gets no click
 * handling and no key background. setDesc can replace the secondary text later.
 */
package com.baidu.carlife.view.softinputphonekey;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.util.DensityUtil;
import com.baidu.galdera.view.TextCallback;
import com.baidu.galdera.view.shape.StateDrawableFactory;

/**
 * @note 拨号键盘按键
 */

public class SoftInputPhoneKey extends RelativeLayout{
    private TextView mNameTV;
    private TextView mDescTV;
    private TextCallback mListener;
    private String mName;

    /**
     * This may be called after construction, because the click handlers read mListener at click
     * time, not when they are created.
     */
    public void setSoftInputKeyListener(TextCallback listener) {
        mListener = listener;
    }

    public SoftInputPhoneKey(Context context) {
        this(context, null);
    }

    public SoftInputPhoneKey(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoftInputPhoneKey(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.soft_input_phone_key, this, true);

        mNameTV = (TextView) this.findViewById(R.id.tv_name);
        mDescTV = (TextView) this.findViewById(R.id.tv_desc);
        // When the key is built in code without attributes, it keeps its layout defaults and gets
        // no listeners.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SoftInputPhoneKey);
        // Styleable index 1 supplies the key label and index 0 supplies the description.
        mName = typedArray.getString(1);
        String desc = typedArray.getString(0);
        typedArray.recycle();

        if (!TextUtils.isEmpty(mName)) {
            mNameTV.setText(mName);
            mNameTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onResult(mName);
                    }
                }
            });

            // Returning true consumes the long press, so the normal click does not also fire and
            // each gesture reports only one character.
            mNameTV.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mListener != null) {
                        if (mName.equals("0")) {
                            mListener.onResult("+");
                        } else {
                            mListener.onResult(mName);
                        }
                    }
                    return true;
                }
            });

            DensityUtil.getInstance().setBackgroundImage(mNameTV, StateDrawableFactory.createDialPlateDrawable(getContext()));
        }
        if (!TextUtils.isEmpty(desc)) {
            mDescTV.setText(desc);
        }
    }

    /**
     * This reads the displayed text, which the constructor set from the label attribute when one
     * was given.
     */
    public String getName() {
        return mNameTV.getText().toString();
    }

    /**
     * Null or empty input clears the description.
     */
    public void setDesc(String desc) {
        if (TextUtils.isEmpty(desc)) {
            mDescTV.setText("");
        } else {
            mDescTV.setText(desc);
        }
    }

    public View getFocusView() {
        return mNameTV;
    }
}
